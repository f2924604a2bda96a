/*
 * Binder-side callback that forwards every lifecycle call and the session-time query unchanged to
 * the CastSession2 it holds.
 */
package cast.framework;

import android.os.Bundle;

import objectwrapper.ObjectWrapper;
import objectwrapper.ObjectWrappers;

final class SessionCallbackAdapter extends SessionCallbackStub {
	final CastSession2 session;

	/**
	 * The CastUnusedBase argument is accepted but not kept, so callers may pass null.
	 */
	SessionCallbackAdapter(CastSession2 castSession2, CastUnusedBase castUnusedBase) {
		this.session = castSession2;
	}

	@Override
	public final void setActive(boolean active) {
		this.session.setActive(active);
	}

	@Override
	public final void notifyOpened(Bundle bundle) {
		this.session.notifyOpened(bundle);
	}

	@Override
	public final void notifyResumed(Bundle bundle) {
		this.session.notifyResumed(bundle);
	}

	@Override
	public final void notifyStarted(Bundle bundle) {
		this.session.notifyStarted(bundle);
	}

	@Override
	public final void notifySuspended(Bundle bundle) {
		this.session.notifySuspended(bundle);
	}

	@Override
	public final void notifyEnded(Bundle bundle) {
		this.session.notifyEnded(bundle);
	}

	@Override
	public final long getSessionTime() {
		return this.session.getSessionTime();
	}

	@Override
	public final ObjectWrapper getWrappedSession() {
		// Wraps the held session rather than this adapter, so the receiver gets a handle to the
		// session itself.
		return ObjectWrappers.wrap(this.session);
	}
}
