// Stand-in for com.warkiz.widget.SeekParams (warkiz IndicatorSeekBar, not served): one reported slider position.
package com.warkiz.widget;

/**
 * No seekBar, fromUser, thumbPosition or tickText fields here, unlike warkiz's SeekParams.
 */
public class SeekParams {
    /** The position rounded to a whole number. */
    public final int progress;
    public final float progressFloat;

    public SeekParams(float progress) {
        this.progress = Math.round(progress);
        this.progressFloat = progress;
    }
}
