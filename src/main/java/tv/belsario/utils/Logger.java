package tv.belsario.utils;

import android.util.Log;

/**
 * The SDK's console log. A line is written only when its type is at or above the level set with
 * setLogLevel; NONE turns every line off.
 */
public final class Logger {

    private static final String LOG_TAG = "Belsario";

    public enum TYPE {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR),
        ASSERT(Log.ASSERT),
        NONE(Integer.MAX_VALUE);

        private final int priority;

        TYPE(int priority) {
            this.priority = priority;
        }
    }

    /**
     * INFO until the SDK or the app changes it.
     */
    private static volatile TYPE logLevel = TYPE.INFO;

    private Logger() {
    }

    public static void setLogLevel(TYPE level) {
        logLevel = level;
    }

    public static TYPE getLogLevel() {
        return logLevel;
    }

    public static void v(String tag, String message) {
        log(tag, message, TYPE.VERBOSE);
    }

    public static void d(String tag, String message) {
        log(tag, message, TYPE.DEBUG);
    }

    public static void i(String tag, String message) {
        log(tag, message, TYPE.INFO);
    }

    public static void w(String tag, String message) {
        log(tag, message, TYPE.WARN);
    }

    public static void e(String tag, String message) {
        log(tag, message, TYPE.ERROR);
    }

    public static void e(String tag, String message, Throwable throwable) {
        log(tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable), TYPE.ERROR);
    }

    /**
     * Reports a state that should never happen, with the stack of the caller.
     */
    public static void wtf() {
        log(LOG_TAG, "What a Terrible Failure\n" + Log.getStackTraceString(new Throwable()), TYPE.ASSERT);
    }

    public static void log(String tag, String message, TYPE type) {
        TYPE level = logLevel;
        if (type == TYPE.NONE || level == TYPE.NONE || type.priority < level.priority) {
            return;
        }
        Log.println(type.priority, tag, String.valueOf(message));
    }
}
