/*
 * Holds shared constants: action strings that share one prefix, log tags, a preferences name, key
 * names, a retry count and several timeouts in milliseconds or seconds. Every field is public
 * static final and initialised with a constant expression, so the Java compiler copies each value
 * into the code that uses it. Any class that reads a value must be recompiled after that value
 * changes, or it keeps the old one.
 */
package tv.belsario.common;

/**
 * Constants for Belsario SDK
 */
public class BelsarioConstants {

    /**
     * SDK Mode Changed Action
     */
    public static final String SDK_MODE_CHANGED_ACTION = "tv.belsario.action.SDK_MODE_CHANGED";

    /**
     * Device Cache Action
     */
    public static final String DEVICE_CACHE_CHANGED_ACTION = "tv.belsario.action.DEVICE_CACHE_CHANGED";
    public static final String DEVICE_CACHE_DEVICE_ID_EXTRA = "tv.belsario.EXTRA.DEVICE_CACHE_DEVICE_ID";

    /**
     * Selected Device State Changed Action
     */
    public static final String SELECTED_DEVICE_STATE_CHANGED_ACTION = "tv.belsario.action.SELECTED_DEVICE_STATE_CHANGED";

    /**
     * Card Dismissed Action
     */
    public static final String CARD_DISMISSED_ACTION = "tv.belsario.action.CARD_DISMISSED";

    /**
     * Current Video Info Updated Action
     */
    public static final String CURRENT_VIDEO_INFO_UPDATED_ACTION = "tv.belsario.action.CURRENT_VIDEO_INFO_UPDATED";

    /**
     * Activity Lifecycle Actions
     */
    public static final String APPLICATION_ENTERED_BACKGROUND_ACTION = "tv.belsario.action.APPLICATION_ENTERED_BACKGROUND";
    public static final String APPLICATION_ENTERED_FOREGROUND_ACTION = "tv.belsario.action.APPLICATION_ENTERED_FOREGROUND";

    public static final String DEVICE_CLIENT_RECONNECTION_ACTION = "tv.belsario.action.DEVICE_CLIENT_RECONNECTION";

    public static final String PREFERENCES_NAME = "clasp_local_preferences";

    public static final String PERFORMANCE_TESTING_TAG = "PerformanceTesting";
    public static final String BELSARIO_STORAGE_TAG = "BelsarioStorage";

    /**
     * The value is 4 * 60 * 60 * 1000 = 14,400,000 ms. The multiplication is done in int
     * arithmetic and the result is widened to long, which is safe because it stays far below
     * Integer.MAX_VALUE.
     */
    public static final long DEVICE_CACHE_TIMEOUT_MS = 4 * 60 * 60 * 1000; // 4 Hours
    public static final int MAX_RETRIES = 3;

    public static final String LOG_TAG = "Belsario";

    public static final String DEFAULT_ID = "vzb0000000";

    public static final String APP_ID_KEY = "appid";

    public static final String DEVICE_ID_KEY = "deviceid";

    /**
     * 180 seconds is three minutes. Unlike most timeouts here, this one is in seconds, not
     * milliseconds.
     */
    public static final int TIMEOUT_SECONDS = 180;

    public static final long ONE_SECOND_MS = 1000L;
    public static final long TWO_SECONDS_MS = 2000L;
    /**
     * 60 * 1000L = 60,000 ms. The long operand makes this product long arithmetic.
     */
    public static final long ONE_MINUTE_TIMEOUT_MS = 60 * ONE_SECOND_MS;
    /**
     * 4 * 1000L = 4,000 ms.
     */
    public static final long FOUR_SECONDS_MS = 4  * ONE_SECOND_MS;
    /**
     * The same 60,000 ms value under a second name, so changing ONE_MINUTE_TIMEOUT_MS changes this
     * interval too.
     */
    public static final long ONE_MINUTE_INTERVAL_MS = ONE_MINUTE_TIMEOUT_MS;
}
