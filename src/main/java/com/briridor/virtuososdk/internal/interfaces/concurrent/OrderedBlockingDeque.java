/*
 * Wraps a PriorityDeque behind a single ReentrantLock so that executors get a BlockingDeque whose
 * take() waits for work. Every add, offer and put variant funnels into offer(E), which rejects
 * nulls, inserts under the lock and signals notEmpty. Blocking and timed removals wait on that
 * condition and check emptiness again after each wake. Non-blocking removals turn an empty deque
 * into null or NoSuchElementException themselves. drainToConditonally and replace let callers pull
 * out or swap queued tasks chosen by a Filter.
 */
package com.briridor.virtuososdk.internal.interfaces.concurrent;

import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unbounded blocking deque kept in priority order by a PriorityDeque: the first element is the
 * smallest by the comparator (or natural order), so take() hands out the highest priority task. As
 * in PriorityDeque, insertion at either end places the element by priority, and stack use is
 * rejected. All access goes through one lock; iterators work on a snapshot.
 */
public class OrderedBlockingDeque<E> extends AbstractQueue<E> implements BlockingDeque<E> {

    private final PriorityDeque<E> deque;
    /**
     * Guards every read and write of deque; the wrapper's methods hold it, apart from push and
     * pop.
     */
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Signalled by offer and awaited by the take and timed poll methods, only while the deque is
     * empty.
     */
    private final Condition notEmpty = lock.newCondition();

    public OrderedBlockingDeque() {
        deque = new PriorityDeque<>();
    }

    public OrderedBlockingDeque(int initialCapacity, Comparator<? super E> comparator) {
        deque = new PriorityDeque<>(initialCapacity, comparator);
    }

    /**
     * Removes the elements for which the filter returns true and adds them to c, keeping the others.
     *
     * @return the number of elements moved
     */
    public int drainToConditonally(Collection<? super E> c, Filter<Boolean, E> filter) {
        lock.lock();
        try {
            int n = 0;
            // Walks a copy so that removing from deque inside the loop does not disturb the
            // iteration.
            for (E e : new ArrayList<>(deque)) {
                // A filter result of null counts as false, so that element stays queued.
                if (Boolean.TRUE.equals(filter.apply(e))) {
                    deque.remove(e);
                    c.add(e);
                    n++;
                }
            }
            return n;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Offers each queued element to the filter; the first element for which it returns a
     * replacement is removed and the replacement queued in its place.
     *
     * @param replacing the task the replacement is made for
     * @return true if an element was replaced, false if the filter matched none
     */
    @SuppressWarnings("unchecked")
    public <T> boolean replace(T replacing, Filter<T, T> filter) {
        lock.lock();
        try {
            for (E e : new ArrayList<>(deque)) {
                // Each element is cast to T unchecked, so the filter must accept whatever E the
                // deque actually holds.
                T replacement = filter.apply((T) e);
                if (replacement != null) {
                    deque.remove(e);
                    // No signal is needed here: one element was removed and one added, so the size
                    // is unchanged and the deque is not empty.
                    deque.add((E) replacement);
                    return true;
                }
            }
            return false;
        } finally {
            lock.unlock();
        }
    }

    // ---- insertion (never blocks: the deque is unbounded)

    @Override
    public boolean offer(E e) {
        // Nulls are rejected so that a null from pollFirst, peekFirst or a timed poll can only
        // mean that the deque is empty.
        if (e == null) {
            throw new NullPointerException();
        }
        lock.lock();
        try {
            boolean added = deque.offer(e);
            // One signal per insert is enough: each insert adds exactly one element, so it wakes
            // exactly one waiting taker.
            notEmpty.signal();
            return added;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offerFirst(E e) {
        return offer(e);
    }

    @Override
    public boolean offerLast(E e) {
        return offer(e);
    }

    @Override
    public void addFirst(E e) {
        offer(e);
    }

    @Override
    public void addLast(E e) {
        offer(e);
    }

    @Override
    public void put(E e) {
        offer(e);
    }

    @Override
    public void putFirst(E e) {
        offer(e);
    }

    @Override
    public void putLast(E e) {
        offer(e);
    }

    /**
     * The timeout is ignored because an unbounded deque never has to wait for space.
     */
    @Override
    public boolean offer(E e, long timeout, TimeUnit unit) {
        return offer(e);
    }

    @Override
    public boolean offerFirst(E e, long timeout, TimeUnit unit) {
        return offer(e);
    }

    @Override
    public boolean offerLast(E e, long timeout, TimeUnit unit) {
        return offer(e);
    }

    @Override
    public void push(E e) {
        deque.push(e);
    }

    // ---- removal

    @Override
    public E poll() {
        return pollFirst();
    }

    @Override
    public E pollFirst() {
        lock.lock();
        try {
            // PriorityDeque throws rather than returning null when empty
            return deque.isEmpty() ? null : deque.pollFirst();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E pollLast() {
        lock.lock();
        try {
            return deque.isEmpty() ? null : deque.pollLast();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E take() throws InterruptedException {
        return takeFirst();
    }

    @Override
    public E takeFirst() throws InterruptedException {
        // lockInterruptibly lets an interrupt end the wait for the lock as well as the wait on
        // notEmpty.
        lock.lockInterruptibly();
        try {
            // A while loop rather than an if, because another taker may claim the element between
            // the signal and this thread waking.
            while (deque.isEmpty()) {
                notEmpty.await();
            }
            return deque.pollFirst();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E takeLast() throws InterruptedException {
        lock.lockInterruptibly();
        try {
            while (deque.isEmpty()) {
                notEmpty.await();
            }
            return deque.pollLast();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {
        return pollFirst(timeout, unit);
    }

    @Override
    public E pollFirst(long timeout, TimeUnit unit) throws InterruptedException {
        // Worked example: a timeout of 2 SECONDS gives 2,000,000,000 ns. If this thread is woken
        // after 0.5 s and the element is already gone, awaitNanos returns about 1,500,000,000 and
        // the thread waits again. Once the remainder is zero or below, null is returned. A zero or
        // negative timeout returns null at once when the deque is empty.
        long nanos = unit.toNanos(timeout);
        lock.lockInterruptibly();
        try {
            while (deque.isEmpty()) {
                if (nanos <= 0L) {
                    return null;
                }
                nanos = notEmpty.awaitNanos(nanos);
            }
            return deque.pollFirst();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E pollLast(long timeout, TimeUnit unit) throws InterruptedException {
        // Mirrors pollFirst(timeout), but takes from the lowest-priority end.
        long nanos = unit.toNanos(timeout);
        lock.lockInterruptibly();
        try {
            while (deque.isEmpty()) {
                if (nanos <= 0L) {
                    return null;
                }
                nanos = notEmpty.awaitNanos(nanos);
            }
            return deque.pollLast();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E removeFirst() {
        // Relies on pollFirst returning null only when the deque is empty, which holds because
        // offer rejects nulls.
        E e = pollFirst();
        if (e == null) {
            throw new NoSuchElementException();
        }
        return e;
    }

    @Override
    public E removeLast() {
        E e = pollLast();
        if (e == null) {
            throw new NoSuchElementException();
        }
        return e;
    }

    @Override
    public E pop() {
        return deque.pop();
    }

    @Override
    public boolean remove(Object o) {
        lock.lock();
        try {
            // Removes one element that equals o, by the deque's own equality test.
            return deque.remove(o);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean removeFirstOccurrence(Object o) {
        lock.lock();
        try {
            return deque.removeFirstOccurrence(o);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean removeLastOccurrence(Object o) {
        lock.lock();
        try {
            return deque.removeLastOccurrence(o);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void clear() {
        lock.lock();
        try {
            deque.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int drainTo(Collection<? super E> c) {
        return drainTo(c, Integer.MAX_VALUE);
    }

    @Override
    public int drainTo(Collection<? super E> c, int maxElements) {
        // Draining into itself would re-offer each polled element, so the deque would never empty.
        // With the default limit of Integer.MAX_VALUE the loop would then only stop when n reached
        // the limit.
        if (c == this) {
            throw new IllegalArgumentException();
        }
        lock.lock();
        try {
            int n = 0;
            // Elements leave in priority order, highest first. A maxElements of zero or less moves
            // nothing and returns 0.
            while (n < maxElements && !deque.isEmpty()) {
                c.add(deque.pollFirst());
                n++;
            }
            return n;
        } finally {
            lock.unlock();
        }
    }

    // ---- inspection

    @Override
    public E peek() {
        return peekFirst();
    }

    @Override
    public E peekFirst() {
        lock.lock();
        try {
            return deque.peekFirst();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E peekLast() {
        lock.lock();
        try {
            return deque.peekLast();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E getFirst() {
        // Throws NoSuchElementException, as Deque requires, when peekFirst reports empty by
        // returning null.
        E e = peekFirst();
        if (e == null) {
            throw new NoSuchElementException();
        }
        return e;
    }

    @Override
    public E getLast() {
        E e = peekLast();
        if (e == null) {
            throw new NoSuchElementException();
        }
        return e;
    }

    @Override
    public boolean contains(Object o) {
        lock.lock();
        try {
            return deque.contains(o);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int size() {
        lock.lock();
        try {
            return deque.size();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int remainingCapacity() {
        // Integer.MAX_VALUE is the BlockingQueue convention for a deque with no capacity bound.
        return Integer.MAX_VALUE;
    }

    /**
     * Iterates over a snapshot; remove() takes the current element out of this deque.
     */
    @Override
    public Iterator<E> iterator() {
        // Later changes to the deque are not seen by this iterator and never cause
        // ConcurrentModificationException.
        final Iterator<E> it = snapshot().iterator();
        return new Iterator<E>() {
            private E current;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public E next() {
                current = it.next();
                return current;
            }

            @Override
            public void remove() {
                // A null current means next() has not been called yet, or remove() was already
                // called for this element.
                if (current == null) {
                    throw new IllegalStateException();
                }
                // Removes one equal element from the live deque. If that element was already taken
                // by another thread, nothing changes.
                OrderedBlockingDeque.this.remove(current);
                current = null;
            }
        };
    }

    @Override
    public Iterator<E> descendingIterator() {
        lock.lock();
        try {
            // The copy is made under the lock. remove() on the returned iterator changes only the
            // copy, not the deque.
            List<E> copy = new ArrayList<>();
            for (Iterator<E> it = deque.descendingIterator(); it.hasNext(); ) {
                copy.add(it.next());
            }
            return copy.iterator();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Object[] toArray() {
        return snapshot().toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return snapshot().toArray(a);
    }

    private List<E> snapshot() {
        lock.lock();
        try {
            // Copies in the deque's own iteration order while holding the lock, giving a
            // consistent view for iterator and toArray.
            return new ArrayList<>(deque);
        } finally {
            lock.unlock();
        }
    }
}
