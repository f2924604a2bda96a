package app.screenload;

import app.di5.Supplier;
import com.privoza.delta.eventhandler.screenload.impl.ScreenLoadTrackerImpl;

import app.inject.Provider2;
import provider.ProviderUtils;

/**
 * Builds a ScreenLoadTrackerImpl from two providers, wrapping each in a lazy Supplier so neither
 * dependency is resolved until the tracker asks for it.
 */
public final class ScreenLoadTrackerFactory
        implements Provider2 {
    private final app.provider.Provider2 loggerProvider;
    private final app.provider.Provider2 machineFactoryProvider;

    public ScreenLoadTrackerFactory(
            app.provider.Provider2 arg1,
            app.provider.Provider2 arg2) {
        loggerProvider = arg1;
        machineFactoryProvider = arg2;
    }

    public static ScreenLoadTrackerFactory
    create(app.provider.Provider2 arg1,
           app.provider.Provider2 arg2) {
        return new ScreenLoadTrackerFactory(arg1, arg2);
    }

    public static ScreenLoadTrackerImpl
    newTracker(Supplier arg1,
               Supplier arg2) {
        return new ScreenLoadTrackerImpl(arg1, arg2);
    }

    @Override
    public ScreenLoadTrackerImpl get() {
        // Each call to get returns a new tracker with fresh lazy wrappers.
        return newTracker(ProviderUtils.lazy(loggerProvider),
                ProviderUtils.lazy(machineFactoryProvider));
    }
}
