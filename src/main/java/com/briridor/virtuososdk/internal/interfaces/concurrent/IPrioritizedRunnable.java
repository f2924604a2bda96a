package com.briridor.virtuososdk.internal.interfaces.concurrent;

import java.util.Comparator;

/**
 * Runnable ordered by priority in the executors' queues; unEqualizer() tells apart tasks of the
 * same priority.
 */
public interface IPrioritizedRunnable extends Runnable, Comparator<IPrioritizedRunnable>, Comparable<IPrioritizedRunnable> {

    int priority();

    int unEqualizer();
}
