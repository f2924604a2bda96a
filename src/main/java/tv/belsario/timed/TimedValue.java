package tv.belsario.timed;

import androidx.annotation.NonNull;

/**
 * A string paired with a timestamp.
 */
public class TimedValue {

    // -- Private Variables

    private String name;
    /**
     * Boxed Long, so a null passed despite the annotation would be stored as is.
     */
    private Long timestamp;

    // -- Constructors

    public TimedValue(@NonNull String name, @NonNull Long timestamp) {
        // Both fields are set only here and have no setters.
        this.name = name;
        this.timestamp = timestamp;
    }

    // -- Public Functions

    public String getName() {
        return name;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
