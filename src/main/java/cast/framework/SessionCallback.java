/*
 * Binder interface through which session lifecycle events, each carrying a Bundle, reach a
 * session, plus queries for its time and a wrapped handle.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IInterface;

import objectwrapper.ObjectWrapper;

public interface SessionCallback extends IInterface {
	void setActive(boolean active);

	void notifyOpened(Bundle bundle);

	void notifyResumed(Bundle bundle);

	void notifyStarted(Bundle bundle);

	void notifySuspended(Bundle bundle);

	void notifyEnded(Bundle bundle);

	long getSessionTime();

	ObjectWrapper getWrappedSession();
}
