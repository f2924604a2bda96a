/*
 * Three timeout lengths in milliseconds: five seconds, fifteen seconds and one minute.
 */
package app.timing;

public enum Timeout {
    SMALL(5000L),
    MEDIUM(15000L),
    LARGE(60000L);

    private final long millis;

    Timeout(long millis) {
        this.millis = millis;
    }

    public final long getMillis() {
        return this.millis;
    }
}
