// Stand-in for com.warkiz.widget.OnSeekChangeListener (warkiz IndicatorSeekBar, not served): the slider's callbacks.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    /**
     * Warkiz's touch callbacks are onStartTrackingTouch and onStopTrackingTouch, taking the
     * IndicatorSeekBar.
     */
    void onStartTracking();

    void onStopTracking();
}
