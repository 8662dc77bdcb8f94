/*
 * Condition that returns a Boolean computed from a session id and status in a Bundle against the
 * SessionManager's session map. It returns TRUE when the id is 0 or not in the map, FALSE when the
 * stored status is 6, and otherwise the negation of RectMath.isValidTransition from the stored
 * status to the requested one. Fields are untyped and cast on use.
 */
package app.ui;

import core.Condition;
import core.BundleKeys;
import core.SessionEntry;
import core.SessionManager;

import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.Objects;

import util.RectMath;

public final class SessionStatusCondition implements Condition {
	public final int mode;
	public final Object sessionManager;
	public final Object bundle;

	public SessionStatusCondition(Object sessionManager, Object bundle, int mode) {
		this.mode = mode;
		this.sessionManager = sessionManager;
		this.bundle = bundle;
	}

	/**
	 * Every mode returns the same object cast to FrameLayout, so this only works when
	 * sessionManager holds a FrameLayout.
	 */
	public final FrameLayout getRoot() {
		switch (this.mode) {
			case 0:  return (FrameLayout) this.sessionManager;
			default: return (FrameLayout) this.sessionManager;
		}
	}

	@Override 
	public final Object isSessionEnded() {
		SessionManager sessionManager = (SessionManager) this.sessionManager;
		Bundle bundle = (Bundle) this.bundle;
		Objects.requireNonNull(sessionManager);
		// Bundle.getInt returns 0 for a missing key, so an absent id takes the same path as id 0
		// and yields TRUE.
		int sessionId = bundle.getInt("session_id");
		if (sessionId != 0) {
			if (sessionManager.sessions.containsKey(Integer.valueOf(sessionId))) {
				SessionEntry sessionEntry = sessionManager.sessions.get(Integer.valueOf(sessionId));
				// Status 6 returns FALSE before any transition check.
				if (sessionEntry.state.status == 6) {
					return Boolean.FALSE;
				}
				// The requested status is read under a key built from "status" and a suffix from
				// the bundle, and is 0 if that key is absent; an allowed transition gives FALSE.
				return Boolean.valueOf(!RectMath.isValidTransition(sessionEntry.state.status, bundle.getInt(BundleKeys.formatKey("status", SessionManager.keySuffix(bundle)))));
			}
		}
		return Boolean.TRUE;
	}
}
