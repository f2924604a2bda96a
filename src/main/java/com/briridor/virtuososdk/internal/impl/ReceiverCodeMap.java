package com.briridor.virtuososdk.internal.impl;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Lookup tables that map a requested state to the state that is actually used
 */
public abstract class ReceiverCodeMap
{
    /**
     * Used as the marker for "no state"; the lookups use Integer.MAX_VALUE as their own "no entry"
     * sentinel.
     */
    public static int UNSET = Integer.MIN_VALUE;
    private static SparseArray overrides=null, defaults=null, exceptions = null;

    /**
     * initialiser that creates the lookup tables
     */
    private static void initTables()
    {
        // Created lazily on the first lookup, under the class lock. resolveFlags reads
        // exceptions before that lookup returns, so the order inside resolveFlags matters.
        overrides = new SparseArray();
        defaults = new SparseArray();
        exceptions = new SparseArray();

        SparseIntArray values = new SparseIntArray();
        values.put(10, -2);
        values.put(1, -2);
        values.put(9, -2);
        values.put(-2, UNSET);
        overrides.put(-1, values);
        
        values = new SparseIntArray();
        values.put(-3, 1);
        values.put(21, 1);
        values.put(20, 1);
        values.put(0, 1);
        values.put(1, 1);
        values.put(-1, 1);
        values.put(13, 1);
        values.put(14, 1);
        values.put(17, 1);
        values.put(16, 1);
        values.put(12, 1);
        values.put(19, 1);
        values.put(15, 1);
        defaults.put(-2, values);

        values = new SparseIntArray();
        values.put(-1, UNSET);
        values.put(2, UNSET);
        overrides.put(19, values);
        
        values = new SparseIntArray();
        values.put(-3, 1);
        values.put(20, 1);
        values.put(21, 1);
        defaults.put(20, values);
        // States 20 and 21 share one table, so a change to it affects both.
        defaults.put(21, values);

        values = new SparseIntArray();
        values.put(-1, UNSET);
        values.put(-2, UNSET);
        values.put(21, UNSET);
        values.put(20, UNSET);
        overrides.put(2, values);

        values = new SparseIntArray();
        values.put(-1, 2);
        values.put(-2, UNSET);
        values.put(-3, UNSET);
        overrides.put(1, values);

        values = new SparseIntArray();
        values.put(-1, 2);
        overrides.put(3, values);
        overrides.put(4, values);
        overrides.put(5, values);
        overrides.put(6, values);
        overrides.put(7, values);
        overrides.put(15, values);
        overrides.put(9, values);
        overrides.put(16, values);
        overrides.put(18, values);
        overrides.put(13, values);
        overrides.put(12, values);

        values = new SparseIntArray();
        values.put(1, UNSET);
        values.put(2, UNSET);
        values.put(-2, UNSET);
        values.put(-3, UNSET);
        exceptions.put(3, values);
        exceptions.put(4, values);
        exceptions.put(5, values);
        exceptions.put(6, values);
        exceptions.put(7, values);
        exceptions.put(11, values);
        exceptions.put(12, values);
        exceptions.put(13, values);
        exceptions.put(14, values);
        exceptions.put(15, values);
        exceptions.put(17, values);
        exceptions.put(16, values);
        exceptions.put(18, values);
        exceptions.put(19, values);
    }

    /**
     * Resolves the state to use, applying the exception table on top of the lookup result
     * @param loadState the state the lookup is keyed on
     * @param newState the state which is requested
     * @return the state that should be used
     */
    public static int resolveFlags(int loadState, int newState)
    {
        // Must run first because it builds the tables that the exceptions lookup below depends on.
        int result = lookupFlags(loadState, newState);
        SparseIntArray values = (SparseIntArray)exceptions.get(loadState);
        if (values != null)
        {
        	// An exception entry replaces the result, even where an override has already set it;
        	// for example load state 3 with new state 1 gives UNSET.
        	int test = values.get(newState, Integer.MAX_VALUE);
        	if (test != Integer.MAX_VALUE)
        	{
        		result = test;
        	}
        }
        return result;
    }

    /**
     * resolves the state using the default and override tables
     * @param loadState the state the lookup is keyed on
     * @param newState the state which is requested
     * @return the resolved state
     */
    public static int lookupFlags(int loadState, int newState)
    {
        int result = UNSET;
        
        // if no lookup tables - create them...
        synchronized (ReceiverCodeMap.class)
        {
            if (overrides == null)
            {
                initTables();
            }
        }
        
        // a default table without an entry for the new state leaves the result unset
        SparseIntArray values = (SparseIntArray)defaults.get(loadState);
        // SparseIntArray.get returns 0 for a missing key, so a default table allows only the
        // states it maps to a non-zero value. For example, load state -2 with new state 5 stays
        // UNSET, while new state 0 passes.
        if (values == null || values.get(newState) != 0)
        {
            result= newState;
        }
        
        // now check overrides - these replace the result when present
        values = (SparseIntArray)overrides.get(loadState);
        if (values != null)
        {
            int test = values.get(newState, Integer.MAX_VALUE);
            if (test != Integer.MAX_VALUE)
            {
                // Overrides apply after the defaults; for example load state -1 with new state 10
                // gives -2, and load state 2 with new state 20 gives UNSET.
                result = test;
            }
        }
        
        return result;
    }
}
