/*
 * Enriches each metrics event and hands it on for delivery. Each payload receives the custom
 * session attributes, a fixed app ID and device ID, and a fresh timestamp. It then passes through
 * a post-processing director, and on success goes to a router. Subclasses supply the device type.
 * baseProperties is shared state: the identifiers are written once at construction, and the
 * timestamp entry is overwritten on every log call before it is merged into the payload.
 */
package tv.belsario.metrics.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.metrics.IMetrics;
import tv.belsario.metrics.MetricsEvent;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.metrics.workers.MetricsDirector;
import tv.belsario.metrics.workers.postprocessing.MetricsPostProcessingDirector;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.model.session.app.AppSessionModel;

/*
 * Base class implementation of metrics. All common metrics logic should be
 * implemented here.
 */
abstract class BaseMetricsImpl implements IMetrics {

  protected final String LOG_TAG = "BaseMetricsImpl";


  @NonNull
  protected final Context context;

  @NonNull
  private final MetricsRouter metricsRouter;

  @NonNull
  protected final ConfigManager configManager;

  // Set of properties added to every logged event
  @NonNull
  protected final JSONObject baseProperties;

  /*
   * Constructor
   */

  BaseMetricsImpl(@NonNull Context context, @NonNull ConfigManager configManager) {
    this.context = context;
    this.configManager = configManager;
    this.metricsRouter = new MetricsRouter(configManager);
    baseProperties = new JSONObject();
    // Must run after baseProperties is assigned, because it writes into that object; the
    // identifiers are read from configManager only at this point.
    populateDefaultProperties();
  }

  BaseMetricsImpl(@NonNull Context context, @NonNull ConfigManager configManager,
      @NonNull MetricsRouter metricsRouter) {
    this.context = context;
    this.configManager = configManager;
    this.metricsRouter = metricsRouter;
    baseProperties = new JSONObject();
    populateDefaultProperties();
  }

  /*
   * Internal stuff
   */

  /**
   * @return device type.
   */
  @NonNull
  abstract String getDeviceType();

  /**
   * Common event sending process for all types of events
   *
   * @param event   - event.
   * @param payload - parameters or payload of the event.
   */
  @Override
  public void log(final MetricsEvent event, MetricsProperties payload) {
    // A null event or payload is logged and the call returns, so nothing reaches the director or
    // the router.
    if (event == null || payload == null) {
      Logger.e(LOG_TAG, "Sanity error while logging metrics " +
          "with event = " + event + ", properties = " + payload);
      return;
    }

    synchronized (this) {
      // Custom session attributes are merged before baseProperties, with their keys rewritten by
      // prefixCustomAttributeKeys.
      payload.combine(prefixCustomAttributeKeys(AppSessionModel.getInstance().getCustomProperties()));
    }

    // Populate dynamic properties
    populateDynamicProperties();

    // Combine the static/dynamic properties
    payload.combine(baseProperties);

    // A new director is created for every logged event and receives the already combined
    // properties.
    MetricsDirector postProcessingDirector = new MetricsPostProcessingDirector(context);
    try {
      postProcessingDirector.update(event.name(), payload.getProperties(), new JSONObject(), new ICommandCallback<Object>() {
        @Override
        public void onSuccess(Object response) {
          // Sending happens only inside this callback, so the router sees the event only after
          // post-processing reports success.
          metricsRouter.send(event, payload);
        }

        @Override
        public void onFailure(BelsarioError error) {
          // On failure the event is not retried; it is only logged.
          Logger.w(LOG_TAG, "DROPPING event " + event);
        }
      });
    } catch (JSONException exception) {
      Logger.e(LOG_TAG, "Exception while post processing through workers", exception);
    }
  }

  /**
   * Populate the default set of properties for the session.
   */
  protected void populateDefaultProperties() {

    try {
      baseProperties.put(MetricsProperties.Key.APP_ID.toString(), configManager.getAppID());
      baseProperties.put(MetricsProperties.Key.distinct_id.toString(), configManager.getDeviceID());
    } catch (JSONException exception) {
      Logger.e(LOG_TAG, "Error populating default metrics properties:", exception);
    }

  }

  /**
   * Populate the dynamic set of properties for the session.
   */
  protected void populateDynamicProperties() {
    try {
      // The timestamp is the current epoch time in milliseconds. It replaces the previous value,
      // so baseProperties holds the time of the latest log call.
      baseProperties.put(MetricsProperties.Key.VZB_TIMESTAMP.toString(), Calendar.getInstance().getTimeInMillis());

    } catch (JSONException exception) {
      Logger.e(LOG_TAG, "Error populating dynamic metrics properties", exception);
    }
  }

  @NonNull
  final JSONObject prefixCustomAttributeKeys(JSONObject props) {
    // A null input yields an empty object. Keys are iterated in whatever order JSONObject returns
    // them.
    JSONObject out = new JSONObject();

    if (props != null) {
      for (Iterator<String> it = props.keys(); it.hasNext(); ) {
        String key = it.next();
        try {
          // For example, key "plan" becomes "CUSTOM_PLAN". Keys that differ only by case, such as
          // "a" and "A", both map to "CUSTOM_A", and the later one wins. Locale.ROOT keeps the
          // uppercasing independent of the device language.
          out.put(String.format("CUSTOM_%s", key).toUpperCase(Locale.ROOT), props.opt(key));
        } catch (Exception e) {
          Logger.e(LOG_TAG, "Error prefixing custom attribute keys", e);
        }
      }
    }

    return out;
  }
}
