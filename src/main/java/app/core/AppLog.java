/*
 * Holds one process-wide PerformanceTracker, created when the class loads, and returns that same
 * instance to every caller.
 */
package app.core;

import app.zalvozo.PerformanceTracker;
import app.zalvozo.TrackerFactory;

public abstract class AppLog {

  private static final PerformanceTracker logger = TrackerFactory.INSTANCE.createPerformanceTracker("FoxApplication");

  public static final PerformanceTracker getLogger() {
    return logger;
  }
}
