/*
 * Wraps a string-to-string map and exposes six fixed keys through getters. Each getter returns an
 * empty string in place of an absent or empty value, so callers never receive null.
 */
package tv.belsario.config.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class MetricsConfig {

    @NonNull
    private final Map<String, String> metricsMap;

    public MetricsConfig(@NonNull Map<String, String> metricsMap) {
        // The map reference is stored without copying, so later changes to the caller's map show
        // up in every getter.
        this.metricsMap = metricsMap;
    }

    @NonNull
    public String getAttributeFilter() {
        String value = metricsMap.get("attribute_filter");
        // TextUtils.isEmpty is true for both null (key absent) and "", so either case falls back
        // to "". The same rule holds in each getter below.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @NonNull
    public String getMixpanelFilter() {
        String value = metricsMap.get("mixpanel_filter");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @NonNull
    public String getMixpanelToken() {
        String value = metricsMap.get("mixpanel_token");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @NonNull
    public String getMixpanelURL() {
        String value = metricsMap.get("mixpanel_url");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @NonNull
    public String getBelsarioFilter() {
        String value = metricsMap.get("belsario_filter");
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @NonNull
    public String getBelsarioURL() {
        String value = metricsMap.get("belsario_url");
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
