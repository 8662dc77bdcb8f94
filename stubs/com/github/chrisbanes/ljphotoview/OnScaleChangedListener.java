// Stand-in for the PhotoView fork's scale listener (not served): told of each pinch step.
package com.github.chrisbanes.ljphotoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
