/*
 * Tracks whether the whole app process is foregrounded, resumed, paused or backgrounded by
 * observing the process lifecycle, and passes each change on to registered listeners. init must be
 * called to attach this observer to ProcessLifecycleOwner and hand the Application to the activity
 * observer; until the first event the state stays UNKNOWN. Each lifecycle handler updates
 * appState, and on start or stop the foreground timestamp, then walks the listener list.
 * addListener replays the current state to a new listener so it need not wait for the next change.
 */
package tv.belsario.utils.appstatemonitor.impls;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;
import tv.belsario.utils.appstatemonitor.AppStateListenerV2;
import tv.belsario.utils.appstatemonitor.base.BaseAppStateMonitor;

/**
 * A class for monitoring the state (foreground/background) of the application
 * using the process lifecycle.
 */
public class AppStateMonitorWithLifeCycleObserver extends BaseAppStateMonitor implements LifecycleObserver {

    private static final String LOG_TAG = "AppStateMonitorWithLifeCycleObserver";

    /**
     * Only the latest lifecycle event is kept; UNKNOWN means none has arrived yet, which
     * isAppLaunching and isAppInForeground rely on.
     */
    private AppState appState = AppState.UNKNOWN;

    /**
     * Wall-clock milliseconds of the last ON_START, or -1 before the first start and after each
     * stop.
     */
    private long foregroundedTime = -1;

    // -------------------------------------------------------------------------
    // Member variables

    /**
     * Collection of listeners.
     */
    public final CopyOnWriteArrayList<AppStateListener> mAppStateListeners = new CopyOnWriteArrayList<AppStateListener>();

    /**
     * init registers whichever instance is set when it runs, so a replacement must be set before
     * init to receive activity callbacks.
     */
    public ActivityLifeCycleObserver activityLifeCycleObserver = new ActivityLifeCycleObserver();

    /**
     * Replaces the observer that tracks the visible activity.
     */
    public void setActivityLifecycleObserver(ActivityLifeCycleObserver activityLifeCycleObserver) {
        this.activityLifeCycleObserver = activityLifeCycleObserver;
    }

    // -------------------------------------------------------------------------
    // Observer methods for listening to app lifecycle
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        Logger.i(LOG_TAG, "Notifying app is in BACKGROUND");
        // Reset so timeSinceAppForegrounded reports -1 rather than a stale duration while
        // backgrounded.
        foregroundedTime = -1;
        appState = AppState.BACKGROUND;
        // A CopyOnWriteArrayList iterates over a snapshot, so a callback may add or remove
        // listeners without a ConcurrentModificationException; such changes apply from the next
        // event.
        for (AppStateListener listener : mAppStateListeners) {
            listener.onBackground();
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded() {
        Logger.i(LOG_TAG, "Notifying app is in FOREGROUND");
        // For example, started at 1000 and queried at 4500, timeSinceAppForegrounded gives 3500
        // ms.
        foregroundedTime = System.currentTimeMillis();
        appState = AppState.FOREGROUND;
        for (AppStateListener listener : mAppStateListeners) {
            listener.onForeground();
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        Logger.i(LOG_TAG, "Notifying app is in PAUSED");
        appState = AppState.PAUSED;
        for (AppStateListener listener : mAppStateListeners) {
            // Plain AppStateListener has only foreground and background callbacks, so pause and
            // resume reach V2 listeners only.
            if (listener instanceof AppStateListenerV2) {
                ((AppStateListenerV2) listener).onPause();
            }
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        Logger.i(LOG_TAG, "Notifying app is in RESUMED");
        appState = AppState.RESUMED;
        for (AppStateListener listener : mAppStateListeners) {
            if (listener instanceof AppStateListenerV2) {
                ((AppStateListenerV2) listener).onResume();
            }
        }
    }

    // -------------------------------------------------------------------------
    // Monitor API
    @Override
    public void init(Application application) {
        // Load observers
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        activityLifeCycleObserver.registerLifeCycleCallbacks(application);
    }

    @Override
    public void addListener(AppStateListener appStateListener) {
        // The list accepts duplicates, so adding the same listener twice delivers every event to
        // it twice.
        mAppStateListeners.add(appStateListener);

        // Invoke handlers right away...
        if (appState == AppState.FOREGROUND) {
            appStateListener.onForeground();
        } else if (appState == AppState.RESUMED) {
            // RESUMED and PAUSED both imply the app was started, so onForeground is replayed
            // before the finer V2 callback, matching the live start-then-resume order.
            appStateListener.onForeground();
            if (appStateListener instanceof AppStateListenerV2) {
                ((AppStateListenerV2) appStateListener).onResume();
            }
        } else if (appState == AppState.PAUSED) {
            appStateListener.onForeground();
            if (appStateListener instanceof AppStateListenerV2) {
                ((AppStateListenerV2) appStateListener).onPause();
            }
        } else if (appState == AppState.BACKGROUND) {
            // V2 listeners get onPause before onBackground, matching the live pause-then-stop
            // order; UNKNOWN replays nothing.
            if (appStateListener instanceof AppStateListenerV2) {
                ((AppStateListenerV2) appStateListener).onPause();
            }
            appStateListener.onBackground();
        }
    }

    @Override
    public void removeListener(AppStateListener appStateListener) {
        mAppStateListeners.remove(appStateListener);
    }

    @Override
    public AppState getAppState() {
        return appState;
    }

    @Override
    public boolean isAppInForeground() {
        // True for FOREGROUND, RESUMED and PAUSED.
        return (appState != AppState.BACKGROUND && appState != AppState.UNKNOWN);
    }

    @Override
    public boolean isAppLaunching() {
        return appState == AppState.UNKNOWN;
    }

    @Override
    public long timeSinceAppForegrounded() {
        // Values of zero or below, such as -1 when not started, are returned as they are instead
        // of being subtracted from the current time.
        return (foregroundedTime <= 0) ? foregroundedTime : (System.currentTimeMillis() - foregroundedTime);
    }

    @Override
    public long appForegroundedTime() {
        return foregroundedTime;
    }

    @Override
    public synchronized Activity getVisibleActivity() {
        // Delegates to whichever observer the setter last installed.
        return activityLifeCycleObserver.getVisibleActivity();
    }
    // -------------------------------------------------------------------------
    // Constructors
    public AppStateMonitorWithLifeCycleObserver() {
    }
}
