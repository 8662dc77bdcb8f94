/*
 * A single Runnable that branches on its type. One branch sets an export dialog's button from the
 * state of two size watchers, and another redraws an EditMaskState's photo view. Other types throw
 * IllegalStateException.
 */
package androidx.activity;

import com.valtelin.client.app_id_photo.ExportSheetDialog;

/**
 * Runnables of several screens in one class (an app class under this name); {@code type} selects
 * the target's type and the branch.
 */
public final class ViewRefreshRunnable implements Runnable {
    public final Object target;
    public final int type;

    /**
     * Nothing is checked here, so a target that does not match its type shows up only as a
     * ClassCastException once run executes.
     */
    public ViewRefreshRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 16: {
                // ExportSheetDialog: Export is enabled only while both optional KB bounds are valid
                // (an empty one is).
                ExportSheetDialog dialog = (ExportSheetDialog) this.target;
                // Both flags are read again on every run, so the button follows whichever watcher
                // changed last, combined with the current state of the other.
                dialog.binding.ipDialogButtonExport.setEnabled(
                        dialog.minSizeWatcher.valid && dialog.maxSizeWatcher.valid);
                return;
            }
            case 18:
                // EditMaskState: the kept strokes are applied; show the new result.
                ((app.edit.EditMaskState) this.target).photoView.invalidate();
                return;
            default:
                throw new IllegalStateException("no runnable of type " + this.type);
        }
    }
}
