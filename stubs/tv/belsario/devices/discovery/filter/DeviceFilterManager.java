// Stand-in for the Belsario casting SDK's device filter manager
// (tv.belsario.devices.discovery.filter), part of the SDK's core, which is not in the tree and not
// served: casting reaches devices and is not rebuilt here. Written from the tree's BelsarioContext:
// the app names the device types the SDK's flows may offer. They are kept, but no cast device is
// ever found here to filter.
package tv.belsario.devices.discovery.filter;

public class DeviceFilterManager {

    private static DeviceFilterManager instance;

    private String[] deviceFilters = new String[0];

    private DeviceFilterManager() {
    }

    public static synchronized DeviceFilterManager getInstance() {
        if (instance == null) {
            instance = new DeviceFilterManager();
        }
        return instance;
    }

    public void setDeviceFilters(String... deviceTypes) {
        deviceFilters = deviceTypes != null ? deviceTypes : new String[0];
    }
}
