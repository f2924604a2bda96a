package app.di4;

import android.app.Application;

import client.Single;

import collection.ui.Preconditions;
import collection.ui.Provider2;

/**
 * Gets a Single from NetworkModule.provideAuthStore for each get(). Caching comes from the
 * component's SingleCheck wrapper.
 */
public final class TaskSchedulerProvider implements Provider2 {

    private final javax.inject.Provider applicationProvider;

    public TaskSchedulerProvider(javax.inject.Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static TaskSchedulerProvider create(javax.inject.Provider applicationProvider) {
        return new TaskSchedulerProvider(applicationProvider);
    }

    public static Single provideTaskScheduler(Application application) {
        // A null from the module throws here.
        return (Single) Preconditions.checkNotNullFromProvides(NetworkModule.provideAuthStore(application));
    }

    @Override
    public Single get() {
        return provideTaskScheduler((Application) applicationProvider.get());
    }
}
