/*
 * Immutable holder of one WebSocket URL string, set in the constructor and read through getWsURL.
 */
package tv.belsario.sync.channel.implementations.samsungwebsocket;

public class SamsungWebSocketOptions {

    private final String wsURL;

    public SamsungWebSocketOptions(String wsURL) {
        this.wsURL = wsURL;
    }

    public String getWsURL() {
        return wsURL;
    };
}
