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

	public SessionStatusCondition(Object obj, Object obj2, int i) {
		this.mode = i;
		this.sessionManager = obj;
		this.bundle = obj2;
	}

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
		// Bundle.getInt returns 0 for a missing key, so no id counts as no session.
		int i = bundle.getInt("session_id");
		if (i != 0) {
			if (sessionManager.sessions.containsKey(Integer.valueOf(i))) {
				SessionEntry sessionEntry = (SessionEntry) sessionManager.sessions.get(Integer.valueOf(i));
				// Status 6 yields FALSE whatever status the bundle requests.
				if (sessionEntry.state.status == 6) {
					return Boolean.FALSE;
				}
				// TRUE only when moving from the stored status to the bundle's status is not a
				// valid transition.
				return Boolean.valueOf(!RectMath.isValidTransition(sessionEntry.state.status, bundle.getInt(BundleKeys.formatKey("status", SessionManager.keySuffix(bundle)))));
			}
		}
		// An id of 0 or an unknown session also yields TRUE.
		return Boolean.TRUE;
	}
}
