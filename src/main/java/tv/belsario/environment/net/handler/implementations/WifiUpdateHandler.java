/*
 * Writes the connected WiFi SSID and BSSID, read from WifiManager, into the updated network info
 * and sets the wifiChanged flag. Any new connection of type 2 sets the flag to true, but the
 * identifiers are only written when the state is also 2. Every other type sets the flag to false.
 * When no connection info is available the identifiers are empty strings. When the BSSID is
 * missing or the placeholder value, both are random "TMP"-prefixed strings, which
 * WifiChangeFalsePositiveHandler later recognizes. The Context comes from setContext, which
 * NetworkHandlerFactory calls at construction.
 */
package tv.belsario.environment.net.handler.implementations;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import java.util.UUID;

import tv.belsario.environment.net.handler.INetworkHandler;
import tv.belsario.environment.net.handler.base.BaseNetworkHandler;
import tv.belsario.environment.net.info.InternalNetworkInfo;

/**
 * This network handler attempts to update the SSID/BSSID
 * of a WiFi connection using WifiManager.
 */
public class WifiUpdateHandler extends BaseNetworkHandler {

    /**
     * Holds a non-null SSID/BSSID pair, so doWork can write both fields without null checks.
     */
    private static class WifiInfo {

        @NonNull final String ssid;
        @NonNull final String bssid;

        WifiInfo(@NonNull String ssid, @NonNull String bssid) {

            this.ssid = ssid;
            this.bssid = bssid;
        }
    }

    private Context context;

    @NonNull
    private WifiInfo getWifiInfo() {

        // A null context or a missing service both lead to the empty pair below.
        WifiManager wifiMgr = context != null ? (WifiManager) context.getSystemService(Context.WIFI_SERVICE) : null;
        android.net.wifi.WifiInfo wifiInfo = wifiMgr != null ? wifiMgr.getConnectionInfo() : null;

        if (wifiInfo == null) {

            // Return empty SSID/BSSID
            return new WifiInfo("", "");

        } else {

            String bssid = wifiInfo.getBSSID();

            // A missing or placeholder BSSID gives no usable network identity
            if (bssid == null || "02:00:00:00:00:00".equals(bssid)) {

                // Assigned a random SSID/BSSID in such cases
                return new WifiInfo(
                        String.format("%s-%s", "TMP", UUID.randomUUID()),
                        String.format("%s-%s", "TMP", UUID.randomUUID()));

            } else {

                return new WifiInfo(wifiInfo.getSSID(), bssid);
            }
        }
    }

    @Override
    public void doWork(@NonNull InternalNetworkInfo internalNetworkInfo, @NonNull INetworkHandler.Callback callback) {

        int connectionType = internalNetworkInfo.getNewNetworkInfo().getConnectionType();
        int connectionState = internalNetworkInfo.getNewNetworkInfo().getConnectionState();

        // Connection type 2 is WiFi, connection state 2 is connected
        if (connectionType == 2) {

            // Stays empty when the state is not 2. It is then used only in the log, and the
            // updated info is left as it was.
            WifiInfo wifiInfo = new WifiInfo("", "");

            if (connectionState == 2) {

                wifiInfo = getWifiInfo();
                internalNetworkInfo.getUpdatedNetworkInfo().setSsid(wifiInfo.ssid);
                internalNetworkInfo.getUpdatedNetworkInfo().setBssid(wifiInfo.bssid);
            }

            log("SSID/BSSID changed %s/%s -> %s/%s",
                    internalNetworkInfo.getNewNetworkInfo().getSsid(),
                    internalNetworkInfo.getNewNetworkInfo().getBssid(),
                    wifiInfo.ssid,
                    wifiInfo.bssid);

            // Set for any type 2 connection. The old and new SSID/BSSID are not compared before
            // setting it.
            internalNetworkInfo.setWifiChanged(true);

        } else {

            log("SSID/BSSID did not update");
            internalNetworkInfo.setWifiChanged(false);
        }

        // Every path reports success and passes on the same info object.
        callback.onCompletion(true, internalNetworkInfo);
    }

    /**
     * Called by NetworkHandlerFactory with the application context it stored, which may be null if
     * none was set.
     */
    public void setContext(@NonNull Context context) {

        this.context = context;
    }
}
