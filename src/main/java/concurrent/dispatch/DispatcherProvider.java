package concurrent.dispatch;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

/** Base Provider that returns various dispatchers. */
public interface DispatcherProvider {
  /** Returns a SequentialExecutor to perform background tasks. */
  SequentialExecutor getSerialExecutor();

  /**
   * Returns a executor that can be used to perform actions on the application's main executor.
   */
  Executor getMainExecutor();

  /** Returns a task scope for the background tasks. */
  CoroutineDispatcher getScope();

  /** Post a task to a sequential executor */
  default void post(Runnable test) {
    // Tasks posted here run on the serial executor, one after another in the order posted.
    getSerialExecutor().execute(test);
  }

}
