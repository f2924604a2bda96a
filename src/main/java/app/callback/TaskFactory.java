/*
 * Dagger factory that builds a FallbackImage from a HomeScreenRepository and a SchedulerProvider.
 * The two javax.inject providers are stored at construction and queried on every get, so each call
 * yields a new FallbackImage. The static create and wrap methods let callers build the factory, or
 * the FallbackImage directly, without this wiring.
 */
package app.callback;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import dagger.internal.Factory;
import home.HomeScreenRepository;

public final class TaskFactory implements Factory {
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider timerProvider;

    public TaskFactory(javax.inject.Provider configProvider, javax.inject.Provider timerProvider) {
        this.configProvider = configProvider;
        this.timerProvider = timerProvider;
    }

    @Override
    public FallbackImage get() {
        // The raw providers are cast here, so a provider yielding the wrong type throws
        // ClassCastException at get time, not at construction.
        return wrap((HomeScreenRepository) configProvider.get(), (SchedulerProvider) timerProvider.get());
    }

    public static TaskFactory create(javax.inject.Provider configProvider, javax.inject.Provider timerProvider) {
        return new TaskFactory(configProvider, timerProvider);
    }

    public static FallbackImage wrap(HomeScreenRepository homeScreenRepository, SchedulerProvider schedulerProvider) {
        return new FallbackImage(homeScreenRepository, schedulerProvider);
    }
}
