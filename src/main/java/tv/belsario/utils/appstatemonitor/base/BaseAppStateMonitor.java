package tv.belsario.utils.appstatemonitor.base;

import android.app.Activity;
import android.app.Application;

import tv.belsario.utils.appstatemonitor.AppStateListener;

/**
 * What every app state monitor offers: listeners for foreground/background changes, the current
 * state, how long the app has been in the foreground and the visible activity.
 */
public abstract class BaseAppStateMonitor {

    public enum AppState {
        UNKNOWN,
        FOREGROUND,
        RESUMED,
        PAUSED,
        BACKGROUND
    }

    public abstract void init(Application application);

    public abstract void addListener(AppStateListener appStateListener);

    public abstract void removeListener(AppStateListener appStateListener);

    public abstract AppState getAppState();

    public abstract boolean isAppInForeground();

    public abstract boolean isAppLaunching();

    /**
     * Milliseconds since the app last came to the foreground, or -1 while it is not there.
     */
    public abstract long timeSinceAppForegrounded();

    /**
     * Wall-clock millis of the last foregrounding, or -1 while the app is not in the foreground.
     */
    public abstract long appForegroundedTime();

    public abstract Activity getVisibleActivity();
}
