/*
 * Drops an event when an equal one was accepted within a configured number of seconds. The base
 * class uses the dedup action rules to decide whether this worker applies. doAction then strips
 * per-device, per-session and custom attributes, turns the rest into a sorted key=value string and
 * looks that string up in a cache of last-accepted times. A repeat inside the window fails the
 * callback, which ends a director chain; otherwise the worker records the current time and
 * succeeds.
 */
package tv.belsario.metrics.workers.actionrules.dedup;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.metrics.workers.actionrules.MetricsBaseActionRulesWorker;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

/**
 * Dedup events
 */
public class MetricsDedupWorker extends MetricsBaseActionRulesWorker {

    private static final String LOG_TAG = "MetricsDedupWorker";

    /**
     * Created on the first getInstance call, so every caller shares one dedup cache.
     */
    private static MetricsDedupWorker sInstance;

    public static MetricsDedupWorker getInstance() {
        if (sInstance == null) {
            sInstance = new MetricsDedupWorker();
        }
        return sInstance;
    }

    private static final String KEY_TIMESTAMP = "VZB_TIMESTAMP";
    private static final String KEY_NETWORK_SESSION_ID = "REMOTE_NETWORK_SESSION_ID";
    private static final String KEY_NETWORK_WIFI_BSSID = "WIFI_BSSID";
    private static final String KEY_NETWORK_WIFI_SSID = "WIFI_SSID";
    private static final String KEY_NETWORK_WIFI_ON_COUNT = "WIFI_ON_COUNT";
    private static final String KEY_DISTINCT_ID = "distinct_id";
    private static final String KEY_SDK_ENTRY_POINT = "SDK_ENTRY_POINT";
    private static final String KEY_PRV_SDK_ENTRY_POINT = "PRV_SDK_ENTRY_POINT";
    private static final String KEY_PREFIX_CUSTOM_CAPS = "CUSTOM";
    private static final String KEY_PREFIX_CUSTOM_SMALLS = "custom";

    /**
     * Maps each masked event string to the time it was last accepted; entries are replaced but
     * only cleared by testResetCache.
     */
    private HashMap<String, Date> dedupCache;

    private MetricsDedupWorker() {
        super("metricsParams.dedup.actionRules");
        dedupCache = new HashMap<>();
    }

    String convertToString(final @NonNull JSONObject attributes) {
        if (attributes.length() == 0) {
            return "";
        }
        final ArrayList<String> list = new ArrayList<>();
        final Iterator<String> keys = attributes.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            list.add(String.format("%s=%s", key, attributes.opt(key)));
        }
        // Sorting makes the string independent of key order, e.g. {b:1, A:2, event:play} gives
        // A=2|b=1|event=play.
        Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
        return TextUtils.join("|", list);
    }

    @Override
    public void doAction(JSONObject params,
                         final @NonNull JSONObject attributes,
                         final ICommandCallback<Object> callback) throws JSONException {
        if (null == params) {
            // Don't do anything
            completeWithSuccess(callback);
            return;
        }
        // optLong gives 0 when the key is missing, so a missing or non-positive gap turns dedup
        // off.
        final long timeGap = params.optLong("timeGapInSecs");
        if (timeGap <= 0) {
            // Don't do anything
            completeWithSuccess(callback);
            return;
        }
        // Mask the attributes
        maskAttributes(attributes);
        // The attributes are the base class's copy with the event name under "event", so masking
        // leaves the caller's object intact and events with different names never share a cache
        // key.
        final String maskedString = convertToString(attributes);
        Logger.v(LOG_TAG, String.format("Masked string for event %s = %s", attributes.optString("event"), maskedString));
        final Date dt = dedupCache.get(maskedString);
        if (dt == null) {
            dedupCache.put(maskedString, new Date());
            completeWithSuccess(callback);
            return;
        }
        final long timeGapInSecs = (dt.getTime() - new Date().getTime()) / 1000;
        // The difference is zero or minus the elapsed whole seconds, so an event passes only after
        // more than timeGap seconds: with timeGap 10, 12.5 s gives 10 - 12 = -2 and passes, while
        // 10.9 s gives 10 - 10 = 0 and is dropped.
        if ((timeGap + timeGapInSecs) < 0)
        {
            // Restarts the window from this accepted event; dropped events leave the stored time
            // unchanged.
            dedupCache.put(maskedString,new Date());
            completeWithSuccess(callback);
            return;
        }

        // With no callback a duplicate is neither logged nor reported.
        if (callback != null) {
            final String logMsg = String.format(Locale.US, "DROPPING duplicate event received within time = %d seconds", -timeGapInSecs);
            logEvent(attributes.getString("event"), attributes, logMsg);
            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "Already in dedup cache"));
        }
    }

    void maskAttributes(final @NonNull JSONObject attributes) {

        // Remove per-device and per-session attributes before comparing events
        attributes.remove(KEY_TIMESTAMP);
        attributes.remove(KEY_NETWORK_SESSION_ID);
        attributes.remove(KEY_NETWORK_WIFI_BSSID);
        attributes.remove(KEY_NETWORK_WIFI_SSID);
        attributes.remove(KEY_NETWORK_WIFI_ON_COUNT);
        attributes.remove(KEY_DISTINCT_ID);
        attributes.remove(KEY_SDK_ENTRY_POINT);
        attributes.remove(KEY_PRV_SDK_ENTRY_POINT);

        final Iterator<String> keys = attributes.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            // Only these two spellings of the prefix match, and keys are removed through the
            // iterator while iterating.
            if (key.startsWith(KEY_PREFIX_CUSTOM_CAPS) || key.startsWith(KEY_PREFIX_CUSTOM_SMALLS)) {
                keys.remove();
            }
        }
    }

    // Unit test support for clearing the dedup cache
    public void testResetCache() {
        dedupCache = new HashMap<>();
    }
}
