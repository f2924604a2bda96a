/*
 * Declares a network-state service: callers ask whether the device is on a local or cellular
 * network, read the default network id, a NetworkInfo snapshot and a wifi-on count, and register
 * callbacks that receive a NetworkInfo through onNetworkInfoChange.
 */
package tv.belsario.environment.net.manager;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.info.NetworkInfo;

public interface INetworkManager {

    public boolean isConnectedToLocalNetwork();
    public boolean isConnectedToCellularNetwork();
    @NonNull
    public String getDefaultNetworkId();
    @NonNull
    public NetworkInfo getNetworkInfo();
    public int getWifiOnCount();
    public void addNetworkChangeCallback(@NonNull NetworkChangeCallback callback);
    public void removeNetworkChangeCallback(@NonNull NetworkChangeCallback callback);

    public interface NetworkChangeCallback {

        void onNetworkInfoChange(@NonNull NetworkInfo networkInfo);
    }
}
