/*
 * Holds the zoom ratio kept within its range and maps it to a linear zoom between 0 and 1.
 */
package app.camera;

/** Current zoom ratio within [minZoomRatio, maxZoomRatio], and its linear (0..1) form. */
public final class ZoomValues {
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public float zoomRatio = 1.0f;
    public float linearZoom;

    public ZoomValues(float maxZoomRatio, float minZoomRatio) {
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
    }

    /** Clamps the ratio to the range and recomputes the linear zoom. */
    public final void refresh() {
        // Clamps first, so the mapping always sees a ratio inside the range.
        zoomRatio = Math.max(minZoomRatio, Math.min(maxZoomRatio, zoomRatio));
        if (maxZoomRatio == minZoomRatio) {
            // A fixed range gives linear zoom 0 and avoids dividing by zero below.
            linearZoom = 0f;
            return;
        }
        float inverse = 1f / zoomRatio;
        float inverseMax = 1f / maxZoomRatio;
        float inverseMin = 1f / minZoomRatio;
        // The mapping is linear in 1/ratio. For example, with range 1..4 and ratio 2: (0.5 - 1) /
        // (0.25 - 1) is about 0.667. A ratio of 5 clamps to 4 and gives 1.
        linearZoom = (inverse - inverseMin) / (inverseMax - inverseMin);
    }
}
