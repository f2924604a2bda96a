/*
 * Declares activity pause, resume and screen-tracking hooks, each taking a varargs list of
 * analytics providers.
 */
package app.analytics6;

import android.app.Activity;
import analytics.core.AnalyticsProvider;
import app.analytics.model.ScreenTrackRequest;

public interface ActivityTracker {
    void doOnActivityPause(AnalyticsProvider... providers);

    void doOnActivityResume(Activity activity, String profileId, AnalyticsProvider... providers);

    void doTrackScreen(ScreenTrackRequest screenTrackRequest, AnalyticsProvider... providers);
}
