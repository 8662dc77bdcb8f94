package cameracore;

import androidx.camera.core.ZoomState;

/** A camera's zoom state. */
public interface ZoomInfo extends ZoomState {
}
