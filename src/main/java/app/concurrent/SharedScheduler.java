/*
 * Wraps a single-threaded scheduled executor in an ExecutorService singleton. Plain execute and
 * lifecycle calls delegate to it. scheduleWeakly runs a callback at a fixed rate against a target
 * held only through a WeakReference, and the task cancels itself once the target is collected. A
 * shutdown hook registered at construction stops the executor when the JVM exits. After shutdown
 * or rejection, scheduleWeakly returns an inert future instead of throwing.
 */
package app.concurrent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SharedScheduler extends AbstractExecutorService {
  public static final SharedScheduler INSTANCE = new SharedScheduler();

  /**
   * All scheduled and executed work shares this one thread, so a slow onTick delays every other
   * task.
   */
  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.TASK_SCHEDULER);

  private static final class ShutdownHook extends Thread {

    private final ScheduledExecutorService executor;

    private ShutdownHook(ScheduledExecutorService executor) {
      super("dd-exec-shutdown-hook");
      this.executor = executor;
    }

    @Override
    public void run() {
      executor.shutdown();

      try {
        // Gives queued tasks up to five seconds to finish before interrupting them.
        if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
          executor.shutdownNow();
        }
      } catch (InterruptedException e) {
        executor.shutdownNow();
      }
    }
  }

  private static class WeakTask implements Runnable {
    private final WeakReference target;
    private final TaskCallback callback;
    /**
     * Volatile because the scheduling thread sets it after scheduleAtFixedRate, while run() reads
     * it on the executor thread.
     */
    private volatile ScheduledFuture future = null;
    public WeakTask(TaskCallback callback, Object target) {
      this.target = new WeakReference(target);
      this.callback = callback;
    }
    public void setFuture(ScheduledFuture future) {
      this.future = future;
    }
    @Override
    public void run() {
      Object target = this.target.get();
      if (target != null) {
        callback.onTick(target);
        return;
      }

      // Target was collected: stop the periodic task.
      if(future != null) {
        // If the first tick runs before setFuture, future is still null and the task just ticks
        // again; the next tick cancels it.
        future.cancel(false);
      }
    }
  }

  private SharedScheduler() {
    try {
      Runtime.getRuntime().addShutdownHook(new ShutdownHook(executor));
    } catch (final IllegalStateException ex) {
      // The JVM is already shutting down.
    }
  }

  public ScheduledFuture scheduleWeakly(TaskCallback callback, Object target, long initialDelay, long period, TimeUnit unit, String reason) {
    // INSTANCE is this same singleton, so this checks the wrapped executor.
    if (!INSTANCE.isShutdown()) {
      try {
        WeakTask task = new WeakTask(callback, target);
        ScheduledFuture future = executor.scheduleAtFixedRate(task, initialDelay, period, unit);
        task.setFuture(future);
        return future;
      } catch (RejectedExecutionException e) {
        // Falls through to the no-op future.
      }
    }
    // This fallback future never runs anything: get() returns null, cancel() returns false and
    // isDone() stays false.
    return new CancelledFuture(reason);
  }

  @Override
  public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    return executor.awaitTermination(timeout, unit);
  }

  @Override
  public void execute(Runnable command) {
    executor.execute(command);
  }

  @Override
  public boolean isShutdown() {
    return executor.isShutdown();
  }

  @Override
  public boolean isTerminated() {
    return executor.isTerminated();
  }

  @Override
  public void shutdown() {
    executor.shutdown();
  }

  @Override
  public List shutdownNow() {
    return executor.shutdownNow();
  }

  public interface TaskCallback {
    void onTick(Object target);
  }
  private static class CancelledFuture implements ScheduledFuture {
    private final String reason;
    public CancelledFuture(String reason) {
      this.reason = reason;
    }
    /**
     * Returns 0 for any argument, so this future orders as equal to every Delayed.
     */
    public int compareDelayed(Delayed o) {
      return 0;
    }
    @Override
    public int compareTo(Object obj) {
      return compareDelayed((Delayed) obj);
    }
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
      return false;
    }
    @Override
    public Object get(long timeout, TimeUnit unit) {
      return null;
    }
    @Override
    public Object get() {
      return null;
    }
    @Override
    public long getDelay(TimeUnit unit) {
      return 0;
    }
    @Override
    public boolean isCancelled() {
      return false;
    }
    @Override
    public boolean isDone() {
      return false;
    }
  }
}
