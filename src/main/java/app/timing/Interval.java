/*
 * Three polling periods in milliseconds: one, five and ten seconds.
 */
package app.timing;

public enum Interval {
    FREQUENT(1000L),
    AVERAGE(5000L),
    RARE(10000L);

    private final long millis;

    Interval(long millis) {
        this.millis = millis;
    }

    public final long getMillis() {
        return this.millis;
    }
}
