/*
 * Drops every event whose attributes match the filter action rules. The base class passes
 * non-matching events, so doAction runs only for matches and always fails the callback.
 */
package tv.belsario.metrics.workers.actionrules.filter;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.metrics.workers.actionrules.MetricsBaseActionRulesWorker;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

/**
 * Filter out events matching certain criteria
 */
public class MetricsFilterWorker extends MetricsBaseActionRulesWorker {

    public MetricsFilterWorker() {
        super("metricsParams.filter.actionRules");
    }

    @Override
    public void doAction(JSONObject params,
                         final @NonNull JSONObject attributes,
                         final ICommandCallback<Object> callback) throws JSONException {
        // The base class put the event name into these attributes, so getString finds it; with no
        // callback the drop is neither logged nor reported.
        if (callback != null) {
            // Log inside a Failure output to indicate that this event was dropped
            logEvent(attributes.getString("event"), attributes, "DROPPING the filtered event");
            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Matched filter rules"));
        }
    }
}
