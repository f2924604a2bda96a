package tv.belsario.metrics.workers;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.StringUtils;

/**
 * An abstract class that is notified with the events we track
 * A specialized MetricsWorker can decide to handle/process the event as it deems fit
 * Further, we can create a chain of MetricsWorkers to do actions sequentially on an event
 */
abstract public class MetricsWorker {

    private static final String LOG_TAG = "MetricsWorker";

    public void logEvent(final @NonNull String event,
                         final @NonNull JSONObject attributes,
                         final String msg) {
        String message = (msg != null ? msg : "");
        // The class name is cut to 32 characters and left-padded to 32 so log lines line up in
        // columns.
        Logger.d(LOG_TAG, String.format("%-32s event=%s %s", StringUtils.subString(this.getClass().getSimpleName(), 32), event, message));
        // The full attributes are only logged at verbose level.
        Logger.v(LOG_TAG, String.format("%-32s event=%s attrs=%s", StringUtils.subString(this.getClass().getSimpleName(), 32), event, attributes));
    }

    /**
     * Hook for subclasses that handle an event synchronously; it does nothing by default.
     */
    public void update(final @NonNull String event,
                       final @NonNull JSONObject attributes,
                       final JSONObject objects) {
    }

    /**
     * The default async form logs, runs the sync hook, then always reports success. Subclasses
     * that override it must call the callback themselves, or a director chain will stall.
     */
    public void update(final @NonNull String event,
                       final @NonNull JSONObject attributes,
                       final JSONObject objects,
                       ICommandCallback<Object> callback) throws JSONException {
        logEvent(event, attributes, null);
        update(event, attributes, objects);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
