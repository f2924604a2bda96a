// Stand-in for the Belsario casting SDK's device model (tv.belsario.core.devices.model), part of
// the SDK's core, which is not in the tree and not served: casting reaches devices and is not
// rebuilt here. Written from the tree's ViewUtils, which picks a device's icon and color from its
// type, model and whether it is the active one, and TextEnricher, which names it in texts. No cast
// device is ever found here, so none is ever made.
package tv.belsario.core.devices.model;

public class DeviceInfo {

    public enum DeviceType {
        PHONE,
        ROKU,
        ROKU_ALT,
        FIRETV,
        CHROMECAST,
        LG,
        LG_ALT,
        SAMSUNG,
        SAMSUNG_ALT,
        SONY_BDP,
        VIZIO,
        VIZIO_ALT,
        SONY_TV,
        SONY_TV_ALT,
        XBOX_ONE;

        // the name shown for the type comes with the SDK's device config, which is not fetched here
        public String displayName;
    }

    public String model;
    public String friendlyName;

    private DeviceType deviceType;
    private boolean active;

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public boolean isActive() {
        return active;
    }
}
