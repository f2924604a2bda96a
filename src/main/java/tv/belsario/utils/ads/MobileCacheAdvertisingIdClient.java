/*
 * Holds the limit-ad-tracking flag and advertising ID in a process-wide singleton and serves them
 * from memory, refreshing them on a background task each time the app comes to the foreground.
 * Calling listenForAppStateChanges registers with AppStateMonitor, which starts those refreshes,
 * and both getters return "UNKNOWN" until a refresh stores new values. The values come from
 * AppSessionModel, queried with the "android" platform string.
 */
package tv.belsario.utils.ads;

import androidx.annotation.NonNull;

import tv.belsario.utils.Async.AsyncManager;
import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;
import tv.belsario.utils.appstatemonitor.AppStateMonitor;
import tv.belsario.utils.model.session.app.AppSessionModel;

public class MobileCacheAdvertisingIdClient implements AdvertisingIdClientInterface, AppStateListener {

    private static final String LOG_TAG = "MobileCacheAdvertisingIdClient";

    /*
     * Singleton
     */
    private static MobileCacheAdvertisingIdClient mobileCacheAdvertisingIdClient;

    /*
     * Ad Id access and update
     */
    private String limitAdTracking = "UNKNOWN";
    private String idfa = "UNKNOWN";

    public static MobileCacheAdvertisingIdClient getInstance() {
        if (mobileCacheAdvertisingIdClient == null) {
            // Created lazily on the first call; listenForAppStateChanges registers this static
            // field, so getInstance must run before it.
            mobileCacheAdvertisingIdClient = new MobileCacheAdvertisingIdClient();
        }
        return mobileCacheAdvertisingIdClient;
    }

    /*
     * App state handling
     */

    public void listenForAppStateChanges() {
        AppStateMonitor.getInstance().addListener(mobileCacheAdvertisingIdClient);
    }

    public void fetchAndCacheAdId() {
        AsyncManager.runInBackground(new Runnable() {
            @Override
            public void run() {
                limitAdTracking = AppSessionModel.getInstance().getLimitAdTracking("android");
                if (limitAdTracking != "UNKNOWN") {
                    idfa = AppSessionModel.getInstance().getDeviceIDFAWithUpperCase("android");
                    Logger.v(LOG_TAG, "Updated idfa: " + idfa);
                }
            }
        });
    }

    @Override
    public void onForeground() {
        Logger.v(LOG_TAG, "App is in foreground!");
        fetchAndCacheAdId();
    }

    @Override
    public void onBackground() {

    }

    @Override
    @NonNull
    public String getLimitAdTracking() {
        // Returns the last cached value without blocking, and the background task in
        // fetchAndCacheAdId may replace it at any time.
        return limitAdTracking;
    }

    @Override
    @NonNull
    public String getDeviceIDFA() {
        return idfa;
    }
}
