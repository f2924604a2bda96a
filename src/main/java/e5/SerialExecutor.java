package e5;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import concurrent.dispatch.SequentialExecutor;

/**
 * Runs the submitted tasks one at a time, in the order submitted, on the wrapped executor.
 */
public class SerialExecutor implements SequentialExecutor {
  private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
  private final Executor executor;
  private final Object lock = new Object();
  private Runnable active;

  public SerialExecutor(Executor executor) {
    this.executor = executor;
  }

  @Override
  public void execute(Runnable command) {
    synchronized (lock) {
      tasks.add(() -> {
        try {
          command.run();
        } finally {
          // The next task is handed over only when this one has ended, even by throwing.
          scheduleNext();
        }
      });
      if (active == null) {
        scheduleNext();
      }
    }
  }

  private void scheduleNext() {
    synchronized (lock) {
      active = tasks.poll();
      if (active != null) {
        executor.execute(active);
      }
    }
  }

  @Override
  public boolean isIdle() {
    synchronized (lock) {
      return active == null && tasks.isEmpty();
    }
  }
}
