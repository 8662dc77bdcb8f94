/*
 * LiveData observer in which kind picks both the target's class and the reaction, so one class
 * serves several screens. Kinds 1 and 3 navigate into the editor when a photo is picked, kind 2
 * applies night mode, and kind 4 moves a list selection. Kind 0 refreshes filter thumbnails, and
 * kinds 5 and above set the undo and redo buttons from the history position.
 */
package app.idphoto.callbacks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.app_id_photo.FilterSelectFragment;
import com.valtelin.client.app_id_photo.IPMainActivity;
import com.valtelin.client.app_id_photo.PrepareToMakeFragment;
import com.valtelin.client.app_id_photo.cn.R;

import app.edit.EditMaskState;
import face.FaceInfo;
import history.HistoryModel;
import list.ListHelper;
import com.valtelin.client.app_id_photo.SelectionBaseFragment;
import panel.BaseFragment;
import panel.PanelItem;
import util.RectMath;

import java.util.Objects;

/** Observer whose reaction is selected by {@code kind}; each kind serves a different screen. */
public final class SwitchObserver implements Observer {
    public final Object target;
    public final int kind;

    public SwitchObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        switch (this.kind) {
            case 0: {
                // The bitmap value is not used; any new thumbnail causes a full list redraw.
                BaseFragment filterSelectFragment = (FilterSelectFragment) target;
                Bitmap bitmap = (Bitmap) argument;
                Objects.requireNonNull(filterSelectFragment);
                Log.d("BottomFilterFragment", "thumb bitmap");
                filterSelectFragment.listHelper.adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                HomeToolsFragment homeToolsFragment = (HomeToolsFragment) target;
                Boolean picked = (Boolean) argument;
                Objects.requireNonNull(homeToolsFragment);
                // Only true navigates; false does nothing, and a null value throws on unboxing.
                if (picked) {
                    Uri uri = (Uri) homeToolsFragment.viewModel.getImageUri().getValue();
                    // The fragment's view model is disabled before navigating to the background
                    // editor.
                    homeToolsFragment.viewModel.setEnabled(false);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("IPEditorFragment_URI_ORIGIN", uri);
                    bundle.putString("IPEditorFragment_TITLE", homeToolsFragment.getString(R.string.ip_title_change_bg));
                    // SHOW_CONFIG is false for the background tool, unlike the prepare flow in
                    // kind 3.
                    bundle.putBoolean("IPEditorFragment_SHOW_CONFIG", false);
                    NavHostFragment.findNavController(homeToolsFragment).navigate(R.id.action_tools_to_bg, bundle);
                    return;
                }
                return;
            }
            case 2: {
                AppCompatActivity activity = (IPMainActivity) target;
                Boolean nightMode = (Boolean) argument;
                Objects.requireNonNull(activity);
                if (nightMode != null) {
                    // 2 = night mode on, 1 = night mode off
                    int mode = 2;
                    if (!nightMode) {
                        mode = 1;
                    }
                    AppCompatDelegate delegate = activity.getDelegate();
                    // setLocalNightMode is called only when the current mode differs from the wanted
                    // one, so repeated equal values do nothing.
                    if (delegate.getLocalNightMode() != mode) {
                        delegate.setLocalNightMode(mode);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                PrepareToMakeFragment prepareToMakeFragment = (PrepareToMakeFragment) target;
                Boolean picked = (Boolean) argument;
                Objects.requireNonNull(prepareToMakeFragment);
                if (picked) {
                    // The face-detected flag is reset to false before navigating.
                    prepareToMakeFragment.viewModel.isFaceDetected.setValue(Boolean.FALSE);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("IPEditorFragment_URI_ORIGIN", (Parcelable) prepareToMakeFragment.viewModel.getImageUri().getValue());
                    bundle.putString("IPEditorFragment_TITLE", RectMath.getTitle(prepareToMakeFragment.requireContext(), prepareToMakeFragment.photoConfig));
                    // The stored face array from the pick step is wrapped in FaceInfo for the
                    // editor.
                    bundle.putParcelable("IPEditorFragment_FACE", new FaceInfo((double[]) prepareToMakeFragment.viewModel.savedState.get("PickPhotoModel.KEY_FACE")));
                    bundle.putBoolean("IPEditorFragment_SHOW_CONFIG", true);
                    NavHostFragment.findNavController(prepareToMakeFragment).navigate(R.id.action_prepare_to_editor, bundle);
                    return;
                }
                return;
            }
            case 4: {
                BaseFragment optionFragment = (SelectionBaseFragment) target;
                String key = (String) argument;
                ListHelper listHelper = optionFragment.listHelper;
                // PanelItem(key, 2) serves only as a probe for indexOf, so the match depends on
                // how PanelItem defines equality.
                int index = listHelper.indexOf(new PanelItem(key, 2));
                // A key that is not in the list gives a negative index, and the current selection
                // is kept.
                if (index >= 0) {
                    listHelper.adapter.select(index);
                    return;
                }
                return;
            }
            default: {
                EditMaskState editMaskState = (EditMaskState) target;
                HistoryModel.Position historyEntry = (HistoryModel.Position) argument;
                // Undo is enabled when index is 0 or more, and redo when entries exist after
                // index. For example, size 3 with index 1 enables both, index 2 disables redo, and
                // index -1 disables both undo buttons.
                editMaskState.undoOneButton.setEnabled(historyEntry.index >= 0);
                editMaskState.redoButton.setEnabled(historyEntry.size > historyEntry.index + 1);
                editMaskState.undoAllButton.setEnabled(historyEntry.index >= 0);
                return;
            }
        }
    }
}
