/*
 * Collects what a use case needs from its session; both lists start empty and callers fill them.
 */
package cameraimpl;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/** The session configuration a use case asks for: its surfaces and capture callbacks. */
public final class SessionSettings {
    public final List<Surface> surfaces = new ArrayList<>();
    public final List<CaptureCallback> callbacks = new ArrayList<>();
}
