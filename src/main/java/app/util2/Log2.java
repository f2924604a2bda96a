/*
 * Static logging front. debug and warn reach the telemetry sink only while debugEnabled is set and
 * a sink exists. Exception reports need both enabledTags and reporter to be non-null and a
 * matching tag; they then go to the ErrorReporter and, under the same debug gate, to the sink at
 * ERROR level.
 */
package app.util2;

import app.telemetry.LogLevel;
import app.telemetry.LogSink;
import app.telemetry.Telemetry;

import java.util.Locale;

import app.errors.ErrorEvent2;
import app.errors.ErrorReporter;

import app.environment.Environment2;
import app.environment.EnvironmentHolder;

/**
 * For debugging and quick info output. Writes to the log sink and the error reporter.
 */
public abstract class Log2 {

  private static String enabledTags;
  private static ErrorReporter reporter;
  private static Boolean debugEnabled = false;

  private static boolean isInitialized() {
    return enabledTags != null && reporter != null;
  }

  /**
   * Matching is a substring search, so any enabledTags string that contains "exception" or "all"
   * turns exception reporting on.
   */
  private static boolean isTagEnabled(String tag) {
    return isInitialized() && enabledTags.indexOf(tag) >= 0;
  }

  private static boolean isAllEnabled() {
    return isInitialized() && enabledTags.indexOf("all") >= 0;
  }

  public static void debug(String classname, String message) {
    LogSink lsink = Telemetry.getSink();
    if (debugEnabled && (lsink != null)) {
      lsink.log(
        LogLevel.DEBUG,
        classname,
        message);
    }
  }

  public static void exception(
    Throwable e,
    String classname,
    String message)
  {
    reportException(e, classname, message, null);
  }

  public static void exceptionWithEnv(
    Throwable e,
    String classname,
    String message,
    EnvironmentHolder env
  ) {
    // A null holder gives a null environment, which prints as "null" in the report text.
    Environment2 environment = (env != null) ? env.getEnvironment() : null;
    reportException(e, classname, message, environment);
  }

  public static void reportException(
    Throwable e,
    String classname,
    String message,
    Environment2 environment) {
    if ((isAllEnabled()) || (isTagEnabled("exception"))) {
      String envName = (environment != null) ? environment.getName() : null;
      // For example, environment name "qa", message "load failed" and an IOException give
      // "type=exception For env qa", then a newline, "load failed", another newline, and the
      // exception's toString.
      String messageString = String.format(
        Locale.US,
        "type=exception For env %s\n%s\n%s",
        envName, message, e);
      if (reporter != null) {
        reporter.report(new ErrorEvent2(messageString));
      }

      LogSink lsink = Telemetry.getSink();
      if (debugEnabled && (lsink != null)) {
        lsink.logThrowable(
          LogLevel.ERROR,
          classname,
          message,
          e);
      }
    }
  }

  /**
   * Controls debug, warn and the sink copy of exceptions; output to the reporter depends only on
   * the tags.
   */
  public static void setDebugEnabled(boolean debugEnabled) {
    Log2.debugEnabled = debugEnabled;
  }

  public static void warn(String classname, String message) {
    LogSink lsink = Telemetry.getSink();
    if (debugEnabled && (lsink != null)) {
      lsink.log(
        LogLevel.WARN,
        classname,
        message);
    }
  }
}
