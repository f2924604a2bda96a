package tv.belsario.utils.appstatemonitor.other;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.belsario.utils.Logger;
import tv.belsario.utils.appstatemonitor.AppStateListener;

/**
 * A class for monitoring the state (foreground/background) of the application.
 * <p>
 * This class is a singleton which can be retrieved via {@link #getInstance()}.
 * <p>
 * It has to be registered as {@link Application.ActivityLifecycleCallbacks} to receive
 * activity lifecycle callbacks.
 */
public class AppStateMonitorWithTimeout implements  Application.ActivityLifecycleCallbacks {

    /**
     * Counts resumed activities and waits 750 ms after the last stop before declaring background,
     * so quick activity switches do not flash a background state.
     */
    private static final String LOG_TAG = "AppStateMonitorWithTimeout";
    private boolean mStoppedRunnable = false;
    /**
     * Created with the constructing thread's Looper, so the singleton must be built on a thread
     * with a Looper, normally the main thread.
     */
    private final Handler mHandler = new Handler();

    // -------------------------------------------------------------------------
    // App state

    public enum AppState {
        FOREGROUND, BACKGROUND, UNKNOWN
    }

    private AppState appState = AppState.UNKNOWN;

    // -------------------------------------------------------------------------
    // Singleton/s
    private static AppStateMonitorWithTimeout appStateMonitorWithTimeout;

    public static AppStateMonitorWithTimeout getInstance() {
        if (appStateMonitorWithTimeout == null) {
            appStateMonitorWithTimeout = new AppStateMonitorWithTimeout();
        }
        return appStateMonitorWithTimeout;
    }


    /**
     * Replaces the singleton instance.
     */
    public static void setInstance(AppStateMonitorWithTimeout monitor) {
        appStateMonitorWithTimeout = monitor;
    }

    // -------------------------------------------------------------------------
    // Member variables

    /**
     * Collection of listeners.
     */
    private final CopyOnWriteArrayList<AppStateListener> mAppStateListeners = new CopyOnWriteArrayList<AppStateListener>();

    /**
     * Number of activities currently resumed, or -1 when none is.
     */
    private int mActivityCounter = -1;

    // -------------------------------------------------------------------------
    // Methods for app background/foreground notification

    /**
     * Notify the listeners the application is in the background.
     */
    public void notifyBackground() {
        Logger.i(LOG_TAG, "Notifying app is in BACKGROUND");
        appState = AppState.BACKGROUND;
        for (AppStateListener listener : mAppStateListeners) {
            listener.onBackground();
        }
    }

    /**
     * Notify the listeners the application is in the foreground.
     */
    public void notifyForeground() {
        Logger.i(LOG_TAG, "Notifying app is in FOREGROUND");
        appState = AppState.FOREGROUND;
        for (AppStateListener listener : mAppStateListeners) {
            listener.onForeground();
        }
    }

    // -------------------------------------------------------------------------
    // Methods for activity lifecycle callbacks

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        logStage(activity,"CREATED");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        logStage(activity,"STARTED");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        logStage(activity,"RESUMED-BEGIN");
        // Resumes from rotation are skipped, so a recreated activity does not count twice.
        if (activity.isChangingConfigurations()) {
            logStage(activity,"RESUMED-END");
            return;
        }
        // The -1 state means the app was last seen with nothing resumed, so this resume is a
        // foreground transition unless background was never reported. 0 then becomes 1 below.
        if (mActivityCounter < 0) {
            // Note: We set it to 0, and then increment below.
            mActivityCounter = 0;
            if (appState != AppState.FOREGROUND) {
                notifyForeground();
            }
        }
        mActivityCounter++;
        logStage(activity,"RESUMED-END");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        logStage(activity,"PAUSED-BEGIN");
        // This decrements even for pauses whose resume was skipped during a configuration change,
        // so the counter can go below the true number.
        mActivityCounter--;
        logStage(activity,"PAUSED-END");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        logStage(activity,"STOPPED-BEGIN");
        // Zero or less means no resumed activity remains, so the app is a candidate for
        // background.
        if (mActivityCounter <= 0) {
            // Set to -1 so we can set it to 0 in onActivityResumed.
            mActivityCounter = -1;

            // Permit a grace period of 750 ms. If no activity is resumed
            // during this time then the application is considered to be
            // in the background.
            if (!mStoppedRunnable) {
                mStoppedRunnable = true;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A resume inside the grace window raises the counter to 1 or more, which
                        // cancels the background notification.
                        if (mActivityCounter < 0) {
                            notifyBackground();
                        }
                        mStoppedRunnable = false;
                    }
                }, 750);
            }
        }
        logStage(activity,"STOPPED-END");
    }

    private void logStage(Activity activity, String stage) {
        Logger.d(LOG_TAG, stage + " (" + mActivityCounter +") "
                + (activity.isChangingConfigurations() ? "YES":"NO")
                + " - " + activity.getComponentName());
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        logStage(activity,"SAVEINSTANCE");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        logStage(activity,"DESTROYED");
    }

    // -------------------------------------------------------------------------
    // Monitor API
    public void addListener(AppStateListener appStateListener) {
        // Unlike the other monitors, this one does not replay the current state to a new listener.
        mAppStateListeners.add(appStateListener);
    }

    public void removeListener(AppStateListener appStateListener) {
        mAppStateListeners.remove(appStateListener);
    }

    public AppState getAppState() {
        return appState;
    }


    // -------------------------------------------------------------------------
    // Constructors
    private AppStateMonitorWithTimeout() {
    }
}
