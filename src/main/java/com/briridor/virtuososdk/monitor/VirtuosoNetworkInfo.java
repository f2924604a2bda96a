package com.briridor.virtuososdk.monitor;

import android.net.NetworkInfo;

import androidx.annotation.Nullable;

/** An implementation of the IConnectivityMonitor.INetworkInfo interface that wraps around
 * an android.net.NetworkInfo object. */
public class VirtuosoNetworkInfo implements IConnectivityMonitor.INetworkInfo {

    /** Creates a VirtuosoNetworkInfo from an android.net.NetworkInfo object. If null is passed in it
     * will return null. */
    public static IConnectivityMonitor.INetworkInfo wrapNetworkInfo(@Nullable final NetworkInfo info) {
        // Lets callers pass through a null NetworkInfo from the platform without a separate check.
        return info != null ? new VirtuosoNetworkInfo(info) : null;
    }

    /** Creates an IConnectivityMonitor.INetworkInfo from the given android.net.NetworkInfo
     * object. */
    public VirtuosoNetworkInfo(android.net.NetworkInfo nwInfo) {
        // The wrapped object is not checked, so a null passed here surfaces later as a
        // NullPointerException from any getter.
        networkInfo = nwInfo;
    }

    /** Wrapped android.net.NetworkInfo object */
    private android.net.NetworkInfo networkInfo;

    @Override
    public android.net.NetworkInfo.DetailedState getDetailedState() {
        // Every getter delegates directly, so the values follow the wrapped object rather than a
        // copy taken at construction.
        return networkInfo.getDetailedState();
    }

    @Override
    public android.net.NetworkInfo.State getState() {
        return networkInfo.getState();
    }

    @Override
    public int getType() {
        return networkInfo.getType();
    }

    @Override
    public String getTypeName() {
        return networkInfo.getTypeName();
    }

    @Override
    public boolean isAvailable() {
        return networkInfo.isAvailable();
    }

    @Override
    public boolean isConnected() {
        return networkInfo.isConnected();
    }

    @Override
    public boolean isConnectedOrConnecting() {
        return networkInfo.isConnectedOrConnecting();
    }

}
