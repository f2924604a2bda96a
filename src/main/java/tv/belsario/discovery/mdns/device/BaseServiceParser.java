/*
 * Shared steps for parsers that turn a resolved NsdServiceInfo into a device. parse creates the
 * device through the subclass, fills in the address and names, and then applies TXT attributes, so
 * any attribute the subclass reads overrides the base values.
 */
package tv.belsario.discovery.mdns.device;

import android.net.nsd.NsdServiceInfo;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import tv.belsario.discovery.devices.BaseInstance;

/**
 * Base for parsers that turn a resolved mDNS service into a device instance.
 */
abstract class BaseServiceParser<T extends BaseInstance> implements ServiceParser {
    /**
     * Decodes a TXT value as UTF-8; when the key has no value, the null array makes the String
     * constructor throw and "UNKNOWN" is returned instead.
     */
    protected String getAttribute(@NonNull String key, @NonNull Map<String, byte[]> attributes) {
        try {
            return new String(attributes.get(key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    @NonNull
    @Override
    public T parse(@NonNull NsdServiceInfo serviceInfo) {
        T device = createDevice();
        // Base info is filled before the attributes, so subclass attribute handling can replace
        // friendlyName and id.
        fillBaseInfo(device, serviceInfo);
        Map<String, byte[]> attributes = serviceInfo.getAttributes();
        if (attributes != null) {
            parseAttributes(attributes, device);
        }
        return device;
    }

    protected void fillBaseInfo(@NonNull BaseInstance device, @NonNull NsdServiceInfo serviceInfo) {
        // hostAddress is set before finishSetup runs.
        device.hostAddress = serviceInfo.getHost().getHostAddress();
        device.finishSetup();
        device.friendlyName = serviceInfo.getServiceName();
        device.serviceName = serviceInfo.getServiceName();
        device.id = serviceInfo.getServiceName();
    }

    @NonNull
    abstract T createDevice();

    abstract void parseAttributes(@NonNull Map<String, byte[]> attributes, @NonNull T device);
}
