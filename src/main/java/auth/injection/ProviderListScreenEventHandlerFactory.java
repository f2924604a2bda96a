/*
 * Builds a ProviderListScreenEventHandler on every get from a Boolean and an ErrorMessageProvider,
 * reading both providers each time and throwing NullPointerException if ProviderListFactory
 * returns null. Nothing is cached here, so a caller that needs one shared handler must wrap this
 * factory, as AuthComponentImpl does with SingleCheck.
 */
package auth.injection;

import app.error2.ErrorMessageProvider;
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderListScreenEventHandlerFactory implements Factory {
    private final Provider booleanProvider;
    private final Provider dependencyProvider;

    public ProviderListScreenEventHandlerFactory(Provider booleanProvider, Provider dependencyProvider) {
        this.booleanProvider = booleanProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ProviderListScreenEventHandlerFactory create(Provider booleanProvider, Provider dependencyProvider) {
        return new ProviderListScreenEventHandlerFactory(booleanProvider, dependencyProvider);
    }

    /**
     * The boolean parameter is primitive, so the Boolean passed from get is unboxed, and a null
     * value throws NullPointerException before the factory is reached.
     */
    public static ProviderListScreenEventHandler provideEventHandler(boolean enabled, ErrorMessageProvider errorMessageProvider) {
        return Preconditions.checkNotNullFromProvides(ProviderListFactory.createProviderListScreenEventHandler(enabled, errorMessageProvider));
    }

    @Override
    public ProviderListScreenEventHandler get() {
        // Both providers are queried on each call; each cast expects the provider's value to have
        // the type shown.
        return provideEventHandler((Boolean) booleanProvider.get(), (ErrorMessageProvider) dependencyProvider.get());
    }
}
