/*
 * Dagger factory that builds a CtvDiscoveryViewModel from five injected providers. create wraps
 * the providers, and get pulls one object from each and hands them to newInstance, which calls the
 * constructor directly. newInstance can also be called on its own with ready-made arguments.
 */
package app.discovery;

import profile.ProfileAccountInteractor;

import com.privoza.delta.common.EnvironmentSettings;

import config.mapping.ConfigRepository;

import subscription2.SubscriptionStatusProvider;

import login2.DiscoveryLoginViewModel;

public final class ControllerFactory implements dagger.internal.Factory {
    /**
     * The providers are raw javax.inject.Provider, so nothing checks their element types until
     * get() casts them.
     */
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider loaderProvider;
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider navigatorProvider;

    public ControllerFactory(javax.inject.Provider sessionProvider, javax.inject.Provider configProvider, javax.inject.Provider loaderProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider navigatorProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.loaderProvider = loaderProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * create only forwards to the constructor: it stores the providers and resolves nothing yet.
     */
    public static ControllerFactory create(javax.inject.Provider sessionProvider, javax.inject.Provider configProvider, javax.inject.Provider loaderProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider navigatorProvider) {
        return new ControllerFactory(sessionProvider, configProvider, loaderProvider, eventBusProvider, navigatorProvider);
    }

    /**
     * Each call constructs a fresh view model, and no instance is cached in this class.
     */
    public static CtvDiscoveryViewModel newInstance(DiscoveryLoginViewModel discoveryLoginViewModel, ProfileAccountInteractor profileAccountInteractor, SubscriptionStatusProvider subscriptionStatusProvider, EnvironmentSettings environmentSettings, ConfigRepository dcgConfigRepository) {
        return new CtvDiscoveryViewModel(discoveryLoginViewModel, profileAccountInteractor, subscriptionStatusProvider, environmentSettings, dcgConfigRepository);
    }

    /**
     * Each provider's get() runs once per call, left to right in argument order, so a provider
     * that builds new objects yields a new one each time.
     */
    @Override
    public CtvDiscoveryViewModel get() {
        // Position, not name, decides the type: sessionProvider gives the DiscoveryLoginViewModel,
        // configProvider the ProfileAccountInteractor, loaderProvider the
        // SubscriptionStatusProvider, eventBusProvider the EnvironmentSettings and
        // navigatorProvider the ConfigRepository. A mismatch only shows up at run time as a
        // ClassCastException.
        return ControllerFactory.newInstance((DiscoveryLoginViewModel)this.sessionProvider.get(), (ProfileAccountInteractor)this.configProvider.get(), (SubscriptionStatusProvider)this.loaderProvider.get(), (EnvironmentSettings)this.eventBusProvider.get(), (ConfigRepository)this.navigatorProvider.get());
    }
}
