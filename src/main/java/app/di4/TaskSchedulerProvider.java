/*
 * Produces the Single behind getTaskScheduler. Each get resolves the Application and calls
 * NetworkModule.provideAuthStore, rejecting a null result with NullPointerException. Nothing is
 * stored here; the SingleCheck wrapper in AppComponentImpl keeps the first value.
 */
package app.di4;

import android.app.Application;

import io.reactivex.Single;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TaskSchedulerProvider implements Factory {

    private final javax.inject.Provider applicationProvider;

    public TaskSchedulerProvider(javax.inject.Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static TaskSchedulerProvider create(javax.inject.Provider applicationProvider) {
        return new TaskSchedulerProvider(applicationProvider);
    }

    public static Single provideTaskScheduler(Application application) {
        return (Single) Preconditions.checkNotNullFromProvides(NetworkModule.provideAuthStore(application));
    }

    @Override
    public Single get() {
        return provideTaskScheduler((Application) applicationProvider.get());
    }
}
