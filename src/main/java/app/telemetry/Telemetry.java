package app.telemetry;

/**
 * Holds the process's log sink; there is none until one is set.
 */
public final class Telemetry {

  private static volatile LogSink sink;

  private Telemetry() {
  }

  public static LogSink getSink() {
    return sink;
  }

  public static void setSink(LogSink logSink) {
    sink = logSink;
  }
}
