package com.privoza.delta.common.scheduler;

import io.reactivex.Scheduler;

/**
 * Provides schedulers for different threads of execution.
 */
public interface SchedulerProvider {
    /**
     * One accessor per kind of work; each returns a Scheduler for callers to run on.
     */
    Scheduler io();

    Scheduler computation();

    Scheduler ui();
}
