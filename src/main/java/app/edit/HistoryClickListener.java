/*
 * Click handler for the mask editor's history buttons: it moves the history position, then has the
 * mask renderer rebuild its effects and redraws the photo. Mode 0 jumps to index -1, before every
 * step, and keeps the size. Any other mode steps forward one, stopping at the last active step.
 */
package app.edit;

import android.view.View;

import history.HistoryModel;

public final class HistoryClickListener implements View.OnClickListener {
    public final EditMaskState host;
    public final int mode;

    public HistoryClickListener(EditMaskState host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Expects the position LiveData to hold a value; its fields are read without a
                // null check.
                HistoryModel.Position selected = host.editHistory.position.getValue();
                host.editHistory.position.setValue(new HistoryModel.Position(selected.size, -1));
                host.maskRenderer.addEffects();
                host.photoView.invalidate();
                break;
            default:
                HistoryModel.Position entry = host.editHistory.position.getValue();
                // With 3 active steps, index 1 advances to 2, but index 2 stays because 2 is not
                // below 2. The effects are rebuilt and the photo redrawn either way.
                if (entry.index < host.editHistory.activeSteps.size() - 1) {
                    host.editHistory.position.setValue(new HistoryModel.Position(entry.size, entry.index + 1));
                }
                host.maskRenderer.addEffects();
                host.photoView.invalidate();
                break;
        }
    }
}
