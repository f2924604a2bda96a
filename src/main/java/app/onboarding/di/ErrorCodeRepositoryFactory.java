/*
 * Factory that builds a DalreRoCodeSource from an ErrorCodeApiService and a network name string
 * through ErrorCodeModule.createRepository. Each get reads both providers and makes a new
 * repository; DaggerProviderComponent wraps this factory in DoubleCheck so it runs once per
 * component.
 */
package app.onboarding.di;

import com.privoza.delta.network.dalrero.network.ErrorCodeApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.dalrero.DalreRoCodeSource;

import javax.inject.Provider;

public final class ErrorCodeRepositoryFactory implements Factory<DalreRoCodeSource> {
    private final Provider<ErrorCodeApiService> apiServiceProvider;

    private final Provider<String> nameProvider;

    public ErrorCodeRepositoryFactory(Provider<ErrorCodeApiService> apiServiceProvider,
        Provider<String> nameProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.nameProvider = nameProvider;
    }

    public static ErrorCodeRepositoryFactory create(Provider<ErrorCodeApiService> apiServiceProvider,
        Provider<String> nameProvider) {
        return new ErrorCodeRepositoryFactory(apiServiceProvider, nameProvider);
    }

    public static DalreRoCodeSource provideRepository(
        ErrorCodeApiService errorCodeApiService, String networkName) {
        // Rejects a null result from the module with NullPointerException.
        return Preconditions.checkNotNullFromProvides(ErrorCodeModule.createRepository(errorCodeApiService, networkName));
    }

    @Override
    public DalreRoCodeSource get() {
        return provideRepository(this.apiServiceProvider.get(), this.nameProvider.get());
    }
}
