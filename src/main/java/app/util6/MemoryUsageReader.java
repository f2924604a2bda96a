package app.util6;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class MemoryUsageReader {
    // Used and maximum heap, both in kilobytes.
    public static final Pair getMemoryUsage() {
        Runtime runtime = Runtime.getRuntime();
        // Used means total minus free; division truncates, so 2047 bytes reads as 1.
        return TuplesKt.to((runtime.totalMemory() - runtime.freeMemory()) / 1024, runtime.maxMemory() / 1024);
    }
}
