package concurrent.dispatch;

import java.util.concurrent.Executor;

/**
 * Executor for sequential background work.
 */

public interface SequentialExecutor extends Executor {
  /**
   * Tells whether the executor has no pending work.
   */
  boolean isIdle();

}
