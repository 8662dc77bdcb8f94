/*
 * Binds the toon canvas layout by finding the photo preview, the background preview and the crop
 * mask under a FrameLayout root, and keeps them as public fields. bind fails at once if any of the
 * three children is absent, and the message names the ID it was looking for.
 */
package widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.lib.photoview.CropMaskView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding of ip_editor_toon_canvas: placing a background image behind the person.
 */
public final class ToonCanvasBinding {
    public final FrameLayout container;
    public final PhotoView photoPreview;
    public final ImageView backgroundPreview;
    public final CropMaskView cropMask;

    public ToonCanvasBinding(FrameLayout container, PhotoView photoPreview, ImageView backgroundPreview, CropMaskView cropMask) {
        this.container = container;
        this.photoPreview = photoPreview;
        this.backgroundPreview = backgroundPreview;
        this.cropMask = cropMask;
    }

    public static ToonCanvasBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to the one throw below; id always holds
        // the ID tried last, so the message names the first child that was missing.
        missingId:
        {
            id = R.id.toon_photo_preview;
            PhotoView photoPreview = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (photoPreview == null) {
                break missingId;
            }
            id = R.id.toon_background_preview;
            ImageView backgroundPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundPreview == null) {
                break missingId;
            }
            id = R.id.toon_crop_mask;
            CropMaskView cropMask = (CropMaskView) ViewBindings.findChildViewById(rootView, id);
            if (cropMask == null) {
                break missingId;
            }
            // The root itself is cast to FrameLayout, so a layout with another root type fails
            // here rather than with the missing-view message.
            return new ToonCanvasBinding((FrameLayout) rootView, photoPreview, backgroundPreview, cropMask);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
