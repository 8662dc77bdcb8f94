package app.filter;

import android.view.View;

/** The end icon of a text field (view), whose delegates fade it in and out. */
public abstract class SaturationFilter {
    public final View view;

    protected SaturationFilter(View view) {
        this.view = view;
    }
}
