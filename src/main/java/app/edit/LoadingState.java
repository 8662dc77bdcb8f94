/*
 * Loading state: shows its container on enter and sets it GONE on exit. On attach it gives the
 * container a do-nothing click listener, so taps stop there instead of reaching the views behind.
 */
package app.edit;

import android.view.ViewGroup;

public final class LoadingState extends ViewVisibilityState {
    public ViewGroup loadingContainer;

    public LoadingState(ViewGroup loadingContainer) {
        super();
        this.loadingContainer = loadingContainer;
        this.addVisibleView(loadingContainer);
    }

    @Override
    public void attach(StateManager manager) {
        super.attach(manager);
        this.loadingContainer.setOnClickListener(NoOpClickListener.LOADING_CLICK);
    }

    @Override
    public String getStateName() {
        return "STATE_LOADING";
    }
}
