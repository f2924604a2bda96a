/*
 * Contract for watching network connectivity. Listeners added with addListener receive each change
 * as a NetworkState plus a no-connectivity flag. getActiveNetwork reports the current network's
 * state, and release ends monitoring. NetworkState mirrors the fields of Android's NetworkInfo.
 */
package app.network7;

import android.content.Context;
import android.net.NetworkInfo;

public interface ConnectivityMonitor {

    interface ConnectivityListener {
        void onConnectivityChange(NetworkState networkState, boolean noConnectivity);
    }

    interface NetworkState {
        NetworkInfo.DetailedState getDetailedState();

        NetworkInfo.State getState();

        String getTypeName();

        boolean isAvailable();

        boolean isConnected();

        boolean isConnectedOrConnecting();

        boolean isFailover();

        int getType();
    }

    void release();

    void addListener(ConnectivityListener connectivityListener);

    void removeListener(ConnectivityListener connectivityListener);

    NetworkState getActiveNetwork(Context context);
}
