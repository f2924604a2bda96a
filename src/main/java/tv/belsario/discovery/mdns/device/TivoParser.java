/*
 * Builds TiVo device records. createDevice gives a VizioCastInstance marked with the TIVO type and
 * the Tivo manufacturer, and parseAttributes fills the serial number, name and model from the TSN
 * and platformName TXT entries.
 */
package tv.belsario.discovery.mdns.device;

import androidx.annotation.NonNull;

import java.util.Map;

import tv.belsario.discovery.devices.DeviceType2;
import tv.belsario.discovery.devices.VizioCastInstance;

class TivoParser extends BaseServiceParser<VizioCastInstance> {
    private static final String KEY_PLATFORM_NAME = "platformName";
    private static final String KEY_TSN = "TSN";

    @NonNull
    VizioCastInstance createTivoDevice() {
        VizioCastInstance device = new VizioCastInstance();
        DeviceType2 type = DeviceType2.TIVO;
        device.deviceType = type;
        device.typeName = type.name();
        device.manufacturer = "Tivo";
        return device;
    }

    @NonNull
    VizioCastInstance createDevice() {
        return createTivoDevice();
    }


    void parseAttributes(@NonNull Map<String, byte[]> attributes,
                         @NonNull VizioCastInstance device) {
        // When TSN is present, it becomes the serial number and also replaces the service name
        // that fillBaseInfo put in friendlyName and id.
        if (attributes.containsKey(KEY_TSN)) {
            String serialNumber = getAttribute(KEY_TSN, attributes);
            device.friendlyName = serialNumber;
            device.serialNumber = serialNumber;
            device.id = serialNumber;
        }

        if (attributes.containsKey(KEY_PLATFORM_NAME)) {
            device.model = getAttribute(KEY_PLATFORM_NAME, attributes);
        }
    }
}
