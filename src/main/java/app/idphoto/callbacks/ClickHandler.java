/*
 * Click handling for several id-photo screens, where the int kind picks both the class that target
 * is cast to and the action taken. Kind 0 builds a custom photo config and navigates on. Kinds 1,
 * 3, 6 and 10 and above open or toggle a sheet, dialog or dropdown. Kinds 2 and 4 change screen or
 * editor state. Kind 5 starts the export permission flow, kind 7 posts a fragment result, and kind
 * 9 clears a text field. A target whose class does not match its kind fails with a
 * ClassCastException on the first click, not at construction.
 */
package app.idphoto.callbacks;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.edit.ErrorState;
import app.media.pick.PickFragment;
import pickphoto.PickPhotoSheet;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import com.valtelin.client.app_id_photo.CustomConfigFragment;
import com.valtelin.client.app_id_photo.ExportSheetDialog;
import com.valtelin.client.app_id_photo.IPCompressFragment;
import com.valtelin.client.app_id_photo.IPEditorFragment;
import com.valtelin.client.app_id_photo.PrepareToMakeFragment;
import com.valtelin.client.app_id_photo.cn.R;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;
import com.google.protobuf.GeneratedMessageLite;

import java.util.Arrays;
import java.util.Objects;

/** Click listener whose action is selected by {@code kind}. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * The screen or helper the action works on; its required class depends on kind.
     */
    public final Object target;
    /**
     * Kinds 0 to 9 each have a case; every other value falls to the dropdown default.
     */
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Copies the validated dpi, pixel width and pixel height, and the custom name string,
            // into a new config.
            case 0: {
                CustomConfigFragment customConfigFragment = (CustomConfigFragment) this.target;
                Objects.requireNonNull(customConfigFragment);
                IP$PhotoConfig.PhotoConfigBuilder newBuilder = IP$PhotoConfig.newBuilder();
                int dpi = customConfigFragment.dpiValidator.parsedValue;
                newBuilder.setDpi(dpi);
                int width = customConfigFragment.widthValidator.pxWatcher.parsedValue;
                newBuilder.setWidth(width);
                int height = customConfigFragment.heightValidator.pxWatcher.parsedValue;
                newBuilder.setHeight(height);
                String name = customConfigFragment.getString(R.string.ip_config_name_custom);
                newBuilder.setName(name);
                Integer minKbs = customConfigFragment.minKbValidator.parsedValue;
                Integer maxKbs = customConfigFragment.maxKbValidator.parsedValue;
                // An empty minimum field becomes 0 KB, which puts no lower limit on the file size.
                if (minKbs == null) {
                    minKbs = 0;
                }
                // An empty maximum becomes -1, which the export task reads as no upper limit; for
                // example, min 20 and no max gives minKBs 20 and maxKBs -1.
                if (maxKbs == null) {
                    maxKbs = -1;
                }
                int minValue = minKbs.intValue();
                newBuilder.setMinKBs(minValue);
                int maxValue = maxKbs.intValue();
                newBuilder.setMaxKBs(maxValue);
                PhotoConfigViewModel photoConfigViewModel = customConfigFragment.viewModel;
                IP$PhotoConfig photoConfig = newBuilder.build();
                // The config is wrapped in ParcelablePhotoConfig so the SavedStateHandle can keep
                // it. It is stored under the same key that the config list writes and that
                // getPhotoConfig reads, so the prepare screen sees it either way.
                photoConfigViewModel.savedState.set("KEY_PHOTO_CONFIG", new ParcelablePhotoConfig(photoConfig));
                // Navigation runs after the config is stored, so the next screen finds it already
                // set.
                NavHostFragment.findNavController(customConfigFragment).navigate(R.id.action_custom_to_prepare, null);
                return;
            }
            case 1: {
                PickPhotoSheet pickPhotoSheet = (PickPhotoSheet) this.target;
                pickPhotoSheet.showAgain();
                return;
            }
            case 2: {
                HomeToolsFragment homeToolsFragment = (HomeToolsFragment) this.target;
                NavHostFragment.findNavController(homeToolsFragment).navigate(R.id.action_tools_to_compress, null);
                return;
            }
            case 3: {
                IPCompressFragment compressFragment = (IPCompressFragment) this.target;
                // Shows the compress helper with tag "gallery" on the activity's fragment manager,
                // not the fragment's child manager.
                compressFragment.compressHelper.show(compressFragment.requireActivity().getSupportFragmentManager(), "gallery");
                return;
            }
            case 4: {
                ((IPEditorFragment) this.target).editStateMachine.changeState("STATE_EDIT_CROP");
                return;
            }
            case 5: {
                ExportSheetDialog exportSheetDialog = (ExportSheetDialog) this.target;
                Objects.requireNonNull(exportSheetDialog);
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // From Q on, MediaStoreUtils saves without it (and it is never granted to an app
                // targeting 33+ on Android 13+), so the export goes on without asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The same request code 101 is used as in the request below, so the dialog's
                    // handler cannot tell whether permission was skipped or granted.
                    exportSheetDialog.onPermissionsGranted(101, Arrays.asList(permissions));
                    return;
                }
                // Below Q the write permission is requested through EasyPermissions, with a
                // rationale and OK/Cancel buttons taken from resources.
                PermissionHelper<Fragment> permissionHelper = PermissionHelper.newInstance(exportSheetDialog);
                String rationale = permissionHelper.getContext().getString(R.string.cf_grant_to_export_photo);
                // Falls back to the library's generic rationale text if the export rationale
                // string is null.
                if (rationale == null) {
                    rationale = permissionHelper.getContext().getString(R.string.rationale_ask);
                }
                String okText = permissionHelper.getContext().getString(android.R.string.ok);
                String cancelText = permissionHelper.getContext().getString(android.R.string.cancel);
                EasyPermissions.requestPermissions(new PermissionRequest.Builder(exportSheetDialog, 101, permissions).setRationale(rationale).setPositiveButtonText(okText).setNegativeButtonText(cancelText).setTheme(-1).build());
                return;
            }
            case 6: {
                PickPhotoSheet pickImageLauncher = ((PrepareToMakeFragment) this.target).pickImageLauncher;
                // Clears startFromCamera before reopening the sheet, so this entry point does not
                // keep a value set by an earlier one.
                pickImageLauncher.startFromCamera = false;
                pickImageLauncher.showAgain();
                return;
            }
            case 7: {
                PickFragment.MediaAdapter mediaAdapter = (PickFragment.MediaAdapter) this.target;
                Objects.requireNonNull(mediaAdapter);
                Bundle bundle = new Bundle();
                // The media type defaults to 1 when it is unset, and is sent as an int.
                bundle.putInt("RESULT_KEY_MEDIA_TYPE",
                        ((Integer) mediaAdapter.owner.viewModel.savedState.getLiveData("KEY_MEDIA_TYPE", 1).getValue()).intValue());
                // The media type is published as a fragment result under
                // "CFPickFragment.RESULT_CAMERA" on the activity's fragment manager. Any listener
                // registered there for that key receives the bundle.
                mediaAdapter.owner.requireActivity().getSupportFragmentManager().setFragmentResult("CFPickFragment.RESULT_CAMERA", bundle);
                return;
            }
            case 8: {
                Objects.requireNonNull((ErrorState) this.target);
                return;
            }
            case 9: {
                input.ClearTextEndIconDelegate clearTextDelegate = (input.ClearTextEndIconDelegate) this.target;
                EditText editText = clearTextDelegate.editText;
                // With no EditText nothing happens. Otherwise any text is cleared and
                // refreshIconState() always runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                    return;
                }
                return;
            }
            // Any kind outside 0 to 9 treats target as a dropdown end-icon delegate and toggles
            // its dropdown.
            default: {
                ((input.DropdownMenuEndIconDelegate) this.target).showHideDropdown();
                return;
            }
        }
    }
}
