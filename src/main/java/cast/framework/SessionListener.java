/*
 * Callback for app code that follows a cast session through starting, started, resuming, resumed,
 * suspended, ending, ended and the two failure cases.
 */
package cast.framework;

public interface SessionListener {
	void onSessionStarted(CastSession2 session, String sessionId);

	void onSessionEnded(CastSession2 session, int error);

	void onSessionEnding(CastSession2 session);

	void onSessionResumed(CastSession2 session, boolean wasSuspended);

	void onSessionResumeFailed(CastSession2 session, int error);

	void onSessionResuming(CastSession2 session, String sessionId);

	void onSessionStartFailed(CastSession2 session, int error);

	void onSessionStarting(CastSession2 session);

	void onSessionSuspended(CastSession2 session, int error);
}
