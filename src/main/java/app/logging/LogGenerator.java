/*
 * Declares one method that turns a log call's level, message, error, data, tags and context into a
 * LogEvent. A static helper fills in defaults for the last four arguments and then delegates to
 * that method.
 */
package app.logging;

import java.util.Map;
import java.util.Set;

import logcontext.DeviceExtraInfo;
import logcontext.LogContext;
import logcontext.NetworkInfo2;

import logs.LogEvent;

public interface LogGenerator {
    LogEvent generateLog(int level, String message, Throwable throwable, Map<String, Object> data, Set<String> tags, long timestamp, String user, LogContext device, boolean authReported, String visitorId, boolean isDebug, boolean isSkipSanitization, DeviceExtraInfo deviceExtraInfo, NetworkInfo2 networkInfo);

    abstract class LogGeneratorDefaults {

        /**
         * Bits of defaultsMask choose which trailing arguments take defaults: 1024 forces isDebug
         * true, 2048 forces isSkipSanitization true, and 4096 and 8192 null out deviceExtraInfo
         * and networkInfo. For example, mask 3072 forces both flags true and keeps the other
         * arguments as passed.
         */
        public static LogEvent generateLog$default(LogGenerator logGenerator, int level, String message, Throwable throwable, Map data, Set tags, long timestamp, String user, LogContext device, boolean authReported, String visitorId, boolean isDebug, boolean isSkipSanitization, DeviceExtraInfo deviceExtraInfo, NetworkInfo2 networkInfo, int defaultsMask, Object handler) {
            // A non-null handler is rejected with UnsupportedOperationException and never used.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generateLog");
            }
            return logGenerator.generateLog(level, message, throwable, data, tags, timestamp, user, device, authReported, visitorId, (defaultsMask & 1024) != 0 ? true : isDebug, (defaultsMask & 2048) != 0 ? true : isSkipSanitization, (defaultsMask & 4096) != 0 ? null : deviceExtraInfo, (defaultsMask & 8192) != 0 ? null : networkInfo);
        }
    }
}
