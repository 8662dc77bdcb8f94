// Stand-in for the PhotoView fork's bounds supplier (not served): the rect that limits where the image may go.
package com.github.chrisbanes.ljphotoview;

import android.graphics.RectF;

public interface RectSupplier {
    RectF getRect();
}
