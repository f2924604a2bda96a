/*
 * Gives the SDK one shared, lazily created monitor and forwards every listener, state, timing and
 * visible-activity call unchanged to the BaseAppStateMonitor it holds, an
 * AppStateMonitorWithLifeCycleObserver. getInstance builds the wrapper and its delegate together
 * on the first call and returns the same pair afterwards, so listeners added from anywhere reach
 * one delegate.
 */
package tv.belsario.utils.appstatemonitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import tv.belsario.utils.appstatemonitor.base.BaseAppStateMonitor;
import tv.belsario.utils.appstatemonitor.impls.AppStateMonitorWithLifeCycleObserver;

/**
 * The SDK's app state monitor, following the process lifecycle. init must be called once with the
 * application's context before the state means anything.
 */
public class AppStateMonitor {

    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static AppStateMonitor instance;

    private final BaseAppStateMonitor monitor;

    private AppStateMonitor(BaseAppStateMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * Synchronized so that two threads making the first call at once cannot each build a separate
     * monitor and delegate.
     */
    public static synchronized AppStateMonitor getInstance() {
        if (instance == null) {
            instance = new AppStateMonitor(new AppStateMonitorWithLifeCycleObserver());
        }
        return instance;
    }

    public void init(Context context) {
        // Going through getApplicationContext lets an Activity or Service be passed and still
        // hands the delegate the Application; the cast throws ClassCastException if that context
        // is not an Application.
        monitor.init((Application) context.getApplicationContext());
    }

    public void addListener(AppStateListener appStateListener) {
        monitor.addListener(appStateListener);
    }

    public void removeListener(AppStateListener appStateListener) {
        monitor.removeListener(appStateListener);
    }

    public BaseAppStateMonitor.AppState getAppState() {
        return monitor.getAppState();
    }

    public boolean isAppInForeground() {
        return monitor.isAppInForeground();
    }

    public boolean isAppLaunching() {
        return monitor.isAppLaunching();
    }

    public long timeSinceAppForegrounded() {
        return monitor.timeSinceAppForegrounded();
    }

    public long appForegroundedTime() {
        return monitor.appForegroundedTime();
    }

    public Activity getVisibleActivity() {
        return monitor.getVisibleActivity();
    }
}
