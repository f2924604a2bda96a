/*
 * Returns true as soon as any list entry is found in the set, and false early when either argument
 * fails the isNullOrEmpty check. For example, ["a","b"] against {"b"} returns true on the second
 * element.
 */
package com.privoza.delta.commonuilib.helper;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.util6.CollectionUtils2;

public class PremiumPackageHelper {
    public static boolean isAdsFree(List<String> list, Set<String> set) {
        if (CollectionUtils2.isNullOrEmpty(set) || CollectionUtils2.isNullOrEmpty(list)) {
            return false;
        }
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            if (set.contains(it.next())) {
                return true;
            }
        }
        return false;
    }
}
