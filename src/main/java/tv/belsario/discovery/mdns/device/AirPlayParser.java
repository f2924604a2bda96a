/*
 * Builds AirPlay device records. createDevice gives a VizioCastInstance marked with the AIRPLAY
 * type and the Apple manufacturer, and parseAttributes overwrites its fields from the TXT entries
 * of the resolved service.
 */
package tv.belsario.discovery.mdns.device;

import androidx.annotation.NonNull;

import java.util.Map;

import tv.belsario.discovery.devices.DeviceType2;
import tv.belsario.discovery.devices.VizioCastInstance;

class AirPlayParser extends BaseServiceParser<VizioCastInstance> {
    private static final String KEY_DEVICE_ID = "deviceid";
    private static final String KEY_MODEL = "model";
    private static final String KEY_OS_VERSION = "osvers";

    @NonNull
    VizioCastInstance createAirPlayDevice() {
        VizioCastInstance device = new VizioCastInstance();
        DeviceType2 type = DeviceType2.AIRPLAY;
        device.deviceType = type;
        device.typeName = type.name();
        device.manufacturer = "Apple";
        return device;
    }

    @NonNull
    VizioCastInstance createDevice() {
        return createAirPlayDevice();
    }

    void parseAttributes(@NonNull Map<String, byte[]> attributes,
                         @NonNull VizioCastInstance device) {
        // When deviceid is present, it replaces the service name that fillBaseInfo put in
        // friendlyName and id.
        if (attributes.containsKey(KEY_DEVICE_ID)) {
            String deviceId = getAttribute(KEY_DEVICE_ID, attributes);
            device.friendlyName = deviceId;
            device.deviceId = deviceId;
            device.id = deviceId;
        }

        // A single model value fills both model and modelNumber.
        if (attributes.containsKey(KEY_MODEL)) {
            String model = getAttribute(KEY_MODEL, attributes);
            device.model = model;
            device.modelNumber = model;
        }

        if (attributes.containsKey(KEY_OS_VERSION)) {
            device.version = getAttribute(KEY_OS_VERSION, attributes);
        }
    }
}
