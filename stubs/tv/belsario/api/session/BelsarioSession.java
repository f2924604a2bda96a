// Stand-in for the Belsario casting SDK's cast session (tv.belsario.api.session), which is not in
// the tree and not served. Written from the program's callers: a session holds the screen it is
// connected to and its video client, and sends named events to that screen. No cast device is ever
// found here, so no session starts and no event is sent anywhere.
package tv.belsario.api.session;

import org.json.JSONObject;

public class BelsarioSession {

    private final BelsarioScreen belsarioScreen;
    private final VideoClient videoClient = new VideoClient();

    public BelsarioSession(BelsarioScreen belsarioScreen) {
        this.belsarioScreen = belsarioScreen;
    }

    public BelsarioScreen getBelsarioScreen() {
        return belsarioScreen;
    }

    public VideoClient getVideoClient() {
        return videoClient;
    }

    public void sendEventWithName(String eventName, JSONObject args) {
        // no connected screen to send the event to
    }
}
