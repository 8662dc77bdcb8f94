/*
 * Click listener that dispatches on an action code to one of six screen actions, casting its
 * single target to the type that action needs. Codes 0 to 4 open the custom config screen, show
 * the gallery sheet, start the picker from the camera, flip the camera facing and undo an edit
 * step. Any other code toggles password visibility. A target of the wrong type makes the cast
 * throw ClassCastException.
 */
package app.idphoto.callbacks;

import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.edit.EditMaskState;
import com.valtelin.client.app_id_photo.IPCompressFragment;
import com.valtelin.client.app_id_photo.PrepareToMakeFragment;
import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.component.fragment.CFCameraFragment;
import history.HistoryModel;
import pickphoto.PickPhotoSheet;
import textinput.PasswordToggleDelegate;

public final class MultiClickListener implements 
        View.OnClickListener {
    
    public final Object target;
    public final int action;

    public MultiClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        int action = this.action;
        switch (action) {
            case 0:
            openCustomConfig();
            break;
            case 1:
            showGallerySheet();
            break;
            case 2:
            takePhotoFromCamera();
            break;
            case 3:
            toggleCameraFacing();
            break;
            case 4:
            undoLastStroke();
            break;
            default:
            togglePasswordVisibility();
            break;
        }
    }

    private void togglePasswordVisibility() {
        PasswordToggleDelegate delegate = (PasswordToggleDelegate) target;
        TextView textView = delegate.textView;
        if (textView != null) {
            // The cursor position is saved and put back after the transformation changes; -1 means
            // there is no selection, so nothing is restored.
            int selectionEnd = textView.getSelectionEnd();
            TransformationMethod method = 
                    (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod)
                    ? null
                    : PasswordTransformationMethod.getInstance();
            delegate.textView.setTransformationMethod(method);
            if (selectionEnd >= 0) {
                delegate.textView.setSelection(selectionEnd);
            }
            delegate.refresh();
        }
    }

    private void undoLastStroke() {
        EditMaskState state = (EditMaskState) target;
        HistoryModel model = state.editHistory;
        HistoryModel.Position entry = model.position.getValue();
        int historyPos = entry.index;
        // Undo keeps the size and moves the index back by one, so index 2 becomes 1 and 0 becomes
        // -1; once it reaches -1 it moves no further.
        if (historyPos >= 0) {
            model.position.setValue(new HistoryModel.Position(entry.size, historyPos - 1));
        }
        // The mask is re-rendered and the photo view redrawn even when there was nothing to undo.
        state.maskRenderer.addEffects();
        state.photoView.invalidate();
    }

    private void toggleCameraFacing() {
        CFCameraFragment fragment = (CFCameraFragment) target;
        // A stored facing of 1 flips to 0 and any other value flips to 1; the value is unboxed, so
        // a null facing throws.
        int value = (((Integer) fragment.cameraViewModel.cameraFacing().getValue())
                == 1) ? 0 : 1;
        fragment.cameraViewModel.savedState.set("ARG_CAMERA_FACING", value);
    }

    private void takePhotoFromCamera() {
        PrepareToMakeFragment fragment = (PrepareToMakeFragment) target;
        PickPhotoSheet imagePicker = fragment.pickImageLauncher;
        // The flag is set before showAgain so that the sheet sees it when it is shown.
        imagePicker.startFromCamera = true;
        imagePicker.showAgain();
    }

    private void showGallerySheet() {
        IPCompressFragment fragment = (IPCompressFragment) target;
        fragment.compressHelper.show(fragment.requireActivity().getSupportFragmentManager(), "gallery");
    }
    
    private void openCustomConfig() {
        HomeMakeFragment fragment = (HomeMakeFragment) target;
        // Navigates by the action id from the list to the custom screen, with no arguments.
        NavHostFragment
        .findNavController(fragment).navigate(R.id.action_list_to_custom, null);
    }
}
