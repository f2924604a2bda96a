// Stand-in for the Belsario casting SDK's session manager (tv.belsario.api.session), which is not in
// the tree and not served. Written from the program's callers. It talks to no device: no cast device
// is ever found, so the state stays 1 (no devices available), no session starts and the current
// session is null. Session state listeners are kept and, when added, told the state that is.
package tv.belsario.api.session;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public class BelsarioSessionManager {

    private static final int NO_DEVICES_AVAILABLE = 1;

    private final CopyOnWriteArraySet<SessionStateListener> sessionStateListeners = new CopyOnWriteArraySet<>();
    private final int sessionState = NO_DEVICES_AVAILABLE;

    public BelsarioSessionManager(Context context) {
    }

    public int getSessionState() {
        return sessionState;
    }

    public boolean isConnected() {
        // no session ever starts
        return false;
    }

    public BelsarioSession getCurrentSession() {
        // no session ever starts
        return null;
    }

    public void addSessionStateListener(SessionStateListener listener) {
        if (listener != null && sessionStateListeners.add(listener)) {
            listener.onSessionStateChanged(sessionState);
        }
    }

    public void removeSessionStateListener(SessionStateListener listener) {
        sessionStateListeners.remove(listener);
    }

    public void onCastIconClicked(Activity activity) {
        // no cast device to offer
    }
}
