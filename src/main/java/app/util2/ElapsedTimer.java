package app.util2;

import app.telemetry.Telemetry;

import java.util.Date;

/**
 * Current time in milliseconds, advanced by the log sink's clock when a sink is available.
 */
public class ElapsedTimer {

  private final boolean clockAvailable;
  private long startMillis;
  private long serverStartTime;

  /**
   * The wall-clock start and the sink's clock start are taken together here. If no sink exists at
   * this point, the timer falls back to plain wall-clock time for its whole life.
   */
  public ElapsedTimer() {
    clockAvailable = Telemetry.getSink() != null;
    if (clockAvailable) {
      startMillis = new Date().getTime();
      serverStartTime = Telemetry.getSink().getClockTime();
    }
  }

  public long elapsedMillis() {
    if (clockAvailable) {
      // Wall-clock start plus sink-clock delta. For example, a start of 1000 with the sink clock
      // going from 50 to 80 gives 1030.
      return startMillis + (Telemetry.getSink().getClockTime() - serverStartTime);
    } else {
      return new Date().getTime();
    }
  }
}
