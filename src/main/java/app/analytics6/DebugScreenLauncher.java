/*
 * Declares two debug hooks: one opens a screen with no arguments, and one checks an event name, a
 * value and a provider before starting a debug screen.
 */
package app.analytics6;

import analytics.core.AnalyticsProvider;

public interface DebugScreenLauncher {

    public abstract void launchMainThreadInUseScreen();

    public abstract void checkAndStartDebugScreen(String eventName, Object doT, AnalyticsProvider analyticsProvider);
}
