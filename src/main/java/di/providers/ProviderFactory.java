/*
 * Dagger factory that builds a new OnboardingAnalytics on every get call by wrapping the injected
 * provider as a Supplier through ProviderUtils.
 */
package di.providers;

import app.di5.Supplier;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class ProviderFactory implements Factory {

    /**
     * Nothing is cached here; each get call wraps this provider again.
     */
    private final Provider delegate;

    public ProviderFactory(Provider delegate) {
        this.delegate = delegate;
    }

    public static ProviderFactory create(Provider delegate) {
        return new ProviderFactory(delegate);
    }

    public static OnboardingAnalytics wrap(Supplier supplier) {
        return new OnboardingAnalytics(supplier);
    }

    @Override
    public OnboardingAnalytics get() {
        return wrap(ProviderUtils.asSupplier(delegate));
    }
}
