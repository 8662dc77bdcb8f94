/*
 * Lets an option put its picture into a given view in its own way.
 */
package option;

import android.widget.ImageView;

/** Puts an option's picture into an image view. */
public interface ImageBinder {
    void bindView(ImageView view);
}
