/*
 * String keys and dotted paths for the JSON that holds the metrics dedup and filter action rules.
 */
package tv.belsario.utils;

/**
 * JSONConstants
 *
 * Constant used in JSON
 */
public class JSONConstants {

    // Metrics
    public static final String DEDUP_CONFIG_PATH = "metricsParams.dedup.actionRules";
    public static final String FILTER_CONFIG_PATH = "metricsParams.filter.actionRules";
    /**
     * Key for a time gap given in whole seconds.
     */
    public static final String TIME_GAP_IN_SECS = "timeGapInSecs";
    public static final String ACTION_PARAMS = "actionParams";
    public static final String EVENT = "event";
    public static final String ACTION_MATCHER = "actionMatcher";

}
