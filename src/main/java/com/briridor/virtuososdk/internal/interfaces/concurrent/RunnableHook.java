package com.briridor.virtuososdk.internal.interfaces.concurrent;

/**
 * Observer of a task's run, told when the task starts and ends.
 */
public interface RunnableHook {

    /**
     * Called when the runnable starts running on the given thread.
     */
    void onStartRun(Runnable runnable, Thread t);

    /**
     * Called when the runnable has finished running; t is the Throwable that ended it, or null.
     *
     * @return true if the end of the run was handled
     */
    boolean onEndRun(Runnable runnable, Throwable t);

    /**
     * Task that takes the executor's hook: the executor sets it before queueing the task when
     * requiresHook() is true.
     */
    interface Hookable {

        boolean requiresHook();

        void setRunnableHook(RunnableHook hook);
    }
}
