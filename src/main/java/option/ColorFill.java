/*
 * Shows an option's picture as a solid colour drawable; the int goes straight to ColorDrawable, so
 * its alpha byte counts too.
 */
package option;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/** An option picture that is a plain swatch of one colour. */
public final class ColorFill implements ImageBinder {
    public final int color;

    public ColorFill(int color) {
        this.color = color;
    }

    @Override
    public void bindView(ImageView view) {
        view.setImageDrawable(new ColorDrawable(color));
    }
}
