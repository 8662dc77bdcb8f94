/*
 * Edge treatment that only holds public floats for the cradle around the button: its height,
 * width, offsets, corner radius and margin.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class FabCradleShape extends EdgeTreatment implements Cloneable {
    public float cradleHeight;
    public float horizontalOffset;
    public float verticalOffset;

    public float cradleWidth;
    public float cornerRadius;

    public float fabMargin;

}
