package app.filter;

import android.view.View;

/** The dropdown end icon, faded with its popup. */
public final class FadeFilter extends SaturationFilter {
    public FadeFilter(View view) {
        super(view);
    }
}
