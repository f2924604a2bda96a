package app.executor;

/**
 * This class realizes an abstract base labeled {@link Runnable} task that can hold an
 * {@link ExecutionListener}.
 */
public abstract class AbstractDependantTask implements Labeled, Runnable, ExecutionListener.Cancellable {

  /**
   * Usable to inform the name of the task.
   */
  private final String name;

  /**
   * Priority of this task.
   */
  final int priority;

  /**
   * Pair of bounds given at construction.
   */
  final Labeled.IntPair bounds;

  /**
   * Internal {@link ExecutionListener} attached to this task.
   */
  private ExecutionListener listener;

  /**
   * Object used to prevent simultaneous access to the listener.
   */
  final Object lock = new Object();

  /**
   * owner is accepted but not stored, and the listener starts as null.
   */
  protected AbstractDependantTask(final String name,
                                  final int priority,
                                  final Labeled.IntPair bounds,
                                  final TaskOwner owner) {
    super();
    this.name = name;
    this.priority = priority;
    this.bounds = bounds;
  }

  // ********************************************************************************************
  // Interface

  @Override
  public String getLabel() {
    return name;
  }

  /**
   * Method to set an {@link ExecutionListener} to respond to the state of the
   * {@link CnCThreadPoolExecutor} where this task is running. This method may be called inside
   * {@link CnCThreadPoolExecutor#submit(Runnable)}.
   */
  @Override
  public void attach(ExecutionListener executionListener) {
    // Guarded by lock so attach and readers of listener do not race.
    synchronized (lock) {
      this.listener = executionListener;
    }
  }

  @Override
  public boolean isCancellable() {
    // Always false, so the executor's submit never attaches a listener to these tasks unless a
    // subclass overrides this.
    return false;
  }

}
