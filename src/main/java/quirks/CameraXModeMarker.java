package quirks;

import androidx.camera.core.impl.Quirk;

/** Marker quirk: while present, still captures carry no rotation option. */
public final class CameraXModeMarker implements Quirk {
}
