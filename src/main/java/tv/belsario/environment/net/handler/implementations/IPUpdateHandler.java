/*
 * Decides whether the device's internal IPv4 address changed. It compares the address held in the
 * current network info with the one NetworkUtils reads now. The outcome goes to the ipChanged flag
 * and to the internal address of the updated network info, and the callback always completes with
 * true. A change is reported only when the two addresses differ and the transition is neither type
 * 2 state 2 to type 1, nor type 1 to type 1. In those cases the previous address is kept.
 */
package tv.belsario.environment.net.handler.implementations;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.handler.INetworkHandler;
import tv.belsario.environment.net.handler.base.BaseNetworkHandler;
import tv.belsario.environment.net.info.InternalNetworkInfo;
import tv.belsario.utils.NetworkUtils;

public class IPUpdateHandler extends BaseNetworkHandler {

    /**
     * Built internally by the no-argument constructor, or passed in through the second constructor
     * so the address source can be replaced.
     */
    private final NetworkUtils networkUtils;

    public IPUpdateHandler() {

        networkUtils = new NetworkUtils();
    }

    @Override
    public void doWork(@NonNull InternalNetworkInfo internalNetworkInfo, @NonNull INetworkHandler.Callback callback) {

        // Must not be null, because equals is called on it further down.
        String previousInternalIpAddr = internalNetworkInfo.getCurrentNetworkInfo().getInternalIpAddress();

        String currentInternalIpAddr = networkUtils.getIPV4Address();

        // Check if the previous connection was a connected WiFi one (type 2, state 2) and the new one is of type 1
        boolean isWifiReconnect = false;

        int previousConnectionType = internalNetworkInfo.getCurrentNetworkInfo().getConnectionType();
        int previousConnectionState = internalNetworkInfo.getCurrentNetworkInfo().getConnectionState();

        int currentConnectionType = internalNetworkInfo.getNewNetworkInfo().getConnectionType();
        int currentConnectionState = internalNetworkInfo.getNewNetworkInfo().getConnectionState();

        // Example: previous type 2 in state 2 and new type 1 counts as a reconnect. The IP is then
        // reported unchanged even if the addresses differ.
        if (previousConnectionType == 2 &&
                previousConnectionState == 2 &&
                currentConnectionType == 1) {
            isWifiReconnect = true;
        }

        // Check if both the previous and the new connection are of type 1
        boolean isWifiToWifi = false;

        if (previousConnectionType == 1 &&
                currentConnectionType == 1) {
            isWifiToWifi = true;
        }

        boolean isInternalIpChanged = !previousInternalIpAddr.equals(currentInternalIpAddr);


        if (isWifiReconnect || isWifiToWifi || !isInternalIpChanged) { // no change in internal ip address

            log("Internal IP did NOT change %s = %s",
                    previousInternalIpAddr, currentInternalIpAddr);

            // Either transition flag or equal addresses land here. The updated info keeps the old
            // address, so it also discards the newly read one.
            internalNetworkInfo.setIpChanged(false);
            internalNetworkInfo.getUpdatedNetworkInfo().setInternalIpAddress(
                    previousInternalIpAddr);

        } else { // internal ip address changed

            log("Internal IP changed from %s > to %s",
                    previousInternalIpAddr, currentInternalIpAddr);

            internalNetworkInfo.setIpChanged(true);
            internalNetworkInfo.getUpdatedNetworkInfo().setInternalIpAddress(
                    currentInternalIpAddr);
        }

        // Both branches report success, so the next handler always runs.
        callback.onCompletion(true, internalNetworkInfo);
    }

    /**
     * Lets the caller supply its own NetworkUtils instead of the default one.
     */
    public IPUpdateHandler(NetworkUtils networkUtils) {

        this.networkUtils = networkUtils;
    }
}
