/*
 * Error screen state: its container is shown on enter and hidden on exit. On attach the image
 * error view gets a click handler, and the container gets a do-nothing listener that swallows taps
 * meant for views underneath.
 */
package app.edit;

import android.view.View;
import android.view.ViewGroup;

import app.idphoto.callbacks.ClickHandler;

public final class ErrorState extends ViewVisibilityState {
    public ViewGroup container;
    public View errorView;

    public ErrorState(ViewGroup errorView, View imgErrorView) {
        super();
        this.addVisibleView(errorView);
        this.container = errorView;
        this.errorView = imgErrorView;
    }

    @Override
    public void attach(StateManager manager) {
        super.attach(manager);
        this.errorView.setOnClickListener(new ClickHandler(this, 8));
        this.container.setOnClickListener(NoOpClickListener.ERROR_CLICK);
    }

    @Override
    public String getStateName() {
        return "STATE_ERROR";
    }
}
