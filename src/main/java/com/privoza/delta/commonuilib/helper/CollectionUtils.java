/*
 * Null-tolerant collection helpers that treat a null collection as empty. getOrNull returns null
 * instead of throwing for any index outside the list.
 */
package com.privoza.delta.commonuilib.helper;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    public static final int INDEX_NONE = -1;

    public static <T> T getOrNull(List<T> list, int index) {
        if (isIndexInList(list, index)) {
            return list.get(index);
        }
        return null;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return !isCollectionEmpty(collection);
    }

    public static boolean isIndexInList(List<?> list, int index) {
        // For a list of size 3, indexes 0 to 2 pass while -1 and 3 fail, and every index fails on
        // a null or empty list.
        return isCollectionNotEmpty(list) && index >= 0 && index < list.size();
    }
}
