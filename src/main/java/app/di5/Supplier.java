package app.di5;

/**
 * Returns a value each time it is called.
 */
public interface Supplier<T> {
    public T get();
}
