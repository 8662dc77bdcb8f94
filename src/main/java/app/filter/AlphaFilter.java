package app.filter;

import android.view.View;

/** The clear-text end icon, faded in while the field has text. */
public final class AlphaFilter extends SaturationFilter {
    public AlphaFilter(View view) {
        super(view);
    }
}
