/*
 * Holds one ThreadMap, built from 0 and empty arrays, that getEmpty returns on every call.
 */
package collections.persistent;

import androidx.compose.runtime.internal.ThreadMap;

public abstract class EmptyVectorHolder {
    private static final ThreadMap EMPTY = new ThreadMap(0, new long[0], new Object[0]);

    public static final ThreadMap getEmpty() {
        return EMPTY;
    }
}
