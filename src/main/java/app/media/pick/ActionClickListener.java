/*
 * Handles clicks for several unrelated screens with one class: kind picks the branch, and first
 * and second are cast to the types that branch expects, so a wrong pairing fails with a
 * ClassCastException at click time. Kind 0 toggles the photo picker between its gallery and camera
 * screens, and kind 1 resets a filter seek bar. Kinds 2, 3 and any other value mark an editor
 * state as changed, then notify the editor.
 */
package app.media.pick;

import android.view.View;

import com.valtelin.client.app_id_photo.cn.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Objects;

import app.edit.EditBackgroundState;
import app.edit.EditCropState;
import app.edit.EditMaskState;
import app.edit.EditorState;
import gpufilter.FilterController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 to 3 takes the default branch, which treats first as an
     * EditMaskState.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                PickPhotoFragment fragment = (PickPhotoFragment) first;
                View navHost = (View) second;
                Objects.requireNonNull(fragment);
                NavController navController = Navigation.findNavController(navHost);
                NavBackStackEntry dest = navController.getCurrentBackStackEntry();
                if (dest != null) {
                    // Only the two picker screens are handled; on any other current destination,
                    // or with an empty back stack, the click does nothing.
                    if (dest.getDestination().getId() == R.id.PickMediaFragment) {
                        // from pick to camera
                        navController.navigate(R.id.dg_action_camera, fragment.cameraArgs);
                        // The button image changes together with the destination, so each toggle
                        // swaps both.
                        fragment.binding.fab.setImageResource(R.drawable.cf_ic_gallery);
                    } else if (dest.getDestination().getId() == R.id.CameraFragment) {
                        // from camera to album
                        navController.navigate(R.id.dg_action_gallery, fragment.galleryArgs);
                        fragment.binding.fab.setImageResource(R.drawable.fe_ic_camera);
                    }
                }
            }
            break;
            case 1: {
                FilterController filter = (FilterController) first;
                IndicatorSeekBar seekBar = (IndicatorSeekBar) second;
                Float value = filter.value;
                // A null value falls back to defaultValue, so an unset filter moves the bar to its
                // default.
                seekBar.setProgress(value == null ? filter.defaultValue : value);
            }
            break;
            case 2: {
                EditBackgroundState state = (EditBackgroundState) first;
                EditorState editor = (EditorState) second;
                // The flag is set before the notification so the editor sees the updated state; a
                // null editor just skips the notification.
                state.dirty = true;
                if (editor != null) {
                    editor.notifyCurrentState();
                }
            }
            break;
            case 3: {
                EditCropState state = (EditCropState) first;
                EditorState editor = (EditorState) second;
                state.applyCrop();
                if (editor != null) {
                    editor.notifyCurrentState();
                }
            }
            break;
            default: {
                EditMaskState state = (EditMaskState) first;
                EditorState editor = (EditorState) second;
                state.masterMode = true;
                if (editor != null) {
                    editor.notifyCurrentState();
                }
            }
            break;
        }
    }

}
