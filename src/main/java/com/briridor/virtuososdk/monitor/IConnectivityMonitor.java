package com.briridor.virtuososdk.monitor;

import android.content.Context;

/**
 * Watches the device's network connectivity and tells registered observers when it changes.
 */
public interface IConnectivityMonitor {

    /**
     * Network state as the SDK sees it; wraps android.net.NetworkInfo (see VirtuosoNetworkInfo).
     */
    interface INetworkInfo {
        android.net.NetworkInfo.DetailedState getDetailedState();

        android.net.NetworkInfo.State getState();

        int getType();

        String getTypeName();

        boolean isAvailable();

        boolean isConnected();

        boolean isConnectedOrConnecting();
    }

    /**
     * Observer of connectivity changes.
     */
    interface IOnConnectivityChangeObserver {
        /**
         * @param newInfo    the network now active, or null when there is none
         * @param isFailover true when the change is a failover to another network
         */
        void onConnectivityChange(INetworkInfo newInfo, boolean isFailover);
    }

    void addObserver(IOnConnectivityChangeObserver observer);

    void removeObserver(IOnConnectivityChangeObserver observer);

    /**
     * Reads the active network now.
     */
    INetworkInfo getUpdatedNetworkInfo(Context ctx);

    /**
     * Stops watching and drops the observers.
     */
    void release();
}
