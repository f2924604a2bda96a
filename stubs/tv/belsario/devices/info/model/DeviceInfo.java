// Stand-in for the Belsario casting SDK's cast device info (tv.belsario.devices.info.model), part
// of the SDK's core, which is not in the tree and not served: casting reaches devices and is not
// rebuilt here. Written from the tree's callers: a found cast device's ids, names and type. No cast
// device is ever found here, so none is ever made.
package tv.belsario.devices.info.model;

public class DeviceInfo {

    public static class DeviceType {

        public final String mConfigName;

        public DeviceType(String configName) {
            mConfigName = configName;
        }
    }

    public String mBelsarioUniqueDeviceID;
    public String mFriendlyName;
    public String mModelName;
    public String mModelNumber;
    public String mManufacturer;

    private DeviceType deviceType;

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
