/*
 * Severity of a line handed to LogSink's log and logThrowable.
 */
package app.telemetry;

public enum LogLevel {
  DEBUG,
  WARN,
  ERROR
}
