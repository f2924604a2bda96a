/*
 * A Set whose elements are the keys of a ConcurrentHashMap, each mapped to the single shared
 * PRESENT marker. Every operation delegates to the map, so concurrent behaviour and weakly
 * consistent iteration come from ConcurrentHashMap.
 */
package app.concurrent2;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentSet extends AbstractSet implements Set {

    private static final Object PRESENT = new Object();

    private transient ConcurrentHashMap map;

    public ConcurrentSet() {
        this.map = new ConcurrentHashMap();
    }

    @Override
    public boolean add(Object o) {
        // put returns null only for a new key, so true means the element was absent; a null
        // element throws NullPointerException from the map.
        return this.map.put(o, PRESENT) == null;
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        // called through AbstractMap so the Set-returning keySet() is used
        return ((AbstractMap) this.map).keySet().iterator();
    }

    @Override
    public boolean remove(Object o) {
        return this.map.remove(o) == PRESENT;
    }

    @Override
    public int size() {
        return this.map.size();
    }
}
