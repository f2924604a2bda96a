package tv.belsario.utils;

/**
 * A value read from config that may be absent. of(null) is the same as ofNothing().
 */
public final class Maybe<T> {

    private static final Maybe<?> NOTHING = new Maybe<>(null);

    private final T value;

    private Maybe(T value) {
        this.value = value;
    }

    public static <T> Maybe<T> of(T value) {
        return value == null ? Maybe.<T>ofNothing() : new Maybe<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Maybe<T> ofNothing() {
        return (Maybe<T>) NOTHING;
    }

    public boolean isNothing() {
        return value == null;
    }

    /**
     * The value, or null when there is nothing.
     */
    public T getValue() {
        return value;
    }

    /**
     * The value, or defaultValue when there is nothing.
     */
    public T getValueOrDefault(T defaultValue) {
        return value == null ? defaultValue : value;
    }

    @Override
    public String toString() {
        return value == null ? "Nothing" : "Maybe(" + value + ")";
    }
}
