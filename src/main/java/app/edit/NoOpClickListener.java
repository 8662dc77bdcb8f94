package app.edit;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener ERROR_CLICK = new NoOpClickListener(0);
    public static final NoOpClickListener LOADING_CLICK = new NoOpClickListener(1);

    /**
     * kind is ignored, so the two shared instances differ only by identity.
     */
    public NoOpClickListener(int kind) {
    }

    @Override
    public void onClick(View v) {
        /* Do nothing, this is for event consumer;
        so that user won't be able to click 'under' the
        background views.*/
    }
}
