/*
 * Bridges Binder session notifications to a SessionListener: each notify method unwraps the
 * session from its ObjectWrapper, drops it unless it is an instance of the configured class, and
 * calls the matching listener method with the same second argument. Methods ending in With map to
 * the plain past-tense callbacks, such as notifyStartedWith to onSessionStarted. The listener
 * itself is what getWrappedObject exposes.
 */
package cast.framework;

import objectwrapper.ObjectWrapper;
import objectwrapper.ObjectWrappers;

public final class SessionListenerAdapter extends SessionListenerStub {
	private final SessionListener listener;
	/**
	 * Filter class; it must be non-null, because every notify method calls isInstance on it.
	 */
	private final Class sessionClass;

	public SessionListenerAdapter(SessionListener sessionListener, Class cls) {
		this.listener = sessionListener;
		this.sessionClass = cls;
	}

	@Override
	public final void notifyResuming(ObjectWrapper wrapped, String sessionId) {
		CastSession2 session = (CastSession2) ObjectWrappers.unwrap(wrapped);
		// A null unwrapped session fails isInstance and a null listener is skipped, so either case
		// drops the event. Example: with sessionClass set to one CastSession2 subclass, a session
		// of a sibling subclass is ignored.
		if (this.sessionClass.isInstance(session) && this.listener != null) {
			// cast only changes the static type; the object passed on is the same session that was
			// unwrapped.
			this.listener.onSessionResuming((CastSession2) this.sessionClass.cast(session), sessionId);
		}
	}

	@Override
	public final void notifyStartFailed(ObjectWrapper wrapped, int error) {
		CastSession2 session = (CastSession2) ObjectWrappers.unwrap(wrapped);
		if (this.sessionClass.isInstance(session) && this.listener != null) {
			this.listener.onSessionStartFailed((CastSession2) this.sessionClass.cast(session), error);
		}
	}

	@Override
	public final void notifyStartedWith(ObjectWrapper wrapped, String sessionId) {
		CastSession2 session = (CastSession2) ObjectWrappers.unwrap(wrapped);
		if (this.sessionClass.isInstance(session) && this.listener != null) {
			this.listener.onSessionStarted((CastSession2) this.sessionClass.cast(session), sessionId);
		}
	}

	@Override
	public final void notifyResumeFailed(ObjectWrapper wrapped, int error) {
		CastSession2 session = (CastSession2) ObjectWrappers.unwrap(wrapped);
		if (this.sessionClass.isInstance(session) && this.listener != null) {
			this.listener.onSessionResumeFailed((CastSession2) this.sessionClass.cast(session), error);
		}
	}

	@Override
	public final void notifyEnding(ObjectWrapper wrapped) {
		CastSession2 session = (CastSession2) ObjectWrappers.unwrap(wrapped);
		if (this.sessionClass.isInstance(session) && this.listener != null) {
			this.listener.onSessionEnding((CastSession2) this.sessionClass.cast(session));
		}
	}

	@Override
	public final void notifyResumedWith(ObjectWrapper wrapped, boolean wasSuspended) {
		CastSession2 session = (CastSession2) ObjectWrappers.unwrap(wrapped);
		if (this.sessionClass.isInstance(session) && this.listener != null) {
			this.listener.onSessionResumed((CastSession2) this.sessionClass.cast(session), wasSuspended);
		}
	}

	/**
	 * The error code passes through untouched; this adapter neither checks nor maps it.
	 */
	@Override
	public final void notifyEndedWith(ObjectWrapper wrapped, int error) {
		CastSession2 session = (CastSession2) ObjectWrappers.unwrap(wrapped);
		if (this.sessionClass.isInstance(session) && this.listener != null) {
			this.listener.onSessionEnded((CastSession2) this.sessionClass.cast(session), error);
		}
	}

	@Override
	public final void notifySuspendedWith(ObjectWrapper wrapped, int error) {
		CastSession2 session = (CastSession2) ObjectWrappers.unwrap(wrapped);
		if (this.sessionClass.isInstance(session) && this.listener != null) {
			this.listener.onSessionSuspended((CastSession2) this.sessionClass.cast(session), error);
		}
	}

	@Override
	public final void notifyStarting(ObjectWrapper wrapped) {
		CastSession2 session = (CastSession2) ObjectWrappers.unwrap(wrapped);
		if (this.sessionClass.isInstance(session) && this.listener != null) {
			this.listener.onSessionStarting((CastSession2) this.sessionClass.cast(session));
		}
	}

	@Override
	public final ObjectWrapper getWrappedObject() {
		// Wraps the listener, not this adapter, so a receiver unwrapping it gets the
		// SessionListener.
		return ObjectWrappers.wrap(this.listener);
	}
}
