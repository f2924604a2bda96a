/*
 * Produces the Single behind getJobScheduler. get resolves the Application on every call and
 * passes it to provideService, which delegates to NetworkModule.provideNetworkManager and throws
 * NullPointerException on a null result. Nothing is cached here; AppComponentImpl wraps this
 * factory in SingleCheck.
 */
package app.di4;

import android.app.Application;

import io.reactivex.Single;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CoreServiceProvider implements Factory {

    private final javax.inject.Provider applicationProvider;

    public CoreServiceProvider(javax.inject.Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static CoreServiceProvider create(javax.inject.Provider applicationProvider) {
        return new CoreServiceProvider(applicationProvider);
    }

    public static Single provideService(Application application) {
        return (Single) Preconditions.checkNotNullFromProvides(NetworkModule.provideNetworkManager(application));
    }

    @Override
    public Single get() {
        return provideService((Application) applicationProvider.get());
    }
}
