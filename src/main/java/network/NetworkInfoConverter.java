/*
 * Adapts the framework's NetworkInfo to the connectivity code's NetworkState through one static
 * method that wraps the info in an anonymous class. Each getter forwards to the wrapped
 * NetworkInfo when it is called, so the wrapper holds no values of its own.
 */
package network;

import android.net.NetworkInfo;

import app.network7.ConnectivityMonitor;

/**
 * Turns the framework's {@link NetworkInfo} into the {@link ConnectivityMonitor.NetworkState} the
 * connectivity code works with.
 */
public final class NetworkInfoConverter {

    /**
     * Only the static method is used; the private constructor keeps the class from being made.
     */
    private NetworkInfoConverter() {
    }

    /**
     * @return a NetworkState reading through to the given NetworkInfo, or null when there is none
     * (no active network).
     */
    public static ConnectivityMonitor.NetworkState toNetworkState(final NetworkInfo info) {
        // Null passes through rather than becoming a disconnected state, so each caller must
        // handle a null result.
        if (info == null) {
            return null;
        }
        return new ConnectivityMonitor.NetworkState() {
            @Override
            public NetworkInfo.DetailedState getDetailedState() {
                return info.getDetailedState();
            }

            @Override
            public NetworkInfo.State getState() {
                return info.getState();
            }

            @Override
            public String getTypeName() {
                return info.getTypeName();
            }

            @Override
            public boolean isAvailable() {
                return info.isAvailable();
            }

            @Override
            public boolean isConnected() {
                return info.isConnected();
            }

            @Override
            public boolean isConnectedOrConnecting() {
                return info.isConnectedOrConnecting();
            }

            @Override
            public boolean isFailover() {
                return info.isFailover();
            }

            @Override
            public int getType() {
                return info.getType();
            }

            @Override
            public String toString() {
                // toString gives the framework's text, so logging the state prints the network
                // details.
                return info.toString();
            }
        };
    }
}
