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

/**
 * One listener class shared by several screens; action picks the handler, and target must be the
 * type that handler casts to, or the click throws ClassCastException.
 */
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
            loadPresetsPage();
            break;
            case 1:
            show();
            break;
            case 2:
            takePhotoFromCamera();
            break;
            case 3:
            toggleCameraFacing();
            break;
            case 4:
            deleteLastObject();
            break;
            // Any action outside 0 to 4 toggles password visibility.
            default:
            togglePasswordVisibility();
            break;
        }
    }

    private void togglePasswordVisibility() {
        PasswordToggleDelegate self = (PasswordToggleDelegate) target;
        TextView textView = self.textView;
        if (textView != null) {
            // Cursor position is saved before the transformation changes and restored afterwards
            // when it is not negative.
            int itv = textView.getSelectionEnd();
            TextView textView1 = self.textView;
            // A masked field gets a null transformation, which shows the text; otherwise the
            // password mask is applied.
            TransformationMethod method = 
                    (textView1 != null && textView1.getTransformationMethod() instanceof PasswordTransformationMethod)
                    ? null
                    : PasswordTransformationMethod.getInstance();
            self.textView.setTransformationMethod(method);
            if (itv >= 0) {
                self.textView.setSelection(itv);
            }
            self.refresh();
        }
    }

    private void deleteLastObject() {
        EditMaskState state = (EditMaskState) target;
        HistoryModel model = state.editHistory;
        HistoryModel.Position entry = model.position.getValue();
        int historyPos = entry.index;
        // Steps the position back by one and keeps the same data; a position below 0 stays as it
        // is.
        if (historyPos >= 0) {
            model.position.setValue(new HistoryModel.Position(entry.size, historyPos - 1));
        }
        state.maskRenderer.addEffects();
        state.photoView.invalidate();
    }

    private void toggleCameraFacing() {
        CFCameraFragment f = (CFCameraFragment) target;
        // Flips the facing value: 1 becomes 0, and any other value becomes 1.
        int value = (((Integer) f.cameraViewModel.cameraFacing().getValue())
                == 1) ? 0 : 1;
        f.cameraViewModel.savedState.set("ARG_CAMERA_FACING", value);
    }

    private void takePhotoFromCamera() {
        PrepareToMakeFragment f = (PrepareToMakeFragment) target;
        PickPhotoSheet imagePicker = f.pickImageLauncher;
        // Must be set before showAgain so that the sheet opens with the camera.
        imagePicker.startFromCamera = true;
        imagePicker.showAgain();
    }

    private void show() {
        IPCompressFragment f1 = (IPCompressFragment) target;
        f1.compressHelper.show(f1.requireActivity().getSupportFragmentManager(), "gallery");
    }
    
    private void loadPresetsPage() {
        HomeMakeFragment f = (HomeMakeFragment) target;
        NavHostFragment
        .findNavController(f).navigate(R.id.action_list_to_custom, null);
    }
}
