/*
 * Drops every event while a global flag is set, failing the callback so a director chain stops;
 * otherwise it lets events pass.
 */
package tv.belsario.metrics.workers.disable;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.metrics.workers.MetricsWorker;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

/**
 * Disables all events
 */
public class MetricsDisableWorker extends MetricsWorker {

    /**
     * Static, so one switch covers every instance; it is false by default, so events pass until it
     * is set.
     */
    public static boolean disableAllEvents;

    @Override
    public void update(final @NonNull String event,
                       final @NonNull JSONObject attributes,
                       final JSONObject objects,
                       final ICommandCallback<Object> callback) throws JSONException {
        // Logs through the base class; passing null keeps the base from reporting success itself.
        super.update(event, attributes, objects, null);
        if (callback != null) {
            if (disableAllEvents) {
                // Log inside a Failure output to indicate that this event was dropped
                logEvent(event, attributes, "DROPPING the event due to privacy setting");
                callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "As per Disable-Events setting, drop the event"));
            } else {
                callback.onSuccess(null);
            }
        }
    }
}
