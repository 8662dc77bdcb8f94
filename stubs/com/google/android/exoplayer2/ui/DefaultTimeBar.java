// Stand-in for ExoPlayer's time bar view (ExoPlayer is not served): the scrubber scale and seek bounds an animator updates.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Public here, whereas ExoPlayer keeps seekBounds and scrubberScale private.
 */
public class DefaultTimeBar extends View {
    public final Rect seekBounds = new Rect();
    public float scrubberScale;

    public DefaultTimeBar(Context context) {
        super(context);
    }
}
