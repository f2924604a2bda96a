/*
 * Turns connectivity broadcasts into this package's NetworkInfo snapshots for the base manager. A
 * receiver registered on the application reads the active network from ConnectivityManager on each
 * broadcast, and the constructor does the same read once at start-up. Both paths pass the platform
 * NetworkInfo, possibly null, to the private converter, which builds a fresh snapshot with only
 * connection state and type filled in and hands it to the inherited onNetworkInfoChange.
 */
package tv.belsario.environment.net.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import tv.belsario.environment.EnvironmentOptions;
import tv.belsario.utils.Async.AsyncManager;

/**
 * NetworkManager driven by connectivity change broadcasts.
 */
public class LegacyNetworkManager extends NetworkManager {

    //********************************************************************************
    //
    // WifiConnectivityReceiver
    //
    // Receiver for Connectivity Changes
    //
    //********************************************************************************

    private class WifiConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing active network is passed on as null, which becomes a disconnected, NONE
            // snapshot.
            NetworkInfo androidNetworkInfo = null;
            // If the service lookup returns null, the broadcast is still forwarded, as a null
            // network.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                androidNetworkInfo = cm.getActiveNetworkInfo();
            }

            onNetworkInfoChange(androidNetworkInfo);
        }
    }

    //********************************************************************************
    //
    // Constructor & Helpers
    //
    //********************************************************************************

    public LegacyNetworkManager(@NonNull Application application, @NonNull EnvironmentOptions environmentOptions) {
        super(application, environmentOptions);

        // Register receiver for extracting limited network info (connection state/type)
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        WifiConnectivityReceiver connectivityReceiver = new WifiConnectivityReceiver();
        // Registration happens before the initial read below, so changes after that read still
        // reach onReceive.
        application.registerReceiver(connectivityReceiver, intentFilter);

        final ConnectivityManager cm;
        cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without a ConnectivityManager no initial snapshot is pushed, and the base keeps its
        // default DISCONNECTED, NONE info.
        if (cm != null) {
            NetworkInfo activeInfo = cm.getActiveNetworkInfo();
            onNetworkInfoChange(activeInfo);
        }
    }

    /**
     * Overload for the platform type; the call inside the Runnable resolves to the base-class
     * method because ourInfo is this package's NetworkInfo, not the android.net one.
     */
    private void onNetworkInfoChange(final NetworkInfo info) {
        AsyncManager.runInBackground(new Runnable() {
            @Override
            public void run() {
                tv.belsario.environment.net.info.NetworkInfo ourInfo = new tv.belsario.environment.net.info.NetworkInfo();

                // For null, ourInfo keeps its defaults: DISCONNECTED, NONE and empty strings.
                // Otherwise, for example, a platform network that is connecting but not yet
                // connected maps to CONNECTING. SSID, BSSID and IP fields stay empty either way.
                if (info != null) {
                    ourInfo.setConnectionState(tv.belsario.environment.net.info.NetworkInfo.toConnectionState(info));
                    ourInfo.setConnectionType(tv.belsario.environment.net.info.NetworkInfo.toConnectionType(info));
                }

                onNetworkInfoChange(ourInfo);
            }
        });
    }
}
