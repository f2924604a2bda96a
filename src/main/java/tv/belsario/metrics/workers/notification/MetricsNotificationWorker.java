/*
 * Broadcasts each event inside the app as an intent that carries the attributes as a JSON string,
 * for receivers registered with LocalBroadcastManager, and then reports success.
 */
package tv.belsario.metrics.workers.notification;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import tv.belsario.metrics.workers.MetricsWorker;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;

/**
 * Sends notification for the event for any subscribers
 */
public class MetricsNotificationWorker extends MetricsWorker {
    protected final String LOG_TAG = MetricsNotificationWorker.class.getSimpleName();

    private final Context context;

    public MetricsNotificationWorker(Context context) {
        this.context = context;
    }

    @Override
    public void update(final @NonNull String event, final @NonNull JSONObject attributes,
                       final JSONObject objects, final ICommandCallback<Object> callback) throws JSONException {
        // Null stops the base from calling onSuccess, so success is reported once, below.
        super.update(event, attributes, objects, null);
        // Nothing is broadcast when no callback is given.
        if (callback != null) {
            try {
                // Without a context the broadcast is skipped, but the event still succeeds.
                if( context != null) {
                    // Include the event name as one of the attributes
                    attributes.put("EVENT", event);
                    // EVENT was added to the caller's attributes object itself, so later workers
                    // sharing that object also see the key.
                    Intent belsarioMetricsEvent = new Intent("tv.belsario.METRICS_EVENT_NOTIFICATION");
                    belsarioMetricsEvent.putExtra("tv.belsario.EXTRA.METRICS_EVENT", attributes.toString());

                    /*
                    Obtain the shared LocalBroadcastManager instance, and send broadcast using the same
                     */
                    LocalBroadcastManager.getInstance(context).sendBroadcast(belsarioMetricsEvent);
                }
            } catch (JSONException e) {
                Logger.e(LOG_TAG, "ERROR sending metrics event notification", e);
            }

            // Reached even after a JSONException, so a failed notification never stops the chain.
            callback.onSuccess(null);
        }
    }

}
