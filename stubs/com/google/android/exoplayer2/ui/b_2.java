// Stand-in for ExoPlayer's time bar view (ExoPlayer is not served): the scrubber scale (I) and seek bounds (e) an animator updates.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class b_2 extends View {
    public final Rect e = new Rect();
    public float I;

    public b_2(Context context) {
        super(context);
    }
}
