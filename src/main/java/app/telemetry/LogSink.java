package app.telemetry;

/**
 * Receives the log lines of the app's diagnostics and keeps the clock they are timed against.
 */
public interface LogSink {

  void log(LogLevel level, String classname, String message);

  void logThrowable(LogLevel level, String classname, String message, Throwable throwable);

  long getClockTime();
}
