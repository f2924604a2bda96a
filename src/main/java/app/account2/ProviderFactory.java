/*
 * Builds a new ProfileChangeCachePolicy on each get() from two Dagger providers. Each provider is
 * wrapped in DoubleCheck.lazy, so its object is requested only when the policy first calls the
 * matching Supplier. After that, the same object is reused for that policy.
 */
package app.account2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    private final Provider first;
    private final Provider second;

    public ProviderFactory(Provider provider, Provider provider2) {
        this.first = provider;
        this.second = provider2;
    }

    public static ProviderFactory create(Provider provider, Provider provider2) {
        return new ProviderFactory(provider, provider2);
    }

    public static ProfileChangeCachePolicy createWith(Lazy lazy, Lazy lazy2) {
        return new ProfileChangeCachePolicy((app.di5.Supplier) lazy::get, (app.di5.Supplier) lazy2::get);
    }

    @Override
    public ProfileChangeCachePolicy get() {
        return createWith(DoubleCheck.lazy(this.first), DoubleCheck.lazy(this.second));
    }
}
