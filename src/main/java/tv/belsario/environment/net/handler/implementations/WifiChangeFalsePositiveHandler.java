/*
 * Rechecks a reported WiFi change when the device stayed on a connected WiFi, meaning connection
 * type 2 in state 2 both before and after. The check also needs the updated SSID to begin with
 * "TMP" and the internal IP to be unchanged. "TMP" is the prefix WifiUpdateHandler assigns when no
 * usable BSSID is available. The handler reads fields that WifiUpdateHandler and IPUpdateHandler
 * write, so it expects them to have run before it. When all conditions hold, LocalReachability
 * runs with the configured provider, and success clears wifiChanged. Every path completes the
 * callback with true and the same info object.
 */
package tv.belsario.environment.net.handler.implementations;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.handler.INetworkHandler;
import tv.belsario.environment.net.handler.base.BaseNetworkHandler;
import tv.belsario.environment.net.handler.implementations.reachability.LocalReachability;
import tv.belsario.environment.net.handler.implementations.reachability.LocalReachabilityIpProvider;
import tv.belsario.environment.net.info.InternalNetworkInfo;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

/**
 * This is a handler that checks Wifi change true/false positive.
 * This gets Wifi change notification as an input and runs some local reachability checks.
 * If local reachability succeeds, this handler sets Wifi Changed to false.
 * If local reachability fails, the BSSID/SSID both mean that Wifi changes indeed.
 */
public class WifiChangeFalsePositiveHandler extends BaseNetworkHandler {

    /**
     * Supplied by NetworkHandlerFactory. While it is null, validation is skipped and the change
     * stands.
     */
    private LocalReachabilityIpProvider localReachabilityIpProvider;
    /**
     * Replaced by a new instance on every validation. The field keeps only the most recent one.
     */
    private LocalReachability localReachability;

    @Override
    public void doWork(@NonNull InternalNetworkInfo internalNetworkInfo,
                       @NonNull final INetworkHandler.Callback callback) {

        // Connection type 2 with connection state 2 is a connected WiFi
        boolean wasOnWifiBefore = internalNetworkInfo.getCurrentNetworkInfo().getConnectionType() == 2 &&
                internalNetworkInfo.getCurrentNetworkInfo().getConnectionState() == 2;

        boolean isOnWifiNow = internalNetworkInfo.getUpdatedNetworkInfo().getConnectionType() == 2 &&
                internalNetworkInfo.getUpdatedNetworkInfo().getConnectionState() == 2;

        // Requires getSsid to be non-null. Example: "TMP-" followed by a random UUID, as
        // WifiUpdateHandler produces, passes this test.
        boolean isSsidTmp = internalNetworkInfo.getUpdatedNetworkInfo().getSsid().startsWith("TMP") &&
                internalNetworkInfo.getUpdatedNetworkInfo().getSsid().startsWith("TMP");

        // Reflects the ipChanged flag that IPUpdateHandler sets earlier in the chain.
        boolean isInternalIPNotChanged = !internalNetworkInfo.isIpChanged();

        if (wasOnWifiBefore && isOnWifiNow && isSsidTmp && isInternalIPNotChanged) {

            doFalsePositiveValidation(internalNetworkInfo, callback);

        } else {

            log("Skipping WiFi change validation");
            callback.onCompletion(true, internalNetworkInfo);
        }
    }

    /**
     * Runs asynchronously when a provider exists. The callback fires from the reachability result
     * rather than before this method returns.
     */
    void doFalsePositiveValidation(@NonNull final InternalNetworkInfo internalNetworkInfo,
                                   @NonNull final INetworkHandler.Callback callback) {

        if (localReachabilityIpProvider == null) {

            log("Skipping WiFi change validation because localReachabilityIPProvider is not set!");
            callback.onCompletion(true, internalNetworkInfo);

        } else {

            localReachability = new LocalReachability(localReachabilityIpProvider);

            localReachability.localReachabilityChange(new ICommandCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {

                    log("Wifi change false positive detected");
                    // Local reachability held, so the network is treated as unchanged despite the
                    // temporary SSID/BSSID.
                    internalNetworkInfo.setWifiChanged(false);
                    callback.onCompletion(true, internalNetworkInfo);
                }

                @Override
                public void onFailure(BelsarioError error) {
                    log("Wifi change seems to true positive");
                    // wifiChanged keeps the value set earlier, and the chain continues normally.
                    callback.onCompletion(true, internalNetworkInfo);
                }
            });
        }
    }

    public void setLocalReachabilityIPProvider(LocalReachabilityIpProvider localReachabilityIpProvider) {

        this.localReachabilityIpProvider = localReachabilityIpProvider;
    }
}
