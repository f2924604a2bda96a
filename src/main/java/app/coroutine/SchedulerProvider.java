package app.coroutine;

import app.rx2.u_2;

/**
 * Provides schedulers for different threads of execution.
 */
public interface SchedulerProvider {
    /**
     * One accessor per kind of work; each returns a u_2 for callers to run on.
     */
    u_2 ioDispatcher();

    u_2 defaultDispatcher();

    u_2 mainDispatcher();
}
