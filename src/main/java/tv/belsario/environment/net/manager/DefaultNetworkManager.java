/*
 * A do-nothing INetworkManager that always reports a disconnected device. Callbacks are neither
 * stored nor called, the network id is "UNKNOWN", the wifi-on count is zero and both connection
 * checks return false.
 */
package tv.belsario.environment.net.manager;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.info.NetworkInfo;

public class DefaultNetworkManager implements INetworkManager {

    @Override
    public void addNetworkChangeCallback(@NonNull NetworkChangeCallback callback) {
    }

    @Override
    @NonNull
    public String getDefaultNetworkId() {
        return "UNKNOWN";
    }

    @Override
    @NonNull
    public NetworkInfo getNetworkInfo() {
        // Builds a fresh default instance (DISCONNECTED, NONE, empty strings) on every call, so a
        // caller that changes it affects nothing shared.
        return new NetworkInfo();
    }

    @Override
    public int getWifiOnCount() {
        return 0;
    }

    @Override
    public boolean isConnectedToCellularNetwork() {
        return false;
    }

    @Override
    public boolean isConnectedToLocalNetwork() {
        return false;
    }

    @Override
    public void removeNetworkChangeCallback(@NonNull NetworkChangeCallback callback) {
    }
}
