/*
 * Sender-side metrics that tag every event with the remote Android device's identity and
 * ad-tracking state. The base constructor calls the overridden populateDefaultProperties, which
 * adds the REMOTE_ keys and IDFV to the shared base set. Each log refreshes the timestamp, the
 * limit-ad-tracking flag and the IDFA read from the session model.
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
 * Metrics implementation that is used by the sender
 */
public class SenderMetricsImpl extends BaseMetricsImpl {

  /*
   * Constructor
   */

  public SenderMetricsImpl(@NonNull Context context, @NonNull ConfigManager configManager) {
    super(context, configManager);
  }

  /*
   * Internal stuff
   */

  @Override
  @NonNull
  protected String getDeviceType() {
    // Used as the lookup key for the session model's ad-tracking values.
    return "android";
  }

  /**
   * Populate the default set of properties for the session.
   */
  @Override
  protected void populateDefaultProperties() {
    super.populateDefaultProperties();
    try {
      baseProperties.put(MetricsProperties.Key.REMOTE_DEVICE_TYPE.toString(), "Android");
      // IDFV, REMOTE_DEVICE_ID and the base distinct_id all hold the same config device ID.
      baseProperties.put(MetricsProperties.Key.IDFV.toString(), configManager.getDeviceID());
      baseProperties.put(MetricsProperties.Key.REMOTE_DEVICE_ID.toString(), configManager.getDeviceID());
      baseProperties.put(MetricsProperties.Key.REMOTE_DEVICE_MAKE.toString(), Build.MANUFACTURER);
      baseProperties.put(MetricsProperties.Key.REMOTE_DEVICE_MODEL.toString(), Build.MODEL);
    } catch (JSONException exception) {
      Logger.e(LOG_TAG, "Error populating default metrics properties", exception);
    }
  }

  @Override
  protected void populateDynamicProperties() {
    super.populateDynamicProperties();

    String limitAdTracking = AppSessionModel.getInstance().getLimitAdTracking(getDeviceType());
    // The IDFA is upper-cased here; the receiver instead asks the session model for an already
    // upper-cased value.
    String idfa = AppSessionModel.getInstance().getDeviceIDFA(getDeviceType()).toUpperCase();
    try {
      baseProperties.put(MetricsProperties.Key.REMOTE_LIMIT_AD_TRACKING.toString(), limitAdTracking);
      baseProperties.put(MetricsProperties.Key.IDFA.toString(), idfa);
    } catch (Exception e) {
      Logger.e(LOG_TAG, "Error adding idfa", e);
    }
  }

  /**
   * Public constructor that takes a ready router instead of building one from the config.
   */
  public SenderMetricsImpl(@NonNull Context context, @NonNull ConfigManager configManager, @NonNull MetricsRouter metricsRouter) {
    super(context, configManager, metricsRouter);
  }
}
