/*
 * Detects foreground and background transitions from per-activity callbacks by counting activities
 * that are started but not yet stopped. The count going from zero to one means foreground, and
 * falling back to zero means background. Neither is reported when the activity that stopped was
 * being recreated for a configuration change such as rotation. The flag saved at stop carries over
 * to the next start, so the stop and restart of a recreated activity produce no notifications. The
 * instance also records the resumed activity weakly, and it receives events only once registered
 * as the application's activity lifecycle callbacks.
 */
package tv.belsario.utils.appstatemonitor.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;

/**
 * This AppStateMonitorWithCounters class is a hybrid approach based on AppStateMonitorWithTimeout
 * and uses activity counters in addition to rotation checks.
 */
public class AppStateMonitorWithCounters implements  Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppStateMonitorWithCounters";

    // -------------------------------------------------------------------------
    // Singleton/s
    private static AppStateMonitorWithCounters appStateMonitorWithCounters;

    /**
     * Creates the shared instance on first use. After setInstance, the next call returns the
     * instance that was set, or a new one if null was set.
     */
    public static AppStateMonitorWithCounters getInstance() {
        if (appStateMonitorWithCounters == null) {
            appStateMonitorWithCounters = new AppStateMonitorWithCounters();
        }
        return appStateMonitorWithCounters;
    }


    /**
     * Replaces the singleton instance.
     */
    public static void setInstance(AppStateMonitorWithCounters monitor) {
        appStateMonitorWithCounters = monitor;
    }

    private WeakReference<Activity> visibleActivityWeakRef;

    /**
     * True until onActivityStarted sends the first foreground notification. The recovery path in
     * onActivityPaused notifies without clearing it.
     */
    private boolean isAppLaunching = true;

    // -------------------------------------------------------------------------
    // Member variables

    /**
     * Tracks the number of activities that are started but not stopped.
     */
    private final AtomicInteger startedActivityCount = new AtomicInteger(0);

    /**
     * Does the application have any 'changing configuration' where lifecycle is similar to a start/stop
     */
    private boolean isActivityChangingConfigurations = false;

    /**
     * Collection of listeners.
     */
    private final CopyOnWriteArrayList<AppStateListener> mAppStateListeners = new CopyOnWriteArrayList<AppStateListener>();

    // -------------------------------------------------------------------------
    // Methods for app background/foreground notification

    /**
     * Notify the listeners the application is in the background.
     */
    public void notifyBackground() {
        Logger.i(LOG_TAG, "Notifying app is in BACKGROUND");
        for (AppStateListener listener : mAppStateListeners) {
            listener.onBackground();
        }
    }

    /**
     * Notify the listeners the application is in the foreground.
     */
    public void notifyForeground(Activity activity) {
        Logger.i(LOG_TAG, "Notifying app is in FOREGROUND");
        for (AppStateListener listener : mAppStateListeners) {
            listener.onForeground();
        }
    }

    // -------------------------------------------------------------------------
    // Methods for activity lifecycle callbacks

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logStage(activity,"CREATED");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logStage(activity,"STARTED-BEGIN");
        // By default, when an Activity is started, a foreground operation may start.
        startedActivityCount.getAndIncrement();
        // Example: with one activity started, opening a second raises the count to 2 and sends
        // nothing. Only the step from 0 to 1 notifies.
        int numActivities = startedActivityCount.get();

        if (numActivities == 1) {
            // A start that follows a configuration-change stop continues the same session, so the
            // flag set in onActivityStopped suppresses a second foreground notification.
            if (!isActivityChangingConfigurations) {
                isAppLaunching = false;
                notifyForeground(activity);
            }
        }
        logStage(activity,"STARTED-END");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logStage(activity,"RESUMED-BEGIN");
        setVisibleActivity(activity);
        logStage(activity,"RESUMED-END");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logStage(activity,"PAUSED-BEGIN");
        // Special Case: Missed onActivityStarted()
        if (startedActivityCount.get() <= 0) {
            // Setting the count to 1, rather than incrementing it, returns to the normal path, so
            // the matching onActivityStopped takes it to 0 and reports background.
            startedActivityCount.set(1);
            notifyForeground(activity);
        }
        setVisibleActivity(null);
        logStage(activity,"PAUSED-END");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logStage(activity,"STOPPED-BEGIN");
        // Note that this detects a configuration change, and is read before decrementing
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        // Example: rotating the only activity stops it with the flag true, the count goes from 1
        // to 0, and no background is sent. The recreated activity then starts, the count goes from
        // 0 to 1 with the flag still true, and no foreground is sent. Pressing Home stops it with
        // the flag false, so background is sent.
        startedActivityCount.getAndDecrement();
        int numActivities = startedActivityCount.get();
        if (numActivities == 0) {
            if (!isActivityChangingConfigurations) {
                notifyBackground();
            }
        }
        logStage(activity,"STOPPED-END");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        logStage(activity,"SAVEINSTANCE");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logStage(activity, "DESTROYED");
    }

    /**
     * Debug trace of each callback, showing the current count and whether the activity is changing
     * configuration.
     */
    private void logStage(Activity activity, String stage) {
        Logger.d(LOG_TAG, stage + " (" + startedActivityCount.get() +") "
                + (activity.isChangingConfigurations() ? "YES":"NO")
                + " - " + activity.getLocalClassName());
    }

    private synchronized void setVisibleActivity(Activity newActivity) {
        if (visibleActivityWeakRef != null) {
            visibleActivityWeakRef.clear();
            visibleActivityWeakRef = null;
        }
        if (newActivity != null) {
            visibleActivityWeakRef = new WeakReference<>(newActivity);
        }
    }
    // -------------------------------------------------------------------------
    // Monitor API
    public void addListener(AppStateListener appStateListener) {
        // Replays the current state at once. isAppInForeground looks only at the count, so a
        // listener added before any activity starts receives onBackground.
        mAppStateListeners.add(appStateListener);

        // Invoke the appropriate handler right away...
        if (isAppInForeground()) {
            appStateListener.onForeground();
        } else {
            appStateListener.onBackground();
        }
    }

    public void removeListener(AppStateListener appStateListener) {
        mAppStateListeners.remove(appStateListener);
    }

    /**
     * Returns null between a pause and the next resume, or once the activity has been reclaimed.
     */
    public synchronized Activity getVisibleActivity() {
        if (visibleActivityWeakRef != null) {
            return visibleActivityWeakRef.get();
        }
        return null;
    }

    public boolean isAppInForeground() {
        // Reads only the counter, so during a rotation, while the count is briefly zero, this
        // reports background even though no background notification was sent.
        return startedActivityCount.get() > 0;
    }

    public boolean isAppLaunching() {
        return isAppLaunching;
    }

    // -------------------------------------------------------------------------
    // Constructors
    private AppStateMonitorWithCounters() {
    }
}
