/*
 * Builds Vizio device records from resolved services. createDevice gives a VizioCastInstance
 * marked with the VIZIOCAST type and the Vizio manufacturer. The fillBaseInfo override tags the
 * host address, and parseAttributes maps the cid, eth, wifi, mdl and mver TXT entries onto the
 * device.
 */
package tv.belsario.discovery.mdns.device;

import android.net.nsd.NsdServiceInfo;

import androidx.annotation.NonNull;

import java.util.Map;

import tv.belsario.discovery.devices.BaseInstance;
import tv.belsario.discovery.devices.DeviceType2;
import tv.belsario.discovery.devices.VizioCastInstance;

class VizioParser extends BaseServiceParser<VizioCastInstance> {
    private static final String KEY_CID = "cid";
    private static final String KEY_ETH = "eth";
    private static final String KEY_WIFI = "wifi";
    private static final String KEY_MODEL_CODE = "mdl";
    private static final String KEY_MVER = "mver";

    @NonNull
    VizioCastInstance createVizioDevice() {
        VizioCastInstance device = new VizioCastInstance();
        DeviceType2 type = DeviceType2.VIZIOCAST;
        device.deviceType = type;
        device.typeName = type.name();
        device.manufacturer = "Vizio";
        return device;
    }

    @NonNull
    VizioCastInstance createDevice() {
        return createVizioDevice();
    }

    @Override
    protected void fillBaseInfo(@NonNull BaseInstance device, @NonNull NsdServiceInfo serviceInfo) {
        super.fillBaseInfo(device, serviceInfo);
        device.hostAddress = device.hostAddress + "-VIZIO_SMARTCAST";
        // finishSetup runs a second time, now with the suffixed address, because the base call ran
        // with the plain one.
        device.finishSetup();
    }

    void parseAttributes(@NonNull Map<String, byte[]> attributes,
                         @NonNull VizioCastInstance device) {
        // When cid is present, friendlyName and id become "mdns:" plus its value, so a cid of abc
        // gives "mdns:abc", and a cid with no value gives "mdns:UNKNOWN".
        if (attributes.containsKey(KEY_CID)) {
            String cid = getAttribute(KEY_CID, attributes);
            device.friendlyName = "mdns:" + cid;
            device.id = device.friendlyName;
        }

        // The eth value goes into deviceId, and the wifi value below goes into serialNumber.
        if (attributes.containsKey(KEY_ETH)) {
            String ethernetAddress = getAttribute(KEY_ETH, attributes);
            device.deviceId = ethernetAddress;
        }

        if (attributes.containsKey(KEY_WIFI)) {
            String wifiAddress = getAttribute(KEY_WIFI, attributes);
            device.serialNumber = wifiAddress;
        }

        if (attributes.containsKey(KEY_MODEL_CODE)) {
            device.model = getAttribute(KEY_MODEL_CODE, attributes);
        }

        if (attributes.containsKey(KEY_MVER)) {
            device.version = getAttribute(KEY_MVER, attributes);
        }
    }
}
