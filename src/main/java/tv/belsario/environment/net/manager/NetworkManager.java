/*
 * Keeps the current network snapshot and publishes changes to registered callbacks. Each incoming
 * snapshot is wrapped with a fresh transaction id and a copy of the current info, then passed
 * through the handler chain built from EnvironmentOptions, or applied directly if there is none.
 * Applying merges only the field groups the InternalNetworkInfo flags as changed into a copy,
 * swaps that copy in, stamps it with a new random session id and notifies callbacks. Updates are
 * serialized on updateNetworkInfoLock, while the callback set and the snapshot accessors use this
 * object's monitor.
 */
package tv.belsario.environment.net.manager;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.collection.ArraySet;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.environment.EnvironmentOptions;
import tv.belsario.environment.net.handler.INetworkHandler;
import tv.belsario.environment.net.handler.factory.NetworkHandlerFactory;
import tv.belsario.environment.net.info.InternalNetworkInfo;
import tv.belsario.environment.net.info.NetworkInfo;
import tv.belsario.utils.Logger;

/**
 * Base class for managing network connections.
 */
abstract class NetworkManager implements INetworkManager {

    /**
     * getClass() yields the runtime subclass, so a LegacyNetworkManager logs under
     * "LegacyNetworkManager".
     */
    protected final String LOG_TAG = getClass().getSimpleName();

    private Application application;         // Reference to owning Application
    private final Object updateNetworkInfoLock = new Object();

    // Handler invoked on connectivity changes
    private INetworkHandler networkHandler;

    // Callbacks registered using addNetworkChangeCallback()
    final Set<NetworkChangeCallback> networkCallbacks;
    /**
     * Counts updates where the WiFi details changed and the merged snapshot was connected over
     * WIFI or ETHERNET.
     */
    private final AtomicInteger wifiOnCount;
    /**
     * Numbers each InternalNetworkInfo built in onNetworkInfoChange; the first one gets 1.
     */
    private final AtomicInteger transactionId;

    // Current connection state
    private volatile NetworkInfo networkInfo;

    //********************************************************************************
    //
    // CONSTRUCTOR & HELPERS
    //
    //********************************************************************************

    //--------------------------------------------------------------------------------
    //
    // Constructor
    //
    //--------------------------------------------------------------------------------

    NetworkManager(@NonNull Application application, @NonNull EnvironmentOptions environmentOptions) {
        this.application = application;
        // ArraySet acts as the callback Set; add and remove are synchronized on this
        // manager, and dispatch iterates a copy taken under that lock.
        this.networkCallbacks = new ArraySet<>();
        // Starts as DISCONNECTED, NONE with empty strings, so getNetworkInfo never returns null
        // before the first update.
        this.networkInfo = new NetworkInfo();
        this.transactionId = new AtomicInteger();
        this.wifiOnCount = new AtomicInteger();
        // May yield null, in which case onNetworkInfoChange applies updates directly.
        this.networkHandler = NetworkHandlerFactory.create(environmentOptions.getNetworkHandlerChain());
    }


    //--------------------------------------------------------------------------------
    //
    // Helpers
    //
    //--------------------------------------------------------------------------------

    private void applyNetworkInfoUpdate(InternalNetworkInfo internalNetworkInfo) {

        // Holding the lock across merge, session stamping and dispatch keeps two completions from
        // interleaving.
        synchronized (updateNetworkInfoLock) {
            boolean updateOccurred = updateNetworkInfo(internalNetworkInfo);

            if (updateOccurred) {
                // A new session id is generated only when a flagged change occurred. It is written
                // into the snapshot just installed, so every holder of that reference sees it.
                String sessionId = UUID.randomUUID().toString();
                getNetworkInfo().setSessionId(sessionId);
                dispatchNetworkChange();
            } else {
                // Nothing is dispatched here, though updateNetworkInfo has still replaced the
                // snapshot with an equal copy.
                Logger.w(LOG_TAG, String.format(
                        "SKIPPING UNNECESSARY network info [%s/%s | %s/%s | %s/%s | %s]",
                        internalNetworkInfo.getNewNetworkInfo().getConnectionTypeString(),
                        internalNetworkInfo.getNewNetworkInfo().getConnectionStateString(),
                        internalNetworkInfo.getNewNetworkInfo().getSsid(),
                        internalNetworkInfo.getNewNetworkInfo().getBssid(),
                        internalNetworkInfo.getNewNetworkInfo().getInternalIpAddress(),
                        internalNetworkInfo.getNewNetworkInfo().getExternalIpAddress(),
                        internalNetworkInfo.getNewNetworkInfo().getSessionId()
                ));
            }
        }
    }

    //--------------------------------------------------------------------------------
    //
    // Handlers
    //
    //--------------------------------------------------------------------------------

    /**
     * Notify all registered callbacks of the current network info.
     */
    private void dispatchNetworkChange() {
        // Read once so that every callback and the log line see the same snapshot.
        NetworkInfo currentNetwork = getNetworkInfo();
        Logger.i(LOG_TAG, String.format("DISPATCHING NEW network info: [%s/%s | %s/%s | %s/%s | %s]",
                currentNetwork.getConnectionTypeString(),
                currentNetwork.getConnectionStateString(),
                currentNetwork.getSsid(),
                currentNetwork.getBssid(),
                currentNetwork.getInternalIpAddress(),
                currentNetwork.getExternalIpAddress(),
                currentNetwork.getSessionId()));

        NetworkChangeCallback[] callbacks;
        // Copying under the monitor lets callbacks add or remove callbacks during dispatch without
        // disturbing the loop.
        synchronized (this) {
            callbacks = networkCallbacks.toArray(new NetworkChangeCallback[0]);
        }
        // Callbacks run on the thread that completed the update, while updateNetworkInfoLock is
        // still held.
        for (NetworkChangeCallback callback : callbacks) {
            callback.onNetworkInfoChange(currentNetwork);
        }
    }

    /**
     * Logs the network info changes
     *
     * @param newNetworkInfo to compare the current NetworkInfo
     */
    private void log(NetworkInfo newNetworkInfo) {
        // String.valueOf turns a null argument into "null" instead of throwing.
        String currentNetworkInfoAsString = String.valueOf(getNetworkInfo());
        final String newNetworkInfoAsString = String.valueOf(newNetworkInfo);
        Logger.v(LOG_TAG,
                "\n" +
                        "=================================\n" +
                        "Connectivity Change\n" +
                        "---------------------------------\n" +
                        "Current NetworkInfo : " + currentNetworkInfoAsString + "\n" +
                        "New NetworkInfo     : " + newNetworkInfoAsString + "\n" +
                        "=================================\n"
        );
    }

    /**
     * Apply the updates to the current network info
     *
     * @param internalNetworkInfo - the changes
     */
    private boolean updateNetworkInfo(InternalNetworkInfo internalNetworkInfo) {
        // Works on a copy, so the published snapshot is never half-updated; the swap happens in a
        // single volatile write.
        NetworkInfo ourNetworkInfo = new NetworkInfo(getNetworkInfo());

        // Connectivity is merged before the WiFi check below, so isConnectedToLocalNetwork sees
        // the new state and type.
        if (internalNetworkInfo.isConnectivityChanged()) {
            ourNetworkInfo.setConnectionType(internalNetworkInfo.getUpdatedNetworkInfo().getConnectionType());
            ourNetworkInfo.setConnectionState(internalNetworkInfo.getUpdatedNetworkInfo().getConnectionState());
        }

        if (internalNetworkInfo.isIpChanged()) {
            ourNetworkInfo.setInternalIpAddress(internalNetworkInfo.getUpdatedNetworkInfo().getInternalIpAddress());
            ourNetworkInfo.setExternalIpAddress(internalNetworkInfo.getUpdatedNetworkInfo().getExternalIpAddress());
        }

        if (internalNetworkInfo.isWifiChanged()) {
            ourNetworkInfo.setSsid(internalNetworkInfo.getUpdatedNetworkInfo().getSsid());
            ourNetworkInfo.setBssid(internalNetworkInfo.getUpdatedNetworkInfo().getBssid());
            // Example: WiFi flagged as changed, merged state CONNECTED and type ETHERNET, so the
            // counter goes up; with type CELLULAR it would not.
            if (ourNetworkInfo.isConnectedToLocalNetwork()) {
                wifiOnCount.getAndIncrement();
            }
        }

        // The copy is installed even when no flag is set; in that case it carries the same values
        // as before.
        networkInfo = ourNetworkInfo;

        // return false if there are no significant updates
        // returns true if any connectivity, ip or wifi updates
        return (internalNetworkInfo.isConnectivityChanged() || internalNetworkInfo.isIpChanged() || internalNetworkInfo.isWifiChanged());

    }


    //********************************************************************************
    //
    // PUBLIC ACCESSORS
    //
    //********************************************************************************

    //--------------------------------------------------------------------------------
    //
    // Event Registration
    //
    //--------------------------------------------------------------------------------

    @Override
    public synchronized void addNetworkChangeCallback(@NonNull NetworkChangeCallback callback) {
        // The logged count is the size plus one, taken before the add; the Set keeps a single
        // entry when the same callback is added twice.
        Logger.d(LOG_TAG, String.format(Locale.US, "Adding NetworkChangeCallback: %s, count = %d", callback, networkCallbacks.size() + 1));
        networkCallbacks.add(callback);
    }

    @NonNull
    @Override
    public String getDefaultNetworkId() {
        // Returned when the cached snapshot has no BSSID and no external IP is available.
        String networkId = "UNKNOWN";

        NetworkInfo currentNetworkInfo = getNetworkInfo();

        // external ip from ConfigManager, falling back to the cached value
        String externalIp = "";
        // The cached external IP is used only if ConfigManager throws. An empty or null result
        // without an exception is kept, and TextUtils.isEmpty treats both as empty.
        try{
            externalIp = ConfigManager.getInstance().getExternalIPV4Address();
        }catch (Exception ignored){
            externalIp = currentNetworkInfo.getExternalIpAddress();
        }

        String bssid = currentNetworkInfo.getBssid();
        String ssid = currentNetworkInfo.getSsid();

        // Priority is BSSID, then "ssid:externalIp", then externalIp alone. Example: empty BSSID,
        // SSID "Lab" and external IP "x" give "Lab:x".
        if (!TextUtils.isEmpty(bssid)) {
            networkId = bssid;
        } else if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(externalIp)) {
            networkId = String.format("%s:%s", ssid, externalIp);
        } else if (!TextUtils.isEmpty(externalIp)) {
            networkId = externalIp;
        }

        return networkId;
    }

    //--------------------------------------------------------------------------------
    //
    // Public Accessors
    //
    //--------------------------------------------------------------------------------

    /**
     * Gets the currently cached network info.
     *
     * @return Network info.
     */
    @Override
    @NonNull
    public synchronized NetworkInfo getNetworkInfo() {
        // The reference itself is live: applyNetworkInfoUpdate later writes the session id into
        // this same object.
        return networkInfo;
    }

    @Override
    public int getWifiOnCount() {
        return wifiOnCount.get();
    }

    @Override
    public boolean isConnectedToCellularNetwork() {
        return getNetworkInfo().isConnectedToCellularNetwork();
    }

    @Override
    public boolean isConnectedToLocalNetwork() {
        return getNetworkInfo().isConnectedToLocalNetwork();
    }

    /**
     * Unregister for network state change callbacks.
     *
     * @param callback Callback to use
     */
    @Override
    public synchronized void removeNetworkChangeCallback(@NonNull NetworkChangeCallback callback) {
        Logger.d(LOG_TAG, String.format(Locale.US, "Removing NetworkChangeCallback: %s, count = %d", callback, networkCallbacks.size() - 1));
        // Removing a callback that was never added leaves the Set unchanged.
        networkCallbacks.remove(callback);
    }

    //********************************************************************************
    //
    // PROTECTED / PACKAGE METHODS
    //
    //********************************************************************************

    //--------------------------------------------------------------------------------
    //
    // Dispatch
    //
    //--------------------------------------------------------------------------------

    /**
     * Notify network state change to registered callbacks.
     */
    void onNetworkInfoChange(@NonNull NetworkInfo newNetworkInfo) {
        log(newNetworkInfo);

        // The current info is copied so that the handler chain compares against a stable baseline,
        // even if another update installs a new snapshot in the meantime.
        InternalNetworkInfo internalNetworkInfo = new InternalNetworkInfo(
                this.transactionId.incrementAndGet(),
                new NetworkInfo(getNetworkInfo()),
                newNetworkInfo,
                this
        );

        if (networkHandler != null) {
            networkHandler.handle(
                    internalNetworkInfo,
                    new INetworkHandler.Callback() {
                        @Override
                        public void onCompletion(boolean success, @NonNull InternalNetworkInfo internalNetworkInfo) {
                            // The update is applied for any non-null result, whatever the success
                            // flag says, and it uses the InternalNetworkInfo the handler returned,
                            // not the one it was given.
                            if (internalNetworkInfo != null) {
                                applyNetworkInfoUpdate(internalNetworkInfo);
                            }
                        }
                    }
            );
        } else {
            // Without a handler the flags come straight from the InternalNetworkInfo built above.
            applyNetworkInfoUpdate(internalNetworkInfo);
        }
    }

    //--------------------------------------------------------------------------------
    //
    // State
    //
    //--------------------------------------------------------------------------------

    public synchronized void setNetworkInfo(@NonNull NetworkInfo networkInfo) {
        // Replaces the snapshot without going through updateNetworkInfoLock, and without a new
        // session id or any dispatch.
        this.networkInfo = networkInfo;
    }

    void setWifiOnCount(int wifiOnCount) {
        // Overwrites the counter outright instead of adding to it.
        this.wifiOnCount.set(wifiOnCount);
    }
}
