/*
 * Singleton byte converter; the float cast keeps fractions, so 1,572,864 bytes gives 1536.0 KB,
 * then 1.5 MB.
 */
package app.util6;

public final class MemoryUnits {
    public static final MemoryUnits INSTANCE = new MemoryUnits();

    public final float toKilobytes(long bytes) {
        return ((float) bytes) / 1024;
    }

    private MemoryUnits() {
    }

    public final float toMegabytes(long bytes) {
        return toKilobytes(bytes) / 1024;
    }
}
