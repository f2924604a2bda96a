/*
 * Set backed by the keys of a ConcurrentHashMap, each mapped to one shared marker object, so
 * operations inherit the map's thread-safety and, like the map, reject null elements.
 */
package com.briridor.virtuososdk.internal.interfaces.concurrent;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentHashSet extends AbstractSet {
    //region Internal variables
    private static final Object PRESENT = new Object();
    private transient ConcurrentHashMap<Object, Object> map;
    //endregion

    public ConcurrentHashSet(Collection<Object> c) {
        // Sizes the map so the copied elements fit at a 0.75 load factor, with a minimum of 16: 30
        // elements give 30/0.75+1 = 41, while 6 give 9 and so become 16.
        map = new ConcurrentHashMap<>(Math.max((int) (c.size() / .75f) + 1, 16));
        addAll(c);
    }

    public ConcurrentHashSet(int initialCapacity, float loadFactor) {
        map = new ConcurrentHashMap<>(initialCapacity, loadFactor);
    }

    public ConcurrentHashSet(int initialCapacity) {
        map = new ConcurrentHashMap<>(initialCapacity);
    }

    public ConcurrentHashSet() {
        map = new ConcurrentHashMap<>();
    }

    @Override
    public boolean add(Object o) {
        // put returns null only when the key was absent, so add returns false for a duplicate.
        return map.put(o, PRESENT)==null;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Iterator<Object> iterator() {
        // Called through AbstractMap so keySet() resolves to the Set-returning method
        return ((AbstractMap) map).keySet().iterator();
    }

    @Override
    public boolean remove(Object o) {
        // True only when the element was present and has been removed.
        return map.remove(o)==PRESENT;
    }

    @Override
    public int size() {
        return map.size();
    }
}
