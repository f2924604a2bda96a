/*
 * Keeps elements in a growable array handled as a min-max heap. levelOf marks even depths as MIN
 * levels and odd depths as MAX levels, peekFirst reads slot 0, and peekLast reads the larger child
 * of the root. Inserts go through offer, which appends at the end and sifts the value up through
 * parents and grandparents. Removals go through removeAt, which moves the last element into the
 * hole and trickles it down through children and grandchildren. Ordering comes from the
 * comparator, or from casting to Comparable when it is null, and each heap helper has a variant
 * for both cases. Iteration, toArray and the occurrence removals all see heap array order, not
 * sorted order.
 */
package com.briridor.virtuososdk.internal.interfaces.concurrent;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Deque;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.SortedSet;

/**
 * A simple Java implementation of a double-ended priority queue.
 */
@SuppressWarnings("unchecked")
public class PriorityDeque<E> extends AbstractQueue<E>
        implements Deque<E>, Serializable {
    /**
     * Kind of heap level: depths 0, 2, 4 and so on are MIN levels and odd depths are MAX levels,
     * as levelOf computes.
     */
    private enum Level {
        MIN, MAX
    }
    /**
     * Ordering used by every comparison. When it is null, elements are cast to Comparable, so they
     * must implement it or a ClassCastException follows.
     */
    private final Comparator<? super E> comparator;
    /**
     * Count of structural changes that each DequeIterator snapshots and rechecks. It is transient,
     * so it restarts at zero after deserialization.
     */
    private transient int modCount;
    /**
     * Heap storage: slots 0..size-1 hold elements, and slot i has children 2i+1 and 2i+2. clear
     * and removeAt null out slots they vacate, and the child checks treat null as absent. It is
     * transient because writeObject and readObject stream only the used slots.
     */
    private transient Object[] elements;
    private static final long serialVersionUID = -5410497035045299533L;
    /**
     * Number of live elements, which is also the slot where offer places the next one.
     */
    private int size;

    public PriorityDeque() {
        this(11, null);
    }

    public PriorityDeque(int initialCapacity) {
        this(initialCapacity, null);
    }

    /**
     * A non-positive initialCapacity falls back to 11 instead of failing. The capacity only sizes
     * the first array, since grow enlarges it on demand.
     */
    public PriorityDeque(int initialCapacity, Comparator<? super E> comparator) {
        modCount = 0;
        size = 0;
        initialCapacity = (initialCapacity <= 0) ? 11 : initialCapacity;
        elements = new Object[initialCapacity];
        this.comparator = comparator;
    }

    /**
     * The final comparator must be assigned before addAll or initFromDeque runs, because offer and
     * the sift helpers read it on each insert. A SortedSet or PriorityDeque source passes on its
     * comparator; any other collection gets natural ordering.
     */
    public PriorityDeque(Collection<? extends E> c) {
        modCount = 0;
        size = 0;
        elements = new Object[11];
        if (c instanceof SortedSet) {
            final SortedSet<? extends E> ss = (SortedSet<? extends E>) c;
            comparator = (Comparator<? super E>) ss.comparator();
            addAll(ss);
        } else if (c instanceof PriorityDeque) {
            final PriorityDeque<? extends E> dpq = (PriorityDeque<? extends E>) c;
            comparator = (Comparator<? super E>) dpq.comparator();
            initFromDeque(dpq);
        } else {
            comparator = null;
            addAll(c);
        }
    }
    
    /**
     * Reinserts the set's elements one by one through addAll, so the heap is rebuilt under the
     * set's comparator.
     */
    public PriorityDeque(SortedSet<? extends E> c) {
        modCount = 0;
        size = 0;
        elements = new Object[11];
        comparator = (Comparator<? super E>) c.comparator();
        addAll(c);
    }

    public PriorityDeque(PriorityDeque<? extends E> c) {
        modCount = 0;
        size = 0;
        elements = new Object[11];
        comparator = (Comparator<? super E>) c.comparator();
        initFromDeque(c);
    }

    /**
     * Position is set by priority, so addFirst and addLast both just insert; the same holds for
     * offerFirst and offerLast.
     */
    public void addFirst(E e) {
        add(e);
    }

    public void addLast(E e) {
        add(e);
    }

    /**
     * Nulls each used slot so no references linger and later child checks find nothing. The array
     * length is kept.
     */
    public void clear() {
        modCount++;
        for (int i = 0; i < size; i++)
            elements[i] = null;

        size = 0;
    }

    public Comparator<? super E> comparator() {
        return comparator;
    }

    /**
     * Linear scan with equals over the used slots; a null argument is never found.
     */
    public boolean contains(Object o) {
        return indexOf(o, elements, size) != -1;
    }

    /**
     * Walks the heap array from the last used slot down to slot 0, not in priority order.
     */
    public Iterator<E> descendingIterator() {
        return new DequeIterator(true);
    }

    /**
     * A null from peekFirst can only mean empty, because offer rejects null elements.
     */
    public E getFirst() {
        final E x = peekFirst();
        if (x == null)
            throw new NoSuchElementException();
        else
            return x;
    }

    public E getLast() {
        final E x = peekLast();
        if (x == null)
            throw new NoSuchElementException();
        else
            return x;
    }

    /**
     * Walks slots 0 up to size-1 in heap array order, so only the first element returned is sure
     * to be the minimum.
     */
    public Iterator<E> iterator() {
        return new DequeIterator(false);
    }

    /**
     * Appends e at slot size, growing the array first when it is full, then sifts it into place; a
     * lone element needs no sifting. Example with natural order on [1, 9, 5]: offering 10 puts it
     * at slot 3, whose parent slot 1 holds 9. siftUp swaps them, giving [1, 10, 5, 9].
     */
    public boolean offer(E e) {
        modCount++;
        // Dereferences e so that a null element throws NullPointerException before the array is
        // touched.
        e.getClass();
        final int sz = size;
        if (sz >= elements.length)
            grow(sz + 1);
        // size is raised before sifting because siftUp and swap bound-check indexes against the
        // size they are given.
        size = sz + 1;
        if (sz == 0) {
            elements[0] = e;
        } else {
            elements[sz] = e;
            if (comparator == null) {
                siftUp(elements, size, sz);
            } else {
                siftUp(elements, size, sz, comparator);
            }
        }
        return true;
    }

    public boolean offerFirst(E e) {
        return offer(e);
    }

    public boolean offerLast(E e) {
        return offer(e);
    }

    public E peek() {
        return peekFirst();
    }

    /**
     * Slot 0 holds the minimum.
     */
    public E peekFirst() {
        return size > 0 ? (E) elements[0] : null;
    }

    /**
     * The maximum is the larger child of the root. With one element, indexOfMaxChild returns -1
     * and the root itself is read. For [1, 9, 5], the children 9 and 5 are compared and slot 1 is
     * returned.
     */
    public E peekLast() {
        E result = null;
        int sz = size;
        if (sz > 0) {
            int maxIndex = indexOfMaxChild(elements, sz, 0, comparator);
            if (maxIndex <= 0) {
                maxIndex = 0;
            }
            result = (E) elements[maxIndex];
        }
        return result;
    }

    public E poll() {
        return pollFirst();
    }

    public E pollFirst() {
        this.modCount++;
        return this.removeAt(0);
    }

    public E pollLast() {
        this.modCount++;

        // Chooses the slot the same way peekLast does, then removes that slot.
        int maxIndex = indexOfMaxChild(elements, size, 0, comparator);
        if (maxIndex <= 0) {
            maxIndex = 0;
        }

        return this.removeAt(maxIndex);
    }

    /**
     * Stack operations are refused because the heap does not keep insertion order.
     */
    public E pop() {
        throw new UnsupportedOperationException("Cannot use a priority deque as a stack");
    }

    public void push(E e) {
        throw new UnsupportedOperationException("Cannot use a priority deque as a stack");
    }

    public E remove() {
        final E x = poll();
        if (x == null)
            throw new NoSuchElementException();
        else
            return x;
    }

    public E removeFirst() {
        final E x = pollFirst();
        if (x != null)
            return x;
        else
            throw new NoSuchElementException();
    }

    /**
     * Scans in heap array order, so the match found is the lowest slot, not the earliest inserted
     * or the smallest. equals is called on the stored element, so a null o matches nothing under
     * the usual equals contract.
     */
    public boolean removeFirstOccurrence(Object o) {
        boolean ret = false;
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (!elements[i].equals(o)) {
                continue;
            }

            index = i;
            break;
        }

        if (index >= 0) {
            ret = true;
            modCount++;
            removeAt(index);
        }

        return ret;
    }

    public E removeLast() {
        final E x = pollLast();
        if (x != null)
            return x;
        else
            throw new NoSuchElementException();
    }

    /**
     * Same scan run from the highest slot downward; returns whether a matching slot was removed.
     */
    public boolean removeLastOccurrence(Object o) {
        int index = -1;
        for (int i = size - 1; i >= 0; i--) {
            if (!elements[i].equals(o)) {
                continue;
            }

            index = i;
            break;
        }

        if (index >= 0) {
            modCount++;
            removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    public int size() {
        return size;
    }

    /**
     * Copy of the used slots in heap order; its length equals size.
     */
    public Object[] toArray() {
        return Arrays.copyOf(elements, size);
    }

    /**
     * Follows the Collection.toArray contract. A too-small array is replaced by a new one of its
     * runtime type, and a larger one gets null written just past the last element.
     */
    public <T extends Object> T[] toArray(T[] a) {
        final int sz = size;
        if (a.length < sz)
            return (T[]) Arrays.copyOf(elements, sz, a.getClass());
        System.arraycopy(elements, 0, a, 0, sz);
        if (a.length > sz)
            a[sz] = null;
        return a;
    }

    /**
     * When the source is exactly this class, its array is already in heap order under the same
     * comparator, so a trimmed copy is used directly. Subclasses go through addAll and are
     * reinserted element by element. The copied array has no spare slot, so the next offer grows
     * it.
     */
    private void initFromDeque(PriorityDeque<? extends E> c) {
        if (c.getClass() == PriorityDeque.class) {
            elements = (E[]) c.toArray();
            size = c.size();
        } else {
            addAll(c);
        }
    }

    /**
     * Grows to twice the old length plus two while below 64 slots, then by half again: 11 becomes
     * 24, 24 becomes 50, 50 becomes 102 and 102 becomes 153. minCapacity is consulted only when
     * the new length would pass 2147483639.
     */
    private void grow(int minCapacity) {
        int oldCapacity = elements.length;
        int newCapacity = oldCapacity
                + ((oldCapacity < 64) ?
                (oldCapacity + 2) :
                (oldCapacity >> 1));
        if (newCapacity - 2147483639 > 0) {
            newCapacity = hugeCapacity(minCapacity);
        }
        elements = Arrays.copyOf(elements, newCapacity);
    }

    /**
     * Chooses the final length near the int limit. It returns 2147483639 normally,
     * Integer.MAX_VALUE when minCapacity asks for more, and throws an error for a negative
     * request.
     */
    private static int hugeCapacity(int minCapacity) {
        if (minCapacity < 0) // overflow
            throw new java.lang.OutOfMemoryError();
        return (minCapacity > 2147483639) ?
                Integer.MAX_VALUE :
                2147483639;
    }

    /**
     * Fills the hole at index with the last element and clears the old last slot so it reads as
     * absent. It then trickles the moved value down from index to restore heap order. Indexes
     * outside 0..size-1 throw IllegalArgumentException. Example: removing slot 0 of [1, 9, 7, 3,
     * 4, 5] moves 5 to the root, giving [5, 9, 7, 3, 4] before trickleDown runs.
     */
    private E removeAt(int index) {
        if (index < 0 || index >= size)
            throw new IllegalArgumentException();
        if (size <= 0)
            return null;
        final E ret = (E) elements[index];
        size--;
        if (size > 0) {
            elements[index] = elements[size];
            elements[size] = (E) null;
            trickleDown(elements, size, index, comparator);
        } else {
            elements[index] = null;
        }
        return ret;
    }

    /**
     * Children of slot i are 2i+1 and 2i+2, so slot 1 has children 3 and 4.
     */
    private static int leftChild(int index) {
        return index * 2 + 1;
    }

    /**
     * A child exists only when its slot is below size and not null.
     */
    private static boolean hasLeftChild(Object[] array, int size, int index) {
        int leftChild = leftChild(index);
        return leftChild < size && array[leftChild] != null;
    }

    private static int rightChild(int index) {
        return (index + 1) * 2;
    }

    private static boolean hasRightChild(Object[] array, int size, int index) {
        int rightChild = rightChild(index);
        return rightChild < size && array[rightChild] != null;
    }

    /**
     * Returns -1 for the root, and parent(-1) is also -1. So parent(parent(i)) is -1 for slots 0,
     * 1 and 2, which ends the grandparent loops.
     */
    private static int parent(int index) {
        return index > 0 ? (index - 1) / 2 : -1;
    }

    /**
     * Finds the depth of index by adding level widths 1, 2, 4 and so on until the running count
     * passes index. Even depths map to MIN and odd ones to MAX. Example: for index 5 the counts
     * are 1 and 3, then 7 exceeds 5, so the depth is 2 and the level is MIN. The loop bound caps
     * the depth at size.
     */
    private static Level levelOf(int size, int index) {
        int lvl = 0;
        int indexInLvl = 0;
        while (lvl < size) {
            // Math.pow returns a double, and the compound += narrows the sum back to int.
            indexInLvl += Math.pow(2, lvl);
            if (index - indexInLvl < 0) {
                break;
            }

            ++lvl;
        }

        return (lvl % 2 == 0) ? Level.MIN : Level.MAX;
    }

    /**
     * Both indexes must lie in 0..size-1, otherwise IllegalArgumentException is thrown.
     */
    private static void swap(Object[] array, int size, int index1, int index2) {
        if (index1 < 0 || index1 >= size || index2 < 0 || index2 >= size) {
            throw new IllegalArgumentException();
        }

        Object temp = array[index1];
        array[index1] = array[index2];
        array[index2] = temp;
    }

    /**
     * Picks the min or max variant by the level of index. It picks the comparator or natural-order
     * form by whether comparator is null.
     */
    private static <T> void trickleDown(Object[] array, int size, int index, Comparator<? super T> comparator) {
        if (Level.MIN.equals(levelOf(size, index))) {
            if (comparator == null) {
                trickleDownMin(array, size, index);
            } else {
                trickleDownMin(array, size, index, comparator);
            }
        } else {
            if (comparator == null) {
                trickleDownMax(array, size, index);
            } else {
                trickleDownMax(array, size, index, comparator);
            }
        }
    }

    /**
     * Moves the value at a MIN-level slot down. Each round it swaps with the smallest grandchild
     * when that is no greater, then swaps the moved value with its MAX-level parent if it is
     * larger than that parent. Next it swaps with the smaller child when that is no greater, and
     * continues from the grandchild slot; it stops at -1 or at a slot with no children. Example:
     * [5, 9, 7, 3, 4] at index 0 swaps with grandchild 3, giving [3, 9, 7, 5, 4]. After that, 5 is
     * not above parent 9 and child 7 is not at most 3.
     */
    private static <T> void trickleDownMin(Object[] array, int size, int index) {
        while (index >= 0 && (hasLeftChild(array, size, index) || hasRightChild(array, size, index))) {
            int minDescElemIndex = indexOfMinDescendant(array, size, index, null);
            int minChildIndex = indexOfMinChild(array, size, index, null);

            // compareTo(...) < 1 is the same test as <= 0, so ties also swap.
            if (minDescElemIndex > 0 && ((Comparable) (array[minDescElemIndex])).compareTo(array[index]) < 1) {
                swap(array, size, index, minDescElemIndex);
                int parentIndex = parent(minDescElemIndex);
                if (((Comparable) (array[minDescElemIndex])).compareTo(array[parentIndex]) > 0) {
                    swap(array, size, minDescElemIndex, parentIndex);
                }
            }
            if (minChildIndex > 0 && ((Comparable) (array[minChildIndex])).compareTo(array[index]) < 1) {
                swap(array, size, index, minChildIndex);
            }

            index = minDescElemIndex;
        }
    }

    /**
     * Same steps as the natural-order version, with comparator.compare in place of compareTo.
     */
    private static <T> void trickleDownMin(Object[] array, int size, int index, Comparator<? super T> comparator) {
        while (index >= 0 && (hasLeftChild(array, size, index) || hasRightChild(array, size, index))) {
            int minDescElemIndex = indexOfMinDescendant(array, size, index, comparator);
            int minChildIndex = indexOfMinChild(array, size, index, comparator);

            if (minDescElemIndex > 0 && comparator.compare((T) array[minDescElemIndex], (T) array[index]) < 1) {
                swap(array, size, index, minDescElemIndex);
                int parentIndex = parent(minDescElemIndex);
                if (comparator.compare((T) array[minDescElemIndex], (T) array[parentIndex]) > 0) {
                    swap(array, size, minDescElemIndex, parentIndex);
                }
            }
            if (minChildIndex > 0 && comparator.compare((T) array[minChildIndex], (T) array[index]) < 1) {
                swap(array, size, index, minChildIndex);
            }

            index = minDescElemIndex;
        }
    }

    /**
     * Mirror of trickleDownMin for a MAX-level slot. It swaps with the largest grandchild when
     * that is greater, then swaps that grandchild slot with its MIN-level parent when the value is
     * no greater than it. Next it swaps with the larger child when that is greater, and continues
     * from the grandchild slot.
     */
    private static <T> void trickleDownMax(Object[] array, int size, int index) {
        while (index >= 0 && (hasLeftChild(array, size, index) || hasRightChild(array, size, index))) {
            int maxDescElemIndex = indexOfMaxDescendant(array, size, index, null);
            int maxChildIndex = indexOfMaxChild(array, size, index, null);

            if (maxDescElemIndex > 0 && ((Comparable) (array[maxDescElemIndex])).compareTo(array[index]) > 0) {
                swap(array, size, index, maxDescElemIndex);
                int parentIndex = parent(maxDescElemIndex);
                if (((Comparable) (array[maxDescElemIndex])).compareTo(array[parentIndex]) < 1) {
                    swap(array, size, maxDescElemIndex, parentIndex);
                }
            }
            if (maxChildIndex > 0 && ((Comparable) (array[maxChildIndex])).compareTo(array[index]) > 0) {
                swap(array, size, index, maxChildIndex);
            }

            index = maxDescElemIndex;
        }
    }

    /**
     * Comparator form of the natural-order trickleDownMax, with the same steps.
     */
    private static <T> void trickleDownMax(Object[] array, int size, int index, Comparator<? super T> comparator) {
        while (index >= 0 && (hasLeftChild(array, size, index) || hasRightChild(array, size, index))) {
            int maxDescElemIndex = indexOfMaxDescendant(array, size, index, comparator);
            int maxChildIndex = indexOfMaxChild(array, size, index, comparator);

            if (maxDescElemIndex > 0 && comparator.compare((T) array[maxDescElemIndex], (T) array[index]) > 0) {
                swap(array, size, index, maxDescElemIndex);
                int parentIndex = parent(maxDescElemIndex);
                if (comparator.compare((T) array[maxDescElemIndex], (T) array[parentIndex]) < 1) {
                    swap(array, size, maxDescElemIndex, parentIndex);
                }
            }
            if (maxChildIndex > 0 && comparator.compare((T) array[maxChildIndex], (T) array[index]) > 0) {
                swap(array, size, index, maxChildIndex);
            }

            index = maxDescElemIndex;
        }
    }

    /**
     * On a MIN level, a value above its MAX-level parent is swapped up and then climbs MAX-level
     * grandparents; otherwise it climbs MIN-level grandparents. On a MAX level, a value no greater
     * than its parent is swapped down into the MIN level and climbs from there; otherwise it
     * climbs MAX-level grandparents. The index > 0 test keeps the root from being compared with
     * parent -1.
     */
    private static <T> void siftUp(Object[] array, int size, int index) {
        int parentIndex = parent(index);
        if (Level.MIN.equals(levelOf(size, index))) {
            if (index > 0 && ((Comparable) array[index]).compareTo(array[parentIndex]) > 0) {
                swap(array, size, index, parentIndex);
                bubbleUpMax(array, size, parentIndex);
            } else {
                bubbleUpMin(array, size, index);
            }
        } else if (index > 0 && ((Comparable) array[index]).compareTo(array[parentIndex]) < 1) {
            swap(array, size, index, parentIndex);
            bubbleUpMin(array, size, parentIndex);
        } else {
            bubbleUpMax(array, size, index);
        }
    }

    /**
     * Comparator form of the natural-order siftUp, with the same branches.
     */
    private static <T> void siftUp(Object[] array, int size, int index, Comparator<? super T> comparator) {
        int parentIndex = parent(index);
        if (Level.MIN.equals(levelOf(size, index))) {
            if (index > 0 && comparator.compare((T) array[index], (T) array[parentIndex]) > 0) {
                swap(array, size, index, parentIndex);
                bubbleUpMax(array, size, parentIndex, comparator);
            } else {
                bubbleUpMin(array, size, index, comparator);
            }
        } else if (index > 0 && comparator.compare((T) array[index], (T) array[parentIndex]) < 1) {
            swap(array, size, index, parentIndex);
            bubbleUpMin(array, size, parentIndex, comparator);
        } else {
            bubbleUpMax(array, size, index, comparator);
        }
    }

    /**
     * Swaps the value with its grandparent while it is no greater, moving two levels per step so
     * it stays on MIN levels. It stops at slot 0, 1 or 2, where the grandparent is -1.
     */
    private static <T> void bubbleUpMin(Object[] array, int size, int index) {
        int grandParentIndex = parent(parent(index));
        while (grandParentIndex >= 0 && ((Comparable) array[index]).compareTo(array[grandParentIndex]) < 1) {
            swap(array, size, index, grandParentIndex);
            index = grandParentIndex;
            grandParentIndex = parent(parent(index));
        }
    }

    private static <T> void bubbleUpMin(Object[] array, int size, int index, Comparator<? super T> comparator) {
        int grandParentIndex = parent(parent(index));
        while (grandParentIndex >= 0 && comparator.compare((T) array[index], (T) array[grandParentIndex]) < 1) {
            swap(array, size, index, grandParentIndex);
            index = grandParentIndex;
            grandParentIndex = parent(parent(index));
        }
    }

    /**
     * Same climb for MAX levels, swapping only while the value is strictly greater than its
     * grandparent.
     */
    private static <T> void bubbleUpMax(Object[] array, int size, int index) {
        int grandParentIndex = parent(parent(index));
        while (grandParentIndex >= 0 && ((Comparable) array[index]).compareTo(array[grandParentIndex]) > 0) {
            swap(array, size, index, grandParentIndex);
            index = grandParentIndex;
            grandParentIndex = parent(parent(index));
        }
    }

    private static <T> void bubbleUpMax(Object[] array, int size, int index, Comparator<? super T> comparator) {
        int grandParentIndex = parent(parent(index));
        while (grandParentIndex >= 0 && comparator.compare((T) array[index], (T) array[grandParentIndex]) > 0) {
            swap(array, size, index, grandParentIndex);
            index = grandParentIndex;
            grandParentIndex = parent(parent(index));
        }
    }

    /**
     * Scans the up to four grandchildren from descendants and skips empty entries. Only a strictly
     * smaller value replaces the current pick, so the earliest entry of a tied minimum is kept.
     * Returns -1 when index has no grandchildren.
     */
    private static <T> int indexOfMinDescendant(Object[] array, int size, int index, Comparator<? super T> comparator) {
        Object[][] descendants = descendants(array, size, index);
        Object minDescendantValue = descendants[0][0];
        Object minDescendantIndex = descendants[1][0];

        for (int i = 1; i < descendants[0].length; ++i) {
            if (minDescendantValue == null) {
                minDescendantValue = descendants[0][i];
                minDescendantIndex = descendants[1][i];
            } else if (descendants[0][i] != null) {
                if (comparator == null) {
                    if (((Comparable) minDescendantValue).compareTo(descendants[0][i]) > 0) {
                        minDescendantValue = descendants[0][i];
                        minDescendantIndex = descendants[1][i];
                    }
                } else {
                    if (comparator.compare((T) minDescendantValue, (T) descendants[0][i]) > 0) {
                        minDescendantValue = descendants[0][i];
                        minDescendantIndex = descendants[1][i];
                    }
                }
            }
        }

        return minDescendantIndex != null ? (Integer) minDescendantIndex : -1;
    }

    /**
     * Returns the slot of the smaller child, the only child when just one exists, or -1 when there
     * are none. On a tie the left child wins, since < 1 accepts equality.
     */
    private static <T> int indexOfMinChild(Object[] array, int size, int index, Comparator<? super T> comparator) {
        Object[][] children = children(array, size, index);

        if (children[0][0] == null && children[0][1] == null) {
            return -1;
        } else if (children[0][0] == null) {
            return (Integer) children[1][1];
        } else if (children[0][1] == null) {
            return (Integer) children[1][0];
        } else if (comparator == null) {
            return ((Comparable) children[0][0]).compareTo(children[0][1]) < 1 ?
                    (Integer) children[1][0] :
                    (Integer) children[1][1];
        } else {
            return comparator.compare((T) children[0][0], (T) children[0][1]) < 1 ?
                    (Integer) children[1][0] :
                    (Integer) children[1][1];
        }
    }

    /**
     * Same scan as indexOfMinDescendant, keeping the largest grandchild; ties keep the earliest
     * entry.
     */
    private static <T> int indexOfMaxDescendant(Object[] array, int size, int index, Comparator<? super T> comparator) {
        Object[][] descendants = descendants(array, size, index);
        Object maxDescendantValue = descendants[0][0];
        Object maxDescendantIndex = descendants[1][0];

        for (int i = 1; i < descendants[0].length; ++i) {
            if (maxDescendantValue == null) {
                maxDescendantValue = descendants[0][i];
                maxDescendantIndex = descendants[1][i];
            } else if (descendants[0][i] != null) {
                if (comparator == null) {
                    if (((Comparable) maxDescendantValue).compareTo(descendants[0][i]) < 0) {
                        maxDescendantValue = descendants[0][i];
                        maxDescendantIndex = descendants[1][i];
                    }
                } else {
                    if (comparator.compare((T) maxDescendantValue, (T) descendants[0][i]) < 0) {
                        maxDescendantValue = descendants[0][i];
                        maxDescendantIndex = descendants[1][i];
                    }
                }
            }
        }

        return maxDescendantIndex != null ? (Integer) maxDescendantIndex : -1;
    }

    /**
     * Returns the larger child, or -1 when there are none. On a tie the right child wins, because
     * the left one must be strictly greater.
     */
    private static <T> int indexOfMaxChild(Object[] array, int size, int index, Comparator<? super T> comparator) {
        Object[][] children = children(array, size, index);

        if (children[0][0] == null && children[0][1] == null) {
            return -1;
        } else if (children[0][0] == null) {
            return (Integer) children[1][1];
        } else if (children[0][1] == null) {
            return (Integer) children[1][0];
        } else if (comparator == null) {
            return ((Comparable) children[0][0]).compareTo(children[0][1]) > 0 ?
                    (Integer) children[1][0] :
                    (Integer) children[1][1];
        } else {
            return comparator.compare((T) children[0][0], (T) children[0][1]) > 0 ?
                    (Integer) children[1][0] :
                    (Integer) children[1][1];
        }
    }

    /**
     * Equality is tested as o.equals(slot), so a null o returns -1 without scanning.
     */
    private static int indexOf(Object o, Object[] array, int size) {
        if (o != null) {
            for (int i = 0; i < size; i++) {
                if (o.equals(array[i])) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Removes the slot last returned by a DequeIterator and reports whether the cursor must step
     * back. When isForward is false and index is before the last slot, it first remembers the
     * element that will move in from the end. If trickleDown leaves that element in slot index, it
     * returns true so the ascending walk revisits index. Example: on [1, 8, 5, 9], removing slot 1
     * moves 9 there; 9 has no children, so true comes back.
     */
    private boolean removeAtIterator(int index, boolean isForward) {
        boolean ret = false;

        if (!isForward) {
            int back = size - 1;
            if (index < back) {
                Object moved = this.elements[back];
                ++this.modCount;
                this.removeAt(index);

                if (moved == this.elements[index]) { // if moved is equal to the element replacing it
                    ret = true; // set that we removed so that if true on forward, we can adjust cursor backward
                }
            }
        } else {
            if (index >= 0) {
                this.removeAt(index);
            }
        }

        return ret;
    }

    /**
     * Removes the first slot, in heap order, whose element equals o; a null o is never found.
     */
    public boolean remove(Object o) {
        int index = indexOf(o, this.elements, this.size);
        if (index == -1) {
            return false;
        }

        ++this.modCount;
        this.removeAt(index);
        return true;
    }

    /**
     * Returns a 2x2 table. Row 0 holds the left and right child values, row 1 their slot numbers
     * as Integer, with null for a missing child.
     */
    private static Object[][] children(Object[] array, int size, int index) {
        Object[][] result = (Object[][]) Array.newInstance(Object.class, 2, 2);
        int leftChild = leftChild(index);
        int rightChild = rightChild(index);

        if (hasLeftChild(array, size, index)) {
            result[0][0] = array[leftChild];
            result[1][0] = leftChild;
        }

        if (hasRightChild(array, size, index)) {
            result[0][1] = array[rightChild];
            result[1][1] = rightChild;
        }

        return result;
    }

    /**
     * Returns a 2x4 table of the grandchildren in the order left-left, left-right, right-left,
     * right-right. Row 0 holds the values and row 1 the slots, with null where absent. Example:
     * for index 0 the slots are 3, 4, 5 and 6.
     */
    private static Object[][] descendants(Object[] array, int size, int index) {
        Object[][] result = (Object[][]) Array.newInstance(Object.class, 2, 4);
        int leftChild1 = leftChild(index);
        int rightChild1 = rightChild(index);

        int leftChild2 = leftChild(leftChild1);
        int rightChild2 = rightChild(leftChild1);
        int leftChild3 = leftChild(rightChild1);
        int rightChild3 = rightChild(rightChild1);

        // left side
        if (hasLeftChild(array, size, index)) {
            if (hasLeftChild(array, size, leftChild1)) {
                result[0][0] = array[leftChild2];
                result[1][0] = leftChild2;
            }

            if (hasRightChild(array, size, leftChild1)) {
                result[0][1] = array[rightChild2];
                result[1][1] = rightChild2;
            }
        }

        // right side
        if (hasRightChild(array, size, index)) {
            if (hasLeftChild(array, size, rightChild1)) {
                result[0][2] = array[leftChild3];
                result[1][2] = leftChild3;
            }

            if (hasRightChild(array, size, rightChild1)) {
                result[0][3] = array[rightChild3];
                result[1][3] = rightChild3;
            }
        }

        return result;
    }

    /**
     * Restores the non-transient comparator and size, then skips the int that writeObject adds. It
     * reads size elements into an array of exactly that length. They come back in the stored heap
     * order, so no re-sifting is needed.
     */
    private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        s.readInt();
        elements = new Object[size];
        for (int i = 0; i < size; i++)
            elements[i] = (E) s.readObject();
    }

    /**
     * Writes comparator and size by default serialization, then max(2, size + 1) as an int that
     * readObject reads and ignores. It then writes each element in slot order.
     */
    private void writeObject(ObjectOutputStream s)
            throws IOException {
        s.defaultWriteObject();
        int max = Math.max(2, size + 1);
        s.writeInt(max);
        for (int i = 0; i < size; i++)
            s.writeObject(elements[i]);
    }

    /**
     * Walks the backing array by slot index. With the forward flag true it walks from slot size-1
     * down to 0; with it false it walks from slot 0 upward. expectedModCount snapshots modCount,
     * so next and remove detect changes made outside this iterator.
     */
    private final class DequeIterator
            implements Iterator<E> {
        private boolean forward = false;
        /**
         * Next slot to return.
         */
        private int cursor = 0;
        /**
         * Slot returned by the last next, or -1 before any call or after a removal; remove
         * requires a real slot.
         */
        private int lastReturned = -1;
        private int expectedModCount;

        /**
         * Returns the slot at cursor and advances it; at or past size it throws
         * NoSuchElementException.
         */
        private E nextForward() {
            if (cursor >= size) {
                throw new NoSuchElementException();
            }

            final int curIndex = cursor;
            cursor++;
            lastReturned = curIndex;

            return (E) elements[curIndex];
        }

        /**
         * Returns the slot at cursor and moves it down; below 0 it throws NoSuchElementException.
         */
        private E nextBackward() {
            if (cursor < 0) {
                throw new NoSuchElementException();
            }

            int curIndex = cursor;
            cursor--;
            lastReturned = curIndex;

            return (E) elements[curIndex];
        }

        public boolean hasNext() {
            return (!forward && cursor < size) || (forward && cursor >= 0);
        }

        public E next() {
            if (expectedModCount != modCount) {
                throw new ConcurrentModificationException();
            } else if (!forward) {
                return nextForward();
            } else if (!forward) {
                throw new NoSuchElementException();
            } else {
                return nextBackward();
            }
        }

        /**
         * Removes the last returned element through removeAtIterator and clears lastReturned, so a
         * second remove throws IllegalStateException. It steps the cursor back when the moved
         * element landed on the removed slot. It then resynchronises expectedModCount so its own
         * removal is not reported as interference.
         */
        public void remove() {
            if (expectedModCount != modCount) {
                throw new ConcurrentModificationException();
            }

            if (lastReturned == -1) {
                throw new IllegalStateException();
            }

            boolean wasRemoved = removeAtIterator(lastReturned, forward);
            lastReturned = -1;

            if (wasRemoved) {
                --cursor;
            }

            expectedModCount = modCount;
        }

        /**
         * The parameter true sets the flag and starts the cursor at the last used slot; otherwise
         * the cursor starts at slot 0.
         */
        private DequeIterator(boolean forward) {
            this.cursor = 0;
            this.lastReturned = -1;
            this.forward = false;
            this.cursor = 0;
            this.lastReturned = -1;
            this.expectedModCount = modCount;

            if (forward) {
                this.forward = forward;
                lastReturned = -1;
                cursor = size - 1;
            }
        }
    }
}
