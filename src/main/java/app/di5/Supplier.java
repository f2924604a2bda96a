package app.di5;

/**
 * Returns a value each time it is called. It is a {@link dagger.Lazy}, so a Supplier can be
 * handed wherever Dagger code declares a Lazy.
 */
public interface Supplier<T> extends dagger.Lazy<T> {
    @Override
    public T get();
}
