package app.util6;

public abstract class DurationUtils {
    public static final long toMinutes(long seconds) {
        // Integer division truncates toward zero: 119 gives 1, and -90 gives -1.
        return seconds / 60;
    }
}
