/*
 * Shows an option's picture by setting a drawable resource id on the view.
 */
package option;

import android.widget.ImageView;

/** An option picture from a drawable resource. */
public final class ResourceIcon implements ImageBinder {
    public final int iconResId;

    public ResourceIcon(int iconResId) {
        this.iconResId = iconResId;
    }

    @Override
    public void bindView(ImageView view) {
        view.setImageResource(iconResId);
    }
}
