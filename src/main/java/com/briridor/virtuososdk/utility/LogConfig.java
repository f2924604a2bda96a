package com.briridor.virtuososdk.utility;

/**
 * Logging configuration of the SDK.
 */
public final class LogConfig {

    /**
     * Default log level: used until a level is stored in the logging preferences, and the threshold
     * of CnCLogger.shouldLog.
     */
    public static final CommonUtil.CnCLogLevel LEVEL = CommonUtil.CnCLogLevel.WARN;

    private LogConfig() {
    }
}
