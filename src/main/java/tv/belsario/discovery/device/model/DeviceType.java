package tv.belsario.discovery.device.model;

/**
 * The kind of device a discovered instance is (its platform or brand), as the device instances in
 * discovery/devices report it and DeviceTypeFilters matches it (written from those callers: the kinds
 * they name). FILTERED marks a device the SDK leaves out; UNKNOWN one it cannot place.
 */
public enum DeviceType {
    AMAZON,
    CHROMECAST,
    LG_NETCAST,
    LG_WEBOS,
    ROKU,
    SAMSUNG_LEGACY,
    SAMSUNG_TIZEN,
    SONY_ANDROID_TV,
    SONY_BLURAY,
    SONY_TV,
    VIZIO_SMARTCAST,
    XBOX_ONE,
    WAN_DEVICE,
    WIFI_DEVICE,
    FILTERED,
    UNKNOWN
}
