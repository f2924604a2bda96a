package app.executor;

/**
 * Interface definition to monitor what's happening during the execution of a task.
 */
public interface ExecutionListener {

    /**
     * Method invoked when a task runs.
     *
     * @param runnable the current {@link Runnable} task.
     * @param thread   the current {@link Thread} of execution.
     */
    void onRun(Runnable runnable, Thread thread);

    /**
     * Method invoked to handle a Throwable thrown while running a task.
     *
     * @param r the {@link Runnable} that couldn't finish its execution properly.
     * @param t the cause of the problem.
     * @return whether the error was handled.
     */
    boolean handleError(Runnable r, Throwable t);

    /**
     * Tasks that report true from isCancellable get the executor's listener attached during
     * submit.
     */
    interface Cancellable {

        void attach(ExecutionListener executionListener);

        boolean isCancellable();
    }
}
