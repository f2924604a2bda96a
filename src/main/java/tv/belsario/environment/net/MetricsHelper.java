/*
 * Turns network state snapshots into metric properties and logs them as network-monitor input or
 * output events through a BelsarioMetrics sink built in the constructor. Each capture method fills
 * a fresh MetricsProperties with BSSID, SSID, internal IP, connection state and connection type
 * taken from one or two NetworkInfo objects, then adds the app state from AppStateMonitor and the
 * wifi-on count from the injected network manager, and logs exactly one event. The package-private
 * two-argument variants accept null NetworkInfo in the marked positions and record "UNKNOWN" for
 * every field of a missing object. The network manager and metrics sink are the only state, and
 * they are shared by every call.
 */
package tv.belsario.environment.net;

import android.content.Context;

import androidx.annotation.NonNull;

import tv.belsario.config.api.ConfigDBException;
import tv.belsario.config.api.ConfigManager;
import tv.belsario.environment.net.info.NetworkInfo;
import tv.belsario.environment.net.manager.INetworkManager;
import tv.belsario.metrics.IMetrics;
import tv.belsario.metrics.MetricsEvent;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.metrics.BelsarioMetrics;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;

public class MetricsHelper {

    /**
     * Read on every capture to supply WIFI_ON_COUNT, so it must be non-null before any capture
     * method runs.
     */
    private INetworkManager networkManager;
    /**
     * Receives every event this helper logs; it is assigned once, in the constructor.
     */
    private IMetrics metrics;

    public MetricsHelper(Context context, INetworkManager networkManager) {
        // The metrics sink is created here from the shared ConfigManager, so each helper owns its
        // own BelsarioMetrics instance.
        metrics = new BelsarioMetrics(context, ConfigManager.getInstance());
        this.networkManager = networkManager;
    }

    // ----------------------------------------------------------------------------------------
    // Private
    // ----------------------------------------------------------------------------------------
    private String getExternalIpAddress() {
        // Fallback kept when the config lookup throws, so callers always get a string rather than
        // an exception.
        String externalIPV4Address = "UNKNOWN";
        try {
            externalIPV4Address = ConfigManager.getInstance().getExternalIPV4Address();
        } catch (ConfigDBException e) {
            // no op
        }
        return externalIPV4Address;
    }

    // ----------------------------------------------------------------------------------------
    // Public
    // ----------------------------------------------------------------------------------------
    public void captureInputEvent(@NonNull NetworkInfo networkInfo) {
        // Logs the single known network as the active network under NETWORK_MONITOR_INPUT;
        // networkInfo must be non-null because its getters are called without checks.
        MetricsProperties metricsWrapper = new MetricsProperties();

        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_BSSID, networkInfo.getBssid());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_SSID, networkInfo.getSsid());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_INTERNAL_IP, networkInfo.getInternalIpAddress());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_CONNECTION_STATE, networkInfo.getConnectionStateString());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_CONNECTION_TYPE, networkInfo.getConnectionTypeString());
        // Launching counts as foreground here, so a capture taken during app start-up is recorded
        // as "FOREGROUND" rather than "BACKGROUND".
        boolean isAppInForeground = AppStateMonitor.getInstance().isAppInForeground() || AppStateMonitor.getInstance().isAppLaunching();
        metricsWrapper.put(MetricsProperties.Key.APP_STATE, isAppInForeground ? "FOREGROUND" : "BACKGROUND");
        // The wifi-on count comes from the network manager at capture time, not from networkInfo.
        metricsWrapper.put(MetricsProperties.Key.WIFI_ON_COUNT, networkManager.getWifiOnCount());
        metrics.log(MetricsEvent.NETWORK_MONITOR_INPUT, metricsWrapper);
    }

    /**
     * Records both the callback's view of the network (CALLBACK_* keys) and the incoming one
     * (ACTIVE_* keys) in one input event; either argument may be null.
     */
    void captureInputEventWithCallback(NetworkInfo callbackNetworkInfo, NetworkInfo incomingNetworkInfo) {
        MetricsProperties metricsWrapper = new MetricsProperties();

        // Each field checks for null separately, so a null callbackNetworkInfo yields five
        // "UNKNOWN" values instead of a NullPointerException.
        metricsWrapper.put(MetricsProperties.Key.CALLBACK_NETWORK_INFO_BSSID, callbackNetworkInfo != null ? callbackNetworkInfo.getBssid() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.CALLBACK_NETWORK_INFO_SSID, callbackNetworkInfo != null ? callbackNetworkInfo.getSsid() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.CALLBACK_NETWORK_INFO_INTERNAL_IP, callbackNetworkInfo != null ? callbackNetworkInfo.getInternalIpAddress() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.CALLBACK_NETWORK_INFO_CONNECTION_STATE, callbackNetworkInfo != null ? callbackNetworkInfo.getConnectionStateString() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.CALLBACK_NETWORK_INFO_CONNECTION_TYPE, callbackNetworkInfo != null ? callbackNetworkInfo.getConnectionTypeString() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_BSSID, incomingNetworkInfo != null ? incomingNetworkInfo.getBssid() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_SSID, incomingNetworkInfo != null ? incomingNetworkInfo.getSsid() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_INTERNAL_IP, incomingNetworkInfo != null ? incomingNetworkInfo.getInternalIpAddress() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_CONNECTION_STATE, incomingNetworkInfo != null ? incomingNetworkInfo.getConnectionStateString() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_CONNECTION_TYPE, incomingNetworkInfo != null ? incomingNetworkInfo.getConnectionTypeString() : "UNKNOWN");
        // Unlike the single-argument capture methods, only isAppInForeground is consulted here, so
        // a launching app is reported as "BACKGROUND".
        boolean isAppInForeground = AppStateMonitor.getInstance().isAppInForeground();
        metricsWrapper.put(MetricsProperties.Key.APP_STATE, isAppInForeground ? "FOREGROUND" : "BACKGROUND");
        metricsWrapper.put(MetricsProperties.Key.WIFI_ON_COUNT, networkManager.getWifiOnCount());
        metrics.log(MetricsEvent.NETWORK_MONITOR_INPUT, metricsWrapper);
    }


    /**
     * Same property set as the single-argument input capture, but logged as NETWORK_MONITOR_OUTPUT
     * so the result of processing can be compared with what came in.
     */
    public void captureOutputEvent(@NonNull NetworkInfo networkInfo) {
        MetricsProperties metricsWrapper = new MetricsProperties();

        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_BSSID, networkInfo.getBssid());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_SSID, networkInfo.getSsid());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_INTERNAL_IP, networkInfo.getInternalIpAddress());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_CONNECTION_STATE, networkInfo.getConnectionStateString());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_CONNECTION_TYPE, networkInfo.getConnectionTypeString());
        boolean isAppInForeground = AppStateMonitor.getInstance().isAppInForeground() || AppStateMonitor.getInstance().isAppLaunching();
        metricsWrapper.put(MetricsProperties.Key.APP_STATE, isAppInForeground ? "FOREGROUND" :  "BACKGROUND");
        metricsWrapper.put(MetricsProperties.Key.WIFI_ON_COUNT, networkManager.getWifiOnCount());
        metrics.log(MetricsEvent.NETWORK_MONITOR_OUTPUT, metricsWrapper);
    }

    /**
     * Overload that logs an intent-supplied network (INTENT_* keys, may be null) next to the
     * current active network (ACTIVE_* keys, must be non-null) as one input event.
     */
    void captureInputEvent(NetworkInfo incomingNetworkInfo, @NonNull NetworkInfo activeNetworkInfo) {
        MetricsProperties metricsWrapper = new MetricsProperties();

        // A null incomingNetworkInfo fills all INTENT_* keys with "UNKNOWN".
        metricsWrapper.put(MetricsProperties.Key.INTENT_NETWORK_INFO_BSSID, incomingNetworkInfo != null ? incomingNetworkInfo.getBssid() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.INTENT_NETWORK_INFO_SSID, incomingNetworkInfo != null ? incomingNetworkInfo.getSsid() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.INTENT_NETWORK_INFO_INTERNAL_IP, incomingNetworkInfo != null ? incomingNetworkInfo.getInternalIpAddress() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.INTENT_NETWORK_INFO_CONNECTION_STATE, incomingNetworkInfo != null ? incomingNetworkInfo.getConnectionStateString() : "UNKNOWN");
        metricsWrapper.put(MetricsProperties.Key.INTENT_NETWORK_INFO_CONNECTION_TYPE, incomingNetworkInfo != null ? incomingNetworkInfo.getConnectionTypeString() : "UNKNOWN");

        // activeNetworkInfo is dereferenced with no null check, so its @NonNull annotation is a
        // real precondition.
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_BSSID, activeNetworkInfo.getBssid());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_SSID, activeNetworkInfo.getSsid());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_INTERNAL_IP, activeNetworkInfo.getInternalIpAddress());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_CONNECTION_STATE, activeNetworkInfo.getConnectionStateString());
        metricsWrapper.put(MetricsProperties.Key.ACTIVE_NETWORK_INFO_CONNECTION_TYPE, activeNetworkInfo.getConnectionTypeString());
        // As in the callback variant, the launching state is not counted, so only a foreground app
        // reports "FOREGROUND".
        boolean isAppInForeground = AppStateMonitor.getInstance().isAppInForeground();
        metricsWrapper.put(MetricsProperties.Key.APP_STATE, isAppInForeground ? "FOREGROUND" :  "BACKGROUND");
        metricsWrapper.put(MetricsProperties.Key.WIFI_ON_COUNT, networkManager.getWifiOnCount());
        metrics.log(MetricsEvent.NETWORK_MONITOR_INPUT, metricsWrapper);
    }

}
