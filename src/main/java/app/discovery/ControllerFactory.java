package app.discovery;

import profile.ProfileAccountInteractor;

import com.privoza.delta.common.EnvironmentSettings;

import config.mapping.DcgConfigRepository;

import subscription2.SubscriptionStatusProvider;

import login2.DiscoveryLoginViewModel;

public final class ControllerFactory implements nt0.e_2 {
    private final ow0.a_2 sessionProvider;
    private final ow0.a_2 configProvider;
    private final ow0.a_2 loaderProvider;
    private final ow0.a_2 eventBusProvider;
    private final ow0.a_2 navigatorProvider;

    public ControllerFactory(ow0.a_2 sessionProvider, ow0.a_2 configProvider, ow0.a_2 loaderProvider, ow0.a_2 eventBusProvider, ow0.a_2 navigatorProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.loaderProvider = loaderProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static ControllerFactory create(ow0.a_2 sessionProvider, ow0.a_2 configProvider, ow0.a_2 loaderProvider, ow0.a_2 eventBusProvider, ow0.a_2 navigatorProvider) {
        return new ControllerFactory(sessionProvider, configProvider, loaderProvider, eventBusProvider, navigatorProvider);
    }

    /**
     * This creates a new CtvDiscoveryViewModel on each call. Nothing is cached here.
     */
    public static CtvDiscoveryViewModel newInstance(DiscoveryLoginViewModel discoveryLoginViewModel, ProfileAccountInteractor profileAccountInteractor, SubscriptionStatusProvider subscriptionStatusProvider, EnvironmentSettings environmentSettings, DcgConfigRepository dcgConfigRepository) {
        return new CtvDiscoveryViewModel(discoveryLoginViewModel, profileAccountInteractor, subscriptionStatusProvider, environmentSettings, dcgConfigRepository);
    }

    @Override
    public CtvDiscoveryViewModel get() {
        // Position, not name, decides the type: sessionProvider gives the DiscoveryLoginViewModel,
        // configProvider the ProfileAccountInteractor, loaderProvider the
        // SubscriptionStatusProvider, eventBusProvider the EnvironmentSettings and
        // navigatorProvider the DcgConfigRepository. A mismatch only shows up at run time as a
        // ClassCastException.
        return ControllerFactory.newInstance((DiscoveryLoginViewModel)this.sessionProvider.get(), (ProfileAccountInteractor)this.configProvider.get(), (SubscriptionStatusProvider)this.loaderProvider.get(), (EnvironmentSettings)this.eventBusProvider.get(), (DcgConfigRepository)this.navigatorProvider.get());
    }
}
