// Stand-in for the Belsario casting SDK's reachability IP provider
// (tv.belsario.devices.local.info), part of the SDK's core, which is not in the tree and not
// served: casting reaches devices and is not rebuilt here. Written from the tree's callers: the
// SDK's network handlers ask it for this device's internal IP address, which it reads from the
// device's network interfaces.
package tv.belsario.devices.local.info;

import tv.belsario.environment.net.handler.implementations.reachability.LocalReachabilityIpProvider;
import tv.belsario.utils.NetworkUtils;

public class DeviceReachabilityIPProvider implements LocalReachabilityIpProvider {

    @Override
    public String getInternalIp() {
        return new NetworkUtils().getIPV4Address();
    }
}
