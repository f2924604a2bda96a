package app.executor;

import java.util.Comparator;

/**
 * A {@link Runnable} task that can be compared with other tasks.
 */
public interface PrioritizedTask extends Runnable, Comparator, Comparable {

    /**
     * Method to obtain the priority of a task.
     *
     * @return an integer counter.
     */
    int getPriority();

    /**
     * Method to identify the time that this task has been waiting.
     *
     * @return an integer wait time.
     */
    int getWaitTime();

}
