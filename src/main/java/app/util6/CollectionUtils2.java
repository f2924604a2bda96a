/*
 * Null-tolerant emptiness test: a null collection counts as empty.
 */
package app.util6;

import java.util.Collection;

public abstract class CollectionUtils2 {
    public static final boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
