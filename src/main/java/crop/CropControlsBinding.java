/*
 * Binds the crop controls layout. bind looks up the reset button and the rotation slider by id. If
 * either is missing, it throws with that view's resource name; otherwise it wraps the root and
 * both views.
 */
package crop;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.valtelin.client.app_id_photo.cn.R;
import com.warkiz.widget.IndicatorSeekBar;

import androidx.viewbinding.ViewBindings;

/**
 * View binding of ip_editor_crop_controls: reset and the rotation slider.
 */
public final class CropControlsBinding {
    public final LinearLayoutCompat root;
    public final Button resetButton;
    public final IndicatorSeekBar rotationBar;

    public CropControlsBinding(LinearLayoutCompat root, Button resetButton, IndicatorSeekBar rotationBar) {
        this.root = root;
        this.resetButton = resetButton;
        this.rotationBar = rotationBar;
    }

    public static CropControlsBinding bind(View rootView) {
        int id;
        // A break leaves this block and skips the return, reaching the throw with id still holding
        // the view that was not found.
        missingId:
        {
            id = R.id.toon_crop_reset;
            Button resetButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }
            id = R.id.toon_crop_rotation;
            IndicatorSeekBar rotationBar = (IndicatorSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (rotationBar == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayoutCompat, or this cast throws.
            return new CropControlsBinding((LinearLayoutCompat) rootView, resetButton, rotationBar);
        }
        // getResourceName gives the full package, type and entry name, so the message names the
        // missing view exactly.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
