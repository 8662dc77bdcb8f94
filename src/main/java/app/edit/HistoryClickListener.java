package app.edit;

import android.view.View;

import editmodel.HistoryModel;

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
                HistoryModel.HistoryEntry selected = host.editHistory.currentEntry.getValue();
                // Keeps the snapshot but sets the position to -1, below every index of entries.
                host.editHistory.currentEntry.k(new HistoryModel.HistoryEntry(selected.snapshot, -1));
                host.maskRenderer.refresh();
                host.photoView.invalidate();
                break;
            default:
                HistoryModel.HistoryEntry entry = host.editHistory.currentEntry.getValue();
                // Advances only while a later entry exists. At the last entry the position stays,
                // but the mask is still refreshed and redrawn.
                if (entry.position < host.editHistory.entries.size() - 1) {
                    host.editHistory.currentEntry.k(new HistoryModel.HistoryEntry(entry.snapshot, entry.position + 1));
                }
                host.maskRenderer.refresh();
                host.photoView.invalidate();
                break;
        }
    }
}
