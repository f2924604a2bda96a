/*
 * Singleton that divides by 1024, so 2048 kilobytes becomes 2.0 megabytes.
 */
package app.util6;

public final class MegabyteConverter {
    public static final MegabyteConverter INSTANCE = new MegabyteConverter();

    private MegabyteConverter() {
    }

    public final float toMegabytes(float kilobytes) {
        return kilobytes / 1024;
    }
}
