package zoomstate;

import androidx.camera.core.ZoomState;

import app.camera.ZoomValues;

/** An unchanging copy of zoom values, as published to observers. */
public final class ZoomSnapshot implements ZoomState {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    public ZoomSnapshot(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    public static ZoomSnapshot of(ZoomValues values) {
        return new ZoomSnapshot(values.zoomRatio, values.maxZoomRatio, values.minZoomRatio, values.linearZoom);
    }

    @Override
    public float getZoomRatio() {
        return zoomRatio;
    }

    @Override
    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }

    @Override
    public float getMinZoomRatio() {
        return minZoomRatio;
    }

    @Override
    public float getLinearZoom() {
        return linearZoom;
    }
}
