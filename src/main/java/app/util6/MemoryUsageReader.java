package app.util6;

import kotlin.Pair;
import tuples.PairKt;

public abstract class MemoryUsageReader {
    // Used and maximum heap, both in kilobytes.
    public static final Pair getMemoryUsage() {
        Runtime runtime = Runtime.getRuntime();
        // Used means total minus free; division truncates, so 2047 bytes reads as 1.
        return PairKt.toPair((runtime.totalMemory() - runtime.freeMemory()) / 1024, runtime.maxMemory() / 1024);
    }
}
