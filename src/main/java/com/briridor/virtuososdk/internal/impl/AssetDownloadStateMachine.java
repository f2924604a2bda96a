/*
 * Decides which status code to store when an asset's download status changes from one integer code
 * to another, or returns DO_NOT_COMMIT_CHANGE when the change must be dropped. verifyUpdate builds
 * three static lookup tables on first use. It then applies a guard table, which allows only listed
 * targets for some source codes, and an override table, which replaces the result.
 * verifyParserUpdate runs verifyUpdate and then lets a third table override the result again for
 * changes that come from parsing. Each table maps a source code to a SparseIntArray keyed by
 * target code.
 */
package com.briridor.virtuososdk.internal.impl;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Internal class for managing transitions in an Asset's download state
 */
public class AssetDownloadStateMachine {

    /**
     * Integer.MIN_VALUE is never used as a key in the tables, so callers can compare a result
     * against it to learn that the new status must not be saved.
     */
    public static int DO_NOT_COMMIT_CHANGE = Integer.MIN_VALUE;

    /**
     * For each source code, maps target codes to the result that replaces them; it is consulted
     * after the guard, so its entries win.
     */
    private static SparseArray<SparseIntArray> overrideTable;
    /**
     * For each source code, lists the only target codes allowed; any target missing from the inner
     * array reads as 0 and is rejected.
     */
    private static SparseArray<SparseIntArray> guardTable;
    /**
     * Extra per-source overrides that only verifyParserUpdate applies, after the normal rules.
     */
    private static SparseArray<SparseIntArray> parserTable;

    /**
     * Only static methods are used, so no instance is created.
     */
    private AssetDownloadStateMachine() {}

    /**
     * Tables are created lazily on the first verifyUpdate call, under the class lock, so they
     * are built only once.
     */
    private static void initTables(){

        AssetDownloadStateMachine.overrideTable = new SparseArray<>();
        AssetDownloadStateMachine.guardTable = new SparseArray<>();
        AssetDownloadStateMachine.parserTable = new SparseArray<>();


        // From -1, targets 10, 1 and 9 are rewritten to -2, and a request for -2 itself is
        // dropped; for example, verifyUpdate(-1, 9) returns -2.
        SparseIntArray t = new SparseIntArray();
        t.put(10, -2);
        t.put(1, -2);
        t.put(9, -2);
        t.put(-2, DO_NOT_COMMIT_CHANGE);
        AssetDownloadStateMachine.overrideTable.put(-1,t);

        t = new SparseIntArray();
        t.put(-3, 1);
        t.put(21, 1);
        t.put(20, 1);
        t.put(0, 1);
        t.put(1, 1);
        t.put(-1, 1);
        t.put(13, 1);
        t.put(14, 1);
        t.put(17,1);
        t.put(16, 1);
        t.put(12, 1);
        t.put(19, 1);
        t.put(15, 1);
        // From -2, any target not listed is blocked: verifyUpdate(-2, 5) finds 0 for 5 and returns
        // DO_NOT_COMMIT_CHANGE, while verifyUpdate(-2, 13) returns 13.
        AssetDownloadStateMachine.guardTable.put(-2, t);

        t = new SparseIntArray();
        t.put(-1, DO_NOT_COMMIT_CHANGE);
        t.put(2,DO_NOT_COMMIT_CHANGE);
        AssetDownloadStateMachine.overrideTable.put(19,t);

        t = new SparseIntArray();
        t.put(-3,1);
        t.put(20,1);
        t.put(21,1);
        // Sources 20 and 21 share one array, so editing it changes the rules for both.
        AssetDownloadStateMachine.guardTable.put(20, t);
        AssetDownloadStateMachine.guardTable.put(21, t);

        t =  new SparseIntArray();
        t.put(-1, DO_NOT_COMMIT_CHANGE);
        t.put(-2, DO_NOT_COMMIT_CHANGE);
        t.put(21, DO_NOT_COMMIT_CHANGE);
        t.put(20, DO_NOT_COMMIT_CHANGE);
        AssetDownloadStateMachine.overrideTable.put(2,t);

        t =  new SparseIntArray();
        t.put(-1, 2);
        t.put(-2, DO_NOT_COMMIT_CHANGE);
        t.put(-3, DO_NOT_COMMIT_CHANGE);
        AssetDownloadStateMachine.overrideTable.put(1,t);

        // One shared array turns a request for -1 from any of these sources into 2, so
        // verifyUpdate(7, -1) returns 2; other targets pass unchanged.
        t = new SparseIntArray();
        t.put(-1, 2);
        AssetDownloadStateMachine.overrideTable.put(3,t);
        AssetDownloadStateMachine.overrideTable.put(4,t);
        AssetDownloadStateMachine.overrideTable.put(5,t);
        AssetDownloadStateMachine.overrideTable.put(6, t);
        AssetDownloadStateMachine.overrideTable.put(7, t);
        AssetDownloadStateMachine.overrideTable.put(15, t);
        AssetDownloadStateMachine.overrideTable.put(9, t);
        AssetDownloadStateMachine.overrideTable.put(16, t);
        AssetDownloadStateMachine.overrideTable.put(18, t);
        AssetDownloadStateMachine.overrideTable.put(13, t);
        AssetDownloadStateMachine.overrideTable.put(12, t);

        // Shared by every listed source: a parser-driven move to 1, 2, -2 or -3 is dropped, so
        // verifyParserUpdate(3, 1) gets 1 from verifyUpdate and then DO_NOT_COMMIT_CHANGE here.
        t = new SparseIntArray();
        t.put(1, DO_NOT_COMMIT_CHANGE);
        t.put(2, DO_NOT_COMMIT_CHANGE);
        t.put(-2, DO_NOT_COMMIT_CHANGE);
        t.put(-3, DO_NOT_COMMIT_CHANGE);
        AssetDownloadStateMachine.parserTable.put(3, t);
        AssetDownloadStateMachine.parserTable.put(4, t);
        AssetDownloadStateMachine.parserTable.put(5, t);
        AssetDownloadStateMachine.parserTable.put(6, t);
        AssetDownloadStateMachine.parserTable.put(7, t);
        AssetDownloadStateMachine.parserTable.put(11, t);
        AssetDownloadStateMachine.parserTable.put(12, t);
        AssetDownloadStateMachine.parserTable.put(13, t);
        AssetDownloadStateMachine.parserTable.put(14, t);
        AssetDownloadStateMachine.parserTable.put(15, t);
        AssetDownloadStateMachine.parserTable.put(17, t);
        AssetDownloadStateMachine.parserTable.put(16, t);
        AssetDownloadStateMachine.parserTable.put(18, t);
        AssetDownloadStateMachine.parserTable.put(19, t);
    }

    public static int verifyParserUpdate(int from, int to){
        // Calling verifyUpdate first also ensures the tables exist before parserTable is read.
        int result = AssetDownloadStateMachine.verifyUpdate(from, to);
        SparseIntArray t = AssetDownloadStateMachine.parserTable.get(from);
        if (t != null){
            // Integer.MAX_VALUE marks an absent key because no table stores that value, so a
            // stored DO_NOT_COMMIT_CHANGE is still applied.
            int override = t.get(to, Integer.MAX_VALUE);
            if (override != Integer.MAX_VALUE){
                result = override;
            }
        }
        return result;
    }

    public static int verifyUpdate(int from, int to){

        synchronized (AssetDownloadStateMachine.class) {
            // overrideTable serves as the flag that shows the tables are built.
            if(AssetDownloadStateMachine.overrideTable == null){
                initTables();
            }
        }
        // With no rule for the pair, the requested code is returned unchanged; for example,
        // verifyUpdate(4, 8) returns 8.
        int result = to;
        SparseIntArray t = AssetDownloadStateMachine.guardTable.get(from);
        // SparseIntArray.get returns 0 for a missing key and every stored guard value is 1, so 0
        // means the target is not allowed.
        if (t != null && t.get(to)==0){
            result = DO_NOT_COMMIT_CHANGE;
        }
        // Overrides run after the guard and could replace its verdict, though the guarded sources
        // -2, 20 and 21 currently have no override entry.
        t = AssetDownloadStateMachine.overrideTable.get(from);
        if (t != null) {
            int override = t.get(to, Integer.MAX_VALUE);
            if (override != Integer.MAX_VALUE) {
                result = override;
            }
        }
        return result;
    }
}
