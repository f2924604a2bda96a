/*
 * Builds a device of type T from resolved NsdServiceInfo; it must return non-null.
 */
package tv.belsario.discovery.protocol.nsd;

import android.net.nsd.NsdServiceInfo;

import androidx.annotation.NonNull;

import tv.belsario.discovery.device.DiscoveredDevice;

public interface DeviceFactory<T extends DiscoveredDevice> {

    @NonNull
    T createDevice(@NonNull NsdServiceInfo nsdServiceInfo);

}
