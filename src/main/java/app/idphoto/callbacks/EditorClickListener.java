/*
 * Handles three clicks on the editor screen, chosen by the action code given at construction: 0
 * switches the edit state machine to mask editing, 1 runs the fragment's back handling, and any
 * other value fills the export sheet's saved state and shows the export dialog. The export values
 * come from the rendered bitmap unless the saved SHOW_CONFIG flag is set, in which case the
 * selected photo config supplies them.
 */
package app.idphoto.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.valtelin.client.app_id_photo.ExportSheetDialog;
import com.valtelin.client.app_id_photo.IPEditorFragment;
import com.valtelin.client.id_photo.domain.IP$PhotoConfig;

import util.RectMath;

public final class EditorClickListener implements View.OnClickListener {

    public final int action;
    public final IPEditorFragment fragment;

    public EditorClickListener(IPEditorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            fragment.editStateMachine.changeState("STATE_EDIT_MASK");
        } else if (action == 1) {
            fragment.handleBackPress();
        } else {
            Context context = v.getContext();
            Bitmap bitmap = fragment.renderInput.bitmap;
            int dpi = bitmap.getDensity();
            int pixelWidth = bitmap.getWidth();
            int pixelHeight = bitmap.getHeight();
            // The flag defaults to false; when it is set, the config's dpi, pixel size and KB
            // bounds replace the bitmap values, so a 600x800 bitmap still hands the sheet the
            // config's width and height.
            boolean isLocked = (Boolean) fragment.sourceViewModel.savedState.getLiveData("IPEditorFragment_SHOW_CONFIG", false).getValue();
            // Both bounds stay -1 unless a config is locked, since the bitmap carries no size
            // bounds.
            int minKBs = -1, maxKBs = -1;
            if (isLocked) {
                IP$PhotoConfig photoConfig = ((ParcelablePhotoConfig) fragment.editorViewModel.getPhotoConfig().getValue()).config;
                dpi = photoConfig.getDpi();
                minKBs = photoConfig.getMinKBs();
                maxKBs = photoConfig.getMaxKBs();
                pixelWidth = photoConfig.getWidth();
                pixelHeight = photoConfig.getHeight();

                ExportSheetDialog.ExportViewModel exportModel = fragment.exportStateViewModel;
                String title = RectMath.getTitle(context, photoConfig);
                // This listener writes the title only in this branch.
                exportModel.savedState.set("IPExportSheet.KEY_TITLE", title);
            }
            fragment.exportStateViewModel.savedState.set("IPExportSheet.KEY_DPI", dpi);
            fragment.exportStateViewModel.savedState.set("IPExportSheet.KEY_WIDTH_PIXEL", pixelWidth);
            fragment.exportStateViewModel.savedState.set("IPExportSheet.KEY_HEIGHT_PIXEL", pixelHeight);
            fragment.exportStateViewModel.savedState.set("IPExportSheet.KEY_MIN_SIZE_BS", minKBs);
            fragment.exportStateViewModel.savedState.set("IPExportSheet.KEY_MAX_SIZE_BS", maxKBs);
            ExportSheetDialog exportSheetDialog = fragment.exportDialog;
            exportSheetDialog.show(exportSheetDialog.fragmentManager, exportSheetDialog.title);
        }
    }
}
