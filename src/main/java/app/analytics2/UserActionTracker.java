/*
 * Sends user action events to Telemetry, but only while the DistributedTracing feature toggle is
 * on; with the toggle off, both track methods do nothing. getInstance builds a new tracker on
 * every call, but compareAndSet keeps only the first one stored, so all callers share that
 * tracker. trackAction is trackActionWithExtras with no extras.
 */
package app.analytics2;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import app.ui.list.EventType;
import app.ui.list.Telemetry;
import app.ui.list.TelemetryScope;

import features.FeatureToggles;

public class UserActionTracker {
    private static AnalyticsSink provider = AnalyticsProvider.getInstance();
    private static final AtomicReference<UserActionTracker> instanceRef = new AtomicReference<UserActionTracker>(null);

    public static UserActionTracker getInstance() {
        instanceRef.compareAndSet(null, new UserActionTracker());
        return instanceRef.get();
    }

    public void trackAction(UserActionType actionType) {
        trackActionWithExtras(actionType, null);
    }

    public void trackActionWithExtras(UserActionType actionType, Map extras) {
        if (FeatureToggles.isEnabled(FeatureToggles.DistributedTracing)) {
            TreeMap properties = new TreeMap();
            properties.put("actionType", actionType.toString());
            if (extras != null) {
                // Extras are copied after actionType, so an extras entry keyed "actionType"
                // replaces the action name.
                properties.putAll(extras);
            }
            Telemetry.getInstance().send(TelemetryScope.APP, EventType.UserAction, "MobileUserAction", properties);
        }
    }
}
