/*
 * Receiver-side metrics that tag every event with the screen device's identity and ad-tracking
 * state. The base constructor calls the overridden populateDefaultProperties, so the SCREEN_
 * static keys are set before the first log. populateDynamicProperties runs again on each log. It
 * refreshes the timestamp, the limit-ad-tracking flag and the upper-cased IDFA from the session
 * model.
 */
package tv.belsario.metrics.internal;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import org.json.JSONException;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.utils.Logger;
import tv.belsario.utils.model.session.app.AppSessionModel;

/*
 * Metrics implementation that is used by the receiver
 */
public class ReceiverMetricsImpl extends BaseMetricsImpl {

  /*
   * Constructor
   */

  public ReceiverMetricsImpl(@NonNull Context context, @NonNull ConfigManager configManager) {
    super(context, configManager);
  }

  /*
   * Internal stuff
   */

  @Override
  @NonNull
  protected String getDeviceType() {
    // This value is the key passed to the session model's ad-tracking lookups.
    return "firetv";
  }

  /**
   * Populate the default set of properties for the session.
   */
  @Override
  protected void populateDefaultProperties() {
    // The super call comes first and has its own try, so APP_ID and distinct_id are set even if a
    // put below fails.
    super.populateDefaultProperties();
    try {
      baseProperties.put(MetricsProperties.Key.SCREEN_DEVICE_TYPE.toString(), configManager.getDeviceType());
      baseProperties.put(MetricsProperties.Key.SCREEN_DEVICE_ID.toString(), configManager.getDeviceID());
      baseProperties.put(MetricsProperties.Key.SCREEN_DEVICE_MAKE.toString(), Build.MANUFACTURER);
      baseProperties.put(MetricsProperties.Key.SCREEN_DEVICE_MODEL.toString(), Build.MODEL);
      baseProperties.put(MetricsProperties.Key.SCREEN_SDK_VERSION.toString(), "6.7.1");
      baseProperties.put(MetricsProperties.Key.SCREEN_OS_VERSION.toString(), Build.VERSION.RELEASE);
    } catch (JSONException exception) {
      Logger.e(LOG_TAG, "Error populating default metrics properties", exception);
    }
  }

  @Override
  protected void populateDynamicProperties() {
    super.populateDynamicProperties();

    // These are read on every log, so a change in the session model shows up in the next event.
    String limitAdTracking = AppSessionModel.getInstance().getLimitAdTracking(getDeviceType());
    String idfaWithUpperCase = AppSessionModel.getInstance().getDeviceIDFAWithUpperCase(getDeviceType());
    try {
      baseProperties.put(MetricsProperties.Key.SCREEN_LIMIT_AD_TRACKING.toString(), limitAdTracking);
      baseProperties.put(MetricsProperties.Key.SCREEN_IDFA.toString(), idfaWithUpperCase);
    } catch (Exception e) {
      Logger.e(LOG_TAG, "Error adding idfa", e);
    }
  }

  /**
   * Package-private constructor that takes a ready router instead of building one from the config.
   */
  ReceiverMetricsImpl(@NonNull Context context, @NonNull ConfigManager configManager, @NonNull MetricsRouter metricsRouter) {
    super(context, configManager, metricsRouter);
  }
}
