/*
 * Dagger factory that assembles an AuthApiRepository. get() resolves four providers and casts them
 * to their types. The last two are passed through ProviderUtils.lazy as Supplier values instead of
 * being resolved. All six then go to the static create, which forwards them to the repository
 * constructor.
 */
package app.auth4;

import android.app.Application;

import com.valroto.android.velsavio.auth.api.client.VelsaVioAuthApiInterface;

import config.mapping.ConfigRepository;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import app.di5.Supplier;

import provider.ProviderUtils;
import javax.inject.Provider;
import dagger.internal.Factory;


public final class AuthStoreFactory implements Factory {
    private final Provider configRepositoryProvider;
    private final Provider authApiProvider;
    private final Provider applicationProvider;
    private final Provider schedulersProvider;
    /**
     * These two are never called with get() in this class; they reach the repository only as
     * Suppliers.
     */
    private final Provider firstDependencyProvider;
    private final Provider secondDependencyProvider;

    /**
     * Only stores the six providers; get() maps them to create's parameters in this same order.
     */
    public AuthStoreFactory(Provider configRepositoryProvider, Provider authApiProvider,
                            Provider applicationProvider, Provider schedulersProvider, Provider firstDependencyProvider,
                            Provider secondDependencyProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.authApiProvider = authApiProvider;
        this.applicationProvider = applicationProvider;
        this.schedulersProvider = schedulersProvider;
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
    }

    public static AuthStoreFactory of(Provider configRepositoryProvider,
                                      Provider authApiProvider, Provider applicationProvider,
                                      Provider schedulersProvider, Provider firstDependencyProvider, Provider secondDependencyProvider) {
        return new AuthStoreFactory(configRepositoryProvider, authApiProvider, applicationProvider, schedulersProvider, firstDependencyProvider, secondDependencyProvider);
    }

    /**
     * Takes the two trailing dependencies already as Suppliers, so direct callers must wrap those
     * themselves.
     */
    public static AuthApiRepository create(ConfigRepository configRepository,
                                           VelsaVioAuthApiInterface authApi, Application application, SchedulerProvider schedulers,
                                           Supplier firstDependency, Supplier secondDependency) {
        return new AuthApiRepository(configRepository, authApi, application, schedulers, firstDependency, secondDependency);
    }

    /**
     * Builds a new repository on each call. The casts throw ClassCastException if a provider
     * yields an unexpected type.
     */
    @Override
    public AuthApiRepository get() {
        return create((ConfigRepository) configRepositoryProvider.get(), (VelsaVioAuthApiInterface) authApiProvider.get(), (Application) applicationProvider.get(), (SchedulerProvider) schedulersProvider.get(), ProviderUtils.lazy(firstDependencyProvider), ProviderUtils.lazy(secondDependencyProvider));
    }
}
