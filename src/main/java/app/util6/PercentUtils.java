/*
 * Gives value as a percentage of total, so 25 of 200 gives 12.5; a zero value returns 0 even when
 * total is zero.
 */
package app.util6;

public abstract class PercentUtils {
    public static final double percentOf(double value, double total) {
        if (value == 0.0d) {
            return 0.0d;
        }
        return (value * 100.0d) / total;
    }
}
