/*
 * Runs one event through an ordered list of workers, and each step starts only when the previous
 * worker reports success through its callback. The public update logs the event once. The private
 * update then walks the list by index, and each success callback moves on to the next index. The
 * first failure goes to the caller's callback and the remaining workers never run, while reaching
 * the end reports success with a null result. Every worker gets the same attributes and objects
 * instances, so changes made by one worker are seen by those after it.
 */
package tv.belsario.metrics.workers;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * Passes each event through its workers in order
 * The chain stops at the first worker that reports a failure
 */
abstract public class MetricsDirector extends MetricsWorker {

    /**
     * Must be assigned by the subclass before update runs; an empty list makes update report
     * success at once.
     */
    protected @NonNull ArrayList<MetricsWorker> workers;

    private static final String LOG_TAG = "MetricsDirector";

    @Override
    public void update(@NonNull final String event,
                       final @NonNull JSONObject attributes,
                       final JSONObject objects,
                       ICommandCallback<Object> callback) throws JSONException {
        // Just log a primary message
        super.update(event, attributes, objects, null);
        update(event,
               attributes,
               objects,
               0,
               callback);
    }

    private void update(final @NonNull String event,
                        final @NonNull JSONObject attributes,
                        final JSONObject objects,
                        final int iWorker,
                        final ICommandCallback<Object> callback) throws JSONException {
        if (iWorker < workers.size()) {
            MetricsWorker worker = workers.get(iWorker);
            worker.update(event,
                          attributes,
                          objects,
                          new ICommandCallback<Object>() {
                              @Override
                              public void onSuccess(Object obj) {
                                  try {
                                      update(event,
                                             attributes,
                                             objects,
                                             iWorker + 1,
                                             callback);
                                  } catch (JSONException e) {
                                      // onSuccess cannot throw a checked exception, so a
                                      // JSONException from a later step stops here and is only
                                      // logged.
                                      Logger.e(LOG_TAG, "Exception while calling iterative update method", e);
                                  }
                              }

                              @Override
                              public void onFailure(BelsarioError error) {
                                  if (callback != null) {
                                      callback.onFailure(error);
                                  }
                              }
                          });
        } else {
            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }
}
