package provider;

import app.di5.Supplier;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Adapts Dagger providers to the Supplier interface that factories hand to their products.
 */
public final class ProviderUtils {

    private ProviderUtils() {}

    /**
     * The supplier asks the provider on every get(), so it caches only what the provider caches.
     */
    public static <T> Supplier<T> asSupplier(Provider<T> provider) {
        return provider::get;
    }

    /**
     * The supplier asks the provider once, on its first get(), and hands out that value from then on.
     */
    public static <T> Supplier<T> lazy(Provider<T> provider) {
        Lazy<T> lazy = DoubleCheck.lazy(provider);
        return lazy::get;
    }
}
