package app.callback;

import app.coroutine.SchedulerProvider;
import collection.ui.Factory;
import home.HomeScreenRepository;

/**
 * Factory that resolves a repository and a scheduler from two providers on each call and builds a
 * FallbackImage from them.
 */
public final class TaskFactory implements Factory {
    private final inject.Provider2 configProvider;
    private final inject.Provider2 timerProvider;

    public TaskFactory(inject.Provider2 configProvider, inject.Provider2 timerProvider) {
        this.configProvider = configProvider;
        this.timerProvider = timerProvider;
    }

    @Override
    public FallbackImage get() {
        // Each provider is cast to its expected type; a type that does not match throws
        // ClassCastException.
        return wrap((HomeScreenRepository) configProvider.get(), (SchedulerProvider) timerProvider.get());
    }

    public static TaskFactory create(inject.Provider2 configProvider, inject.Provider2 timerProvider) {
        return new TaskFactory(configProvider, timerProvider);
    }

    public static FallbackImage wrap(HomeScreenRepository homeScreenRepository, SchedulerProvider schedulerProvider) {
        return new FallbackImage(homeScreenRepository, schedulerProvider);
    }
}
