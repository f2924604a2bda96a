/*
 * Singleton that turns a whole-number percent into a fraction; for example, 45 becomes 0.45.
 */
package app.util6;

public final class PercentConverter {
    public static final PercentConverter INSTANCE = new PercentConverter();

    private PercentConverter() {
    }

    public final float toPercent(int percent) {
        return percent / 100.0f;
    }
}
