/*
 * Builds a ProfileRepository from fourteen injected providers. The constructor and create only
 * record them. get resolves the first four providers straight away and casts them to concrete
 * types, wraps the remaining ten in lazy handles, and passes all fourteen in a fixed order through
 * newInstance to the repository constructor. Nothing is cached between calls, so every get returns
 * a new repository whose lazy dependencies resolve independently of any earlier one.
 */
package app.profile;

import android.app.Application;

import com.valroto.android.velsavio.profile.api.client.VelsaVioProfileApiInterface;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import config.mapping.ConfigRepository;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileApiModuleFactory implements Factory {

    /**
     * Every provider field is raw. The type each must supply is fixed only by the casts in get and
     * the parameters of newInstance.
     */
    private final Provider configProvider;

    private final Provider profileApiProvider;

    private final Provider applicationProvider;

    private final Provider analyticsProvider;

    private final Provider sessionProvider;

    private final Provider userProvider;

    private final Provider tokenProvider;

    private final Provider storageProvider;

    private final Provider networkProvider;

    private final Provider cacheProvider;

    private final Provider dispatcherProvider;

    private final Provider loggerProvider;

    private final Provider clockProvider;

    private final Provider settingsProvider;

    /**
     * Parameter order must match the order in which get forwards the providers. All fourteen share
     * the raw Provider type, so a swap compiles without complaint.
     */
    public ProfileApiModuleFactory(
            Provider configProvider,
            Provider profileApiProvider,
            Provider applicationProvider,
            Provider analyticsProvider,
            Provider sessionProvider,
            Provider userProvider,
            Provider tokenProvider,
            Provider storageProvider,
            Provider networkProvider,
            Provider cacheProvider,
            Provider dispatcherProvider,
            Provider loggerProvider,
            Provider clockProvider,
            Provider settingsProvider
    ) {
        this.configProvider = configProvider;
        this.profileApiProvider = profileApiProvider;
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.tokenProvider = tokenProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.cacheProvider = cacheProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ProfileApiModuleFactory create(
            Provider configProvider,
            Provider profileApiProvider,
            Provider applicationProvider,
            Provider analyticsProvider,
            Provider sessionProvider,
            Provider userProvider,
            Provider tokenProvider,
            Provider storageProvider,
            Provider networkProvider,
            Provider cacheProvider,
            Provider dispatcherProvider,
            Provider loggerProvider,
            Provider clockProvider,
            Provider settingsProvider
    ) {
        return new ProfileApiModuleFactory(configProvider,
                profileApiProvider,
                applicationProvider,
                analyticsProvider,
                sessionProvider,
                userProvider,
                tokenProvider,
                storageProvider,
                networkProvider,
                cacheProvider,
                dispatcherProvider,
                loggerProvider,
                clockProvider,
                settingsProvider);
    }

    /**
     * Constructs the repository directly from the given values without touching any provider. The
     * first four arguments are concrete objects and the other ten are lazy handles, forwarded in
     * the same order.
     */
    public static ProfileRepository newInstance(
            ConfigRepository configRepository,
            VelsaVioProfileApiInterface profileApi,
            Application application,
            SchedulerProvider analytics,
            Lazy session,
            Lazy user,
            Lazy token,
            Lazy storage,
            Lazy network,
            Lazy cache,
            Lazy dispatcher,
            Lazy logger,
            Lazy clock,
            Lazy settings
    ) {
        return new ProfileRepository(configRepository,
                profileApi,
                application,
                analytics,
                session,
                user,
                token,
                storage,
                network,
                cache,
                dispatcher,
                logger,
                clock,
                settings);
    }

    @Override
    public ProfileRepository get() {
        // The four eager casts run on every get, so a provider that yields the wrong type throws
        // ClassCastException before the repository exists; analyticsProvider must yield a
        // SchedulerProvider. Each DoubleCheck.lazy handle calls its provider at most once, on
        // first access, and then returns that same value.
        return newInstance((ConfigRepository) configProvider.get(),
                (VelsaVioProfileApiInterface) profileApiProvider.get(),
                (Application) applicationProvider.get(),
                (SchedulerProvider) analyticsProvider.get(),
                DoubleCheck.lazy(sessionProvider),
                DoubleCheck.lazy(userProvider),
                DoubleCheck.lazy(tokenProvider),
                DoubleCheck.lazy(storageProvider),
                DoubleCheck.lazy(networkProvider),
                DoubleCheck.lazy(cacheProvider),
                DoubleCheck.lazy(dispatcherProvider),
                DoubleCheck.lazy(loggerProvider),
                DoubleCheck.lazy(clockProvider),
                DoubleCheck.lazy(settingsProvider));
    }
}
