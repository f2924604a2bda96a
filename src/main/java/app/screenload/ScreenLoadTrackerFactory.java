/*
 * Builds a new ScreenLoadTrackerImpl on each get call from two stored providers. Each provider is
 * handed over as a Supplier produced by ProviderUtils.lazy rather than being called directly.
 */
package app.screenload;

import app.di5.Supplier;
import com.privoza.delta.eventhandler.screenload.impl.ScreenLoadTrackerImpl;

import provider.ProviderUtils;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ScreenLoadTrackerFactory
        implements Factory {
    private final Provider loggerProvider;
    private final Provider machineFactoryProvider;

    public ScreenLoadTrackerFactory(
            Provider arg1,
            Provider arg2) {
        loggerProvider = arg1;
        machineFactoryProvider = arg2;
    }

    public static ScreenLoadTrackerFactory
    create(Provider arg1,
           Provider arg2) {
        return new ScreenLoadTrackerFactory(arg1, arg2);
    }

    public static ScreenLoadTrackerImpl
    newTracker(Supplier arg1,
               Supplier arg2) {
        return new ScreenLoadTrackerImpl(arg1, arg2);
    }

    @Override
    public ScreenLoadTrackerImpl get() {
        // The order must match the tracker constructor: the supplier from loggerProvider comes
        // first, then the one from machineFactoryProvider.
        return newTracker(ProviderUtils.lazy(loggerProvider),
                ProviderUtils.lazy(machineFactoryProvider));
    }
}
