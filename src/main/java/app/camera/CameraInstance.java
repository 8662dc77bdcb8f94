/*
 * Tracks one camera's attached use cases and their combined session config. Each use case
 * registers its SessionSettings in AttachState by id. refreshAttached drops entries without
 * surfaces, refreshSessionConfig merges the rest into sessionConfig, and openSession counts and
 * logs the session. Call refreshSessionConfig after changing attachments, because openSession only
 * reports what sessionConfig already holds.
 */
package app.camera;

import android.util.Log;

import cameraimpl.SessionSettings;

import java.util.LinkedHashMap;
import java.util.Map;

/** One camera device: its attached use cases, state and capture session. */
public final class CameraInstance {
    public final String cameraId;
    public final AttachState attachState = new AttachState();
    public final SessionSettings sessionConfig = new SessionSettings();
    public int state;
    public int sessionsOpened;

    public CameraInstance(String cameraId) {
        this.cameraId = cameraId;
    }

    /** Session configs of the attached use cases, by use case id. */
    public static final class AttachState {
        /**
         * LinkedHashMap keeps attach order, and that order sets the order of the merged surfaces
         * and callbacks.
         */
        public final Map<String, SessionSettings> attached = new LinkedHashMap<>();

        public final void resetUseCase(String id, SessionSettings settings) {
            // put replaces any earlier settings stored under the same id.
            attached.put(id, settings);
        }
    }

    public final void log(String message, Throwable t) {
        Log.d("Camera2CameraImpl", "{Camera@" + cameraId + "} " + message, t);
    }

    /** Keeps only the use cases that still have surfaces. */
    public final void refreshAttached() {
        attachState.attached.values().removeIf(settings -> settings.surfaces.isEmpty());
    }

    /** Rebuilds the session config from every attached use case. */
    public final void refreshSessionConfig() {
        // Both collections are cleared first so that use cases no longer attached leave nothing
        // behind.
        sessionConfig.surfaces.clear();
        sessionConfig.callbacks.clear();
        for (SessionSettings settings : attachState.attached.values()) {
            sessionConfig.surfaces.addAll(settings.surfaces);
            sessionConfig.callbacks.addAll(settings.callbacks);
        }
    }

    public final void openSession() {
        sessionsOpened++;
        log("Opening capture session with " + sessionConfig.surfaces.size() + " surfaces", null);
    }
}
