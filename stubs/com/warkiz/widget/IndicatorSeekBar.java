// Stand-in for com.warkiz.widget.IndicatorSeekBar (warkiz IndicatorSeekBar, not served): a float-range slider on a SeekBar.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * A FrameLayout wrapping a platform SeekBar here, whereas warkiz's IndicatorSeekBar is a View that
 * draws its own track, thumb and indicator.
 */
public class IndicatorSeekBar extends FrameLayout {
    /** Steps of the inner bar when there are no ticks: the range is split this finely. */
    private static final int STEPS = 1000;

    private final SeekBar bar;
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private int tickCount = 0;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        // The isb_ XML attributes (min, max, progress, ticks count) are not read here, unlike
        // warkiz's, so a view inflated from a layout starts at 0, 100 and 0 until the setters run.
        super(context, attrs);
        bar = new SeekBar(context);
        bar.setMax(STEPS);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int step, boolean fromUser) {
                // Programmatic changes are reported by setProgress itself, with the exact value.
                if (fromUser) {
                    progress = min + (max - min) * step / bar.getMax();
                    notifySeeking();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTracking();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTracking();
                }
            }
        });
    }

    public void setMin(float min) {
        this.min = min;
        setProgress(progress);
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
    }

    /** More than one tick makes the bar snap to tickCount evenly spaced values; 0 or 1 keeps it continuous. */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        bar.setMax(tickCount > 1 ? tickCount - 1 : STEPS);
        setProgress(progress);
    }

    /** Clamps the value into [min, max], snaps it to a tick if there are ticks, and reports a change. */
    public void setProgress(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        int step = max > min ? Math.round((clamped - min) / (max - min) * bar.getMax()) : 0;
        if (tickCount > 1) {
            clamped = min + (max - min) * step / bar.getMax();
        }
        boolean changed = clamped != progress;
        progress = clamped;
        bar.setProgress(step);
        if (changed) {
            notifySeeking();
        }
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private void notifySeeking() {
        if (listener != null) {
            listener.onSeeking(new SeekParams(progress));
        }
    }
}
