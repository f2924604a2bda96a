// Stand-in for the Belsario casting SDK's device discovery manager
// (tv.belsario.devices.discovery.manager), part of the SDK's core, which is not in the tree and not
// served: casting reaches devices and is not rebuilt here. Written from the tree's BelsarioContext,
// which tells it of network and config changes. No discovery runs here: no cast device is ever
// found, so there is nothing to start or clear.
package tv.belsario.devices.discovery.manager;

import android.content.Context;

public class DiscoveryManager {

    private static DiscoveryManager instance;

    private DiscoveryManager() {
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
        return instance;
    }

    public void init(Context context) {
    }

    public void onWifiConnected() {
    }

    public void onWifiDisconnected() {
    }

    public void onConfigFetched() {
    }

    public void onConfigFetchFailed() {
    }
}
