/*
 * Orders Provider objects by name, ignoring case, for any sorting call that takes a Comparator.
 */
package com.privoza.delta.authentication.utils;

import com.privoza.delta.acdcauth.authentication.network.model.Provider;

import java.util.Comparator;
import java.util.Locale;

public class AuthUtils {

    public static class MvpdNameComparator implements Comparator<Provider> {
        @Override
        public int compare(Provider o1, Provider o2) {
            // Null names sort after non-null names; two null names compare as equal.
            if (o1.getName() == null || o2.getName() == null) {
                return o1.getName() == null ? (o2.getName() == null ? 0 : 1) : -1;
            } else {
                // Lowercasing with Locale.ROOT keeps the order the same under every device locale;
                // "abc" sorts before "Bcd" because both are lowercased before compareTo.
                return o1.getName().toLowerCase(Locale.ROOT).compareTo(o2.getName().toLowerCase(Locale.ROOT));
            }
        }
    }
}
