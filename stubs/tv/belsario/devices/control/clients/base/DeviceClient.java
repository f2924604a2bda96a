// Stand-in for the Belsario casting SDK's device client (tv.belsario.devices.control.clients.base),
// part of the SDK's core, which is not in the tree and not served: casting reaches devices and is
// not rebuilt here. Written from the tree's BelsarioEventManager, which posts named events to the
// connected device through it. No cast device is ever connected here, so nothing is sent.
package tv.belsario.devices.control.clients.base;

import org.json.JSONObject;

public class DeviceClient {

    public void sendEvent(String name, JSONObject data) {
        // no connected device to send to
    }
}
