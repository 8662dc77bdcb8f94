package app.bottombar;

import shape.RectMath;

/**
 * Cradle measurements around the button, held as public fields with no logic of their own.
 */
public final class FabCradleShape extends RectMath implements Cloneable {
    public float cradleHeight;
    public float horizontalOffset;
    public float verticalOffset;

    public float cradleWidth;
    public float cornerRadius;

    public float fabMargin;

}
