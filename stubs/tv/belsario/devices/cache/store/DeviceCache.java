// Stand-in for the Belsario casting SDK's device cache (tv.belsario.devices.cache.store), part of
// the SDK's core, which is not in the tree and not served: casting reaches devices and is not
// rebuilt here. Written from the tree's callers, which read the cast devices the app may use. No
// cast device is ever found here, so the list is always empty.
package tv.belsario.devices.cache.store;

import java.util.Collections;
import java.util.List;

import tv.belsario.devices.info.model.DeviceInfo;

public class DeviceCache {

    private static DeviceCache instance;

    private DeviceCache() {
    }

    public static synchronized DeviceCache getInstance() {
        if (instance == null) {
            instance = new DeviceCache();
        }
        return instance;
    }

    public List<DeviceInfo> getAllowedDeviceList() {
        return Collections.emptyList();
    }
}
