package com.briridor.virtuososdk.internal.interfaces.concurrent;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * ReentrantLock that can also hand out conditions guarded by a predicate: a waiter on such a
 * condition stays blocked until the predicate reports its value complete.
 */
public class CnCReentrantLock extends ReentrantLock {

    /**
     * Test that decides whether a waiter on an {@link AwaitableCondition} may go on.
     */
    public interface Predicate<T> {
        /**
         * @return true once the waiter holding this value may proceed
         */
        boolean complete(T value);
    }

    public CnCReentrantLock() {
        super();
    }

    /**
     * Creates a condition of this lock that is released only when the given predicate is complete.
     */
    public <T> AwaitableCondition<T> newCondition(Predicate<T> predicate) {
        return new AwaitableCondition<>(newCondition(), predicate);
    }

    /**
     * Condition bound to a predicate. As with any Condition, the owning lock must be held when
     * awaiting or signalling.
     */
    public static class AwaitableCondition<T> {
        private final Condition condition;
        private final Predicate<T> predicate;

        AwaitableCondition(Condition condition, Predicate<T> predicate) {
            this.condition = condition;
            this.predicate = predicate;
        }

        /**
         * Waits until the predicate is complete for no particular value.
         */
        public void await() throws InterruptedException {
            awaitUntil(null);
        }

        /**
         * Waits until the predicate is complete for the given value; returns at once if it already is.
         */
        public void awaitUntil(T value) throws InterruptedException {
            while (!predicate.complete(value)) {
                condition.await();
            }
        }

        public void signal() {
            condition.signal();
        }

        public void signalAll() {
            condition.signalAll();
        }

        /**
         * Wakes every waiter so that each checks the predicate again.
         */
        public void signalAwaitableConditon() {
            condition.signalAll();
        }
    }
}
