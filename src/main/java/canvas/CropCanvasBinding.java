/*
 * Finds the crop screen's photo view and crop mask under a given root and keeps them together with
 * the root. Binding fails at once when either child view is not found.
 */
package canvas;

import android.view.View;
import android.widget.FrameLayout;

import com.github.chrisbanes.ljphotoview.PhotoView;
import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.lib.photoview.CropMaskView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding of ip_editor_crop_canvas: the photo under a crop frame.
 */
public final class CropCanvasBinding {
    public final FrameLayout container;
    public final PhotoView photoPreview;
    public final CropMaskView cropMask;

    public CropCanvasBinding(FrameLayout container, PhotoView photoPreview, CropMaskView cropMask) {
        this.container = container;
        this.photoPreview = photoPreview;
        this.cropMask = cropMask;
    }

    public static CropCanvasBinding bind(View rootView) {
        // Holds the id being looked up, so the error after the block can name the view that was
        // not found.
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw with id still
        // set to the view that was not found.
        missingId:
        {
            id = R.id.toon_crop_preview;
            PhotoView photoPreview = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (photoPreview == null) {
                break missingId;
            }
            id = R.id.toon_crop_frame;
            CropMaskView cropMask = (CropMaskView) ViewBindings.findChildViewById(rootView, id);
            if (cropMask == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so a root of any other type fails here with
            // ClassCastException.
            return new CropCanvasBinding((FrameLayout) rootView, photoPreview, cropMask);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
