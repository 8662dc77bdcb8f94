/*
 * Binds an image view to whatever bitmap the LiveData holds at bind time. The view does not
 * observe the LiveData, so a later value appears only when bindView runs again.
 */
package preview;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;

import option.ImageBinder;

/** An option picture showing the current bitmap of a LiveData, such as the photo's preview. */
public final class LiveDataOptionSource implements ImageBinder {
    public final LiveData<Bitmap> bitmap;

    public LiveDataOptionSource(LiveData<Bitmap> bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void bindView(ImageView view) {
        // getValue is null before the LiveData has a value, and a null bitmap leaves the view with
        // no image.
        view.setImageBitmap(bitmap.getValue());
    }
}
