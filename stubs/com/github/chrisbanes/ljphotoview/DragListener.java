// Stand-in for the PhotoView fork's drag listener (not served): one drag step of a single finger.
package com.github.chrisbanes.ljphotoview;

public interface DragListener {
    /** (x, y) is the finger in view coordinates, (x - dx, y - dy) the previous point; true consumes the step. */
    boolean addStrokePoint(float x, float y, float dx, float dy);
}
