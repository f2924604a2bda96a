package tv.belsario.environment.net.info;

import androidx.annotation.NonNull;

import tv.belsario.environment.net.manager.INetworkManager;

/**
 * Network info state for one update transaction
 */
public class InternalNetworkInfo {

    // -- Private Fields

    /**
     * This is the network info values at the beginning of this transaction
     */
    private NetworkInfo currentNetworkInfo;

    /**
     * This is the updated network info values obtained now
     */
    private final NetworkInfo newNetworkInfo;

    /**
     * This represents the current values of each network info property (as and when they get determined)
     */
    private final NetworkInfo updatedNetworkInfo;

    /**
     * Identifies this update transaction; fixed at construction.
     */
    private final int transactionId;
    private final INetworkManager networkManager;
    private boolean isConnectivityChanged;
    private boolean isIpChanged;
    private boolean isWifiChanged;

    // -- Constructors


    /**
     * @param currentNetworkInfo NetworkInfo values at the beginning of transaction
     * @param newNetworkInfo     NetworkInfo values obtained now
     */
    public InternalNetworkInfo(int transactionId, @NonNull NetworkInfo currentNetworkInfo, @NonNull NetworkInfo newNetworkInfo, @NonNull INetworkManager networkManager) {

        this.transactionId = transactionId;
        this.currentNetworkInfo = currentNetworkInfo;
        this.newNetworkInfo = newNetworkInfo;

        // Starts empty and is filled property by property as each handler decides its value.
        updatedNetworkInfo = new NetworkInfo();

        this.networkManager = networkManager;
    }

    // -- Public Functions

    @NonNull
    public NetworkInfo getCurrentNetworkInfo() {
        return currentNetworkInfo;
    }

    /**
     * @return network info obtained now
     */
    @NonNull
    public NetworkInfo getNewNetworkInfo() {
        return newNetworkInfo;
    }

    public int getTransactionId() {
        return transactionId;
    }

    /**
     * @return network info that would have updated values
     */
    @NonNull
    public NetworkInfo getUpdatedNetworkInfo() {
        return updatedNetworkInfo;
    }

    public boolean isConnectivityChanged() {
        return isConnectivityChanged;
    }

    public boolean isIpChanged() {
        return isIpChanged;
    }

    public boolean isWifiChanged() {
        return isWifiChanged;
    }

    public void refreshCurrentNetworkInfo() {
        // Replaces the starting snapshot with a fresh copy of the manager's current info; new and
        // updated info are left as they are.
        currentNetworkInfo = new NetworkInfo(networkManager.getNetworkInfo());
    }

    /**
     * The change flags start false and are set by the handlers for their part of the transaction.
     */
    public void setConnectivityChanged(boolean connectivityChanged) {
        isConnectivityChanged = connectivityChanged;
    }

    public void setIpChanged(boolean ipChanged) {
        isIpChanged = ipChanged;
    }

    public void setWifiChanged(boolean wifiChanged) {
        isWifiChanged = wifiChanged;
    }
}
