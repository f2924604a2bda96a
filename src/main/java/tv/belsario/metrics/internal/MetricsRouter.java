/*
 * Sends one event to up to two HTTP destinations, Belsario and Mixpanel, using URLs, regex filters
 * and a token read from the metrics config on every send. A destination is skipped when its URL is
 * empty or its event filter does not match. Otherwise the shared properties are sanitized with the
 * attribute filter and handed to MetricsTransport without a result callback. Config read errors
 * are logged and fall back to an empty value, or for filters to .*, which matches every event
 * name.
 */
package tv.belsario.metrics.internal;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.belsario.config.api.ConfigManager;
import tv.belsario.metrics.MetricsEvent;
import tv.belsario.metrics.MetricsProperties;
import tv.belsario.utils.Logger;

/*
 * Routes metrics calls
 */
public class MetricsRouter {

  private static final String LOG_TAG = "MetricsRouter";

  @NonNull
  private final ConfigManager configManager;

  @NonNull
  private final MetricsTransport metricsTransport;

  /*
   * Constructor
   */
  MetricsRouter(@NonNull ConfigManager configManager) {
    this(configManager, new MetricsTransport());
  }

  @NonNull
  private String getAttributeFilter() {
    String attributeFilter = "";
    try {
      attributeFilter = configManager.getMetricsConfig().getAttributeFilter();
    } catch (Exception e) {
      Logger.e(LOG_TAG, "Exception thrown when getting attribute filter", e);
    }

    // An empty or unreadable attribute filter falls back to .*, the pattern that matches anything.
    if (TextUtils.isEmpty(attributeFilter)) {
      attributeFilter = ".*";
    }

    return attributeFilter;
  }

  @NonNull
  private String getMixpanelFilter() {
    String mixpanelFilter = "";
    try {
      mixpanelFilter = configManager.getMetricsConfig().getMixpanelFilter();
    } catch (Exception e) {
      Logger.e(LOG_TAG, "Exception thrown when getting Mixpanel filter", e);
    }

    if (TextUtils.isEmpty(mixpanelFilter)) {
      mixpanelFilter = ".*";
    }

    return mixpanelFilter;
  }

  @NonNull
  private String getMixpanelToken() {
    String mixpanelToken = "";
    try {
      mixpanelToken = configManager.getMetricsConfig().getMixpanelToken();
    } catch (Exception e) {
      Logger.e(LOG_TAG, "Exception thrown when getting Mixpanel token", e);
    }

    // There is no default here, so an empty token is still put into the Mixpanel properties.
    return mixpanelToken;
  }

  @NonNull
  private String getMixpanelURL() {
    String mixpanelURL = "";
    try {
      mixpanelURL = configManager.getMetricsConfig().getMixpanelURL();
    } catch (Exception e) {
      Logger.e(LOG_TAG, "Exception thrown when getting Mixpanel URL", e);
    }

    // An empty Mixpanel URL makes the second send return early, so no Mixpanel request is made.
    return mixpanelURL;
  }

  @NonNull
  private String getBelsarioFilter() {
    String belsarioFilter = "";
    try {
      belsarioFilter = configManager.getMetricsConfig().getBelsarioFilter();
    } catch (Exception e) {
      Logger.e(LOG_TAG, "Exception thrown when getting belsario filter", e);
    }

    if (TextUtils.isEmpty(belsarioFilter)) {
      belsarioFilter = ".*";
    }

    return belsarioFilter;
  }

  @NonNull
  private String getBelsarioURL() {
    // An empty URL disables the Belsario destination in the same way.
    String belsarioURL = "";
    try {
      belsarioURL = configManager.getMetricsConfig().getBelsarioURL();
    } catch (Exception e) {
      Logger.e(LOG_TAG, "Exception thrown when getting belsario URL", e);
    }

    return belsarioURL;
  }

  /*
   * Workhorse
   */

  public void send(@NonNull MetricsEvent event, @NonNull MetricsProperties properties) {

    // The Belsario send runs before the token is added, so that request carries no token key from
    // this call.
    send(event, properties, getBelsarioURL(), getBelsarioFilter());

    String mixpanelURL = getMixpanelURL();
    String mixpanelFilter = getMixpanelFilter();
    String mixpanelToken = getMixpanelToken();
    // This is the same object the Belsario send already used. The token is added in place, on top
    // of any sanitizing done during that first send.
    properties.put(MetricsProperties.Key.token, mixpanelToken);

    send(event, properties, mixpanelURL, mixpanelFilter);

  }

  /**
   * Uses a case-insensitive find, so a partial match is enough: filter play matches an event whose
   * string is VIDEO_PLAY. An invalid pattern throws, is logged, and leaves the result true, so the
   * event is still sent.
   */
  boolean shouldLog(@NonNull MetricsEvent event, @NonNull String filter) {
    boolean shouldLog = true;

    try {
      Pattern p = Pattern.compile(filter, Pattern.CASE_INSENSITIVE);
      Matcher m = p.matcher(event.toString());
      shouldLog = m.find();
    } catch (Exception e) {
      Logger.e(LOG_TAG, "Exception thrown when checking event filter", e);
    }

    return shouldLog;
  }

  /**
   * Takes the transport as a parameter; the one-argument constructor delegates here with a new
   * MetricsTransport.
   */
  MetricsRouter(@NonNull ConfigManager configManager, @NonNull MetricsTransport metricsTransport) {
    this.configManager = configManager;
    this.metricsTransport = metricsTransport;
  }

  void send(@NonNull MetricsEvent event, @NonNull MetricsProperties properties, @NonNull String baseURL, @NonNull String filter) {

    if (TextUtils.isEmpty(baseURL))
      return;

    if (!shouldLog(event, filter))
      return;

    // Sanitizing changes the shared properties before each transmit, and the attribute filter is
    // read again on each call.
    properties.sanitizeProperties(getAttributeFilter());
    // With a null callback, the outcome of the request is never observed.
    metricsTransport.encodeAndTransmitData(event, properties, baseURL, null);
  }

}
