// Stand-in for the Belsario casting SDK's session state listener (tv.belsario.api.session), which
// is not in the tree and not served. Written from the program's callers: they are told the new
// session state code (1 or 2 disconnected, 3 connecting, 4 connected).
package tv.belsario.api.session;

public interface SessionStateListener {

    void onSessionStateChanged(int newState);
}
