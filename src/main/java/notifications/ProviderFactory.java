/*
 * Dagger factory that builds a new SubscriptionTracker on every get(), handing it the provider
 * wrapped by ProviderUtils.lazy as a Supplier; the factory itself never calls provider.get().
 */
package notifications;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    private final Provider provider;

    public ProviderFactory(Provider provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(Provider provider) {
        return new ProviderFactory(provider);
    }

    public static SubscriptionTracker wrap(Supplier supplier) {
        return new SubscriptionTracker(supplier);
    }

    @Override
    public SubscriptionTracker get() {
        return wrap(ProviderUtils.lazy(this.provider));
    }
}
