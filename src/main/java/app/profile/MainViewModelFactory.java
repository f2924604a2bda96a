/*
 * Builds a ProfileAccountRepository from twelve injected providers. The constructor and create
 * only record the providers. get resolves three of them at once, wraps the other nine in lazy
 * handles, and forwards everything in a fixed positional order through provide to the repository
 * constructor. Nothing is cached here, so each get call yields a new repository with its own lazy
 * handles.
 */
package app.profile;

import android.app.Application;

import io.reactivex.Single;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import tracking.AnalyticsTracker;

public final class MainViewModelFactory implements Factory {

    /**
     * Each field holds an untyped provider. The type each one must yield is fixed only by the
     * casts in get and the parameter types of provide.
     */
    private final Provider authApiProvider;

    private final Provider repositoryProvider;

    private final Provider clientProvider;

    private final Provider sourceProvider;

    private final Provider mapperProvider;

    private final Provider applicationProvider;

    private final Provider schedulerProvider;

    private final Provider cacheProvider;

    private final Provider prefsProvider;

    private final Provider contextProvider;

    private final Provider loggerProvider;

    private final Provider analyticsProvider;

    /**
     * Argument order must match the order get forwards the providers in. Every parameter has the
     * raw Provider type, so the compiler cannot catch a swap.
     */
    public MainViewModelFactory(
            Provider authApiProvider,
            Provider repositoryProvider,
            Provider clientProvider,
            Provider sourceProvider,
            Provider mapperProvider,
            Provider applicationProvider,
            Provider schedulerProvider,
            Provider cacheProvider,
            Provider prefsProvider,
            Provider contextProvider,
            Provider loggerProvider,
            Provider analyticsProvider
    ) {
        this.authApiProvider = authApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
        this.sourceProvider = sourceProvider;
        this.mapperProvider = mapperProvider;
        this.applicationProvider = applicationProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.prefsProvider = prefsProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MainViewModelFactory create(
            Provider authApiProvider,
            Provider repositoryProvider,
            Provider clientProvider,
            Provider sourceProvider,
            Provider mapperProvider,
            Provider applicationProvider,
            Provider schedulerProvider,
            Provider cacheProvider,
            Provider prefsProvider,
            Provider contextProvider,
            Provider loggerProvider,
            Provider analyticsProvider
    ) {
        return new MainViewModelFactory(authApiProvider,
                repositoryProvider,
                clientProvider,
                sourceProvider,
                mapperProvider,
                applicationProvider,
                schedulerProvider,
                cacheProvider,
                prefsProvider,
                contextProvider,
                loggerProvider,
                analyticsProvider);
    }

    /**
     * Builds the repository from already resolved or lazy values without touching any provider, so
     * callers may supply their own dependencies. Arguments pass through to the constructor in this
     * same order.
     */
    public static ProfileAccountRepository provide(
            Single authApi,
            Lazy repository,
            Lazy client,
            Lazy source,
            Lazy mapper,
            Application application,
            Lazy scheduler,
            Lazy cache,
            Lazy prefs,
            Lazy context,
            Lazy logger,
            AnalyticsTracker analytics
    ) {
        return new ProfileAccountRepository(authApi,
                repository,
                client,
                source,
                mapper,
                application,
                scheduler,
                cache,
                prefs,
                context,
                logger,
                analytics);
    }

    @Override
    public ProfileAccountRepository get() {
        // authApi, application and analytics are fetched eagerly and cast, so a provider that
        // returns another type fails here with a ClassCastException. The other nine become
        // DoubleCheck.lazy handles that resolve on first use and then reuse that value.
        return provide((Single) authApiProvider.get(),
                DoubleCheck.lazy(repositoryProvider),
                DoubleCheck.lazy(clientProvider),
                DoubleCheck.lazy(sourceProvider),
                DoubleCheck.lazy(mapperProvider),
                (Application) applicationProvider.get(),
                DoubleCheck.lazy(schedulerProvider),
                DoubleCheck.lazy(cacheProvider),
                DoubleCheck.lazy(prefsProvider),
                DoubleCheck.lazy(contextProvider),
                DoubleCheck.lazy(loggerProvider),
                (AnalyticsTracker) analyticsProvider.get());
    }
}
