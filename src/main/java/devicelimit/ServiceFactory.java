/*
 * Builds DeviceSignOutViewModel objects from a DeleteSessionUseCase provider and a metrics
 * reporter provider. create wraps the providers in a factory. newService builds a view model from
 * values the caller already holds.
 */
package devicelimit;

import app.account.usecase.DeleteSessionUseCase;
import app.analytics.segment.CompositeProfileMetricsReporter;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ServiceFactory implements Factory<DeviceSignOutViewModel> {
    private final Provider<DeleteSessionUseCase> dependencyProvider;

    private final Provider<CompositeProfileMetricsReporter> secondaryProvider;

    public ServiceFactory(Provider<DeleteSessionUseCase> dependencyProvider, Provider<CompositeProfileMetricsReporter> secondaryProvider) {
        this.dependencyProvider = dependencyProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static ServiceFactory create(Provider<DeleteSessionUseCase> dependencyProvider, Provider<CompositeProfileMetricsReporter> secondaryProvider) {
        return new ServiceFactory(dependencyProvider, secondaryProvider);
    }

    public static DeviceSignOutViewModel newService(DeleteSessionUseCase deleteSessionUseCase, CompositeProfileMetricsReporter compositeProfileMetricsReporter) {
        return new DeviceSignOutViewModel(deleteSessionUseCase, compositeProfileMetricsReporter);
    }

    @Override
    public DeviceSignOutViewModel get() {
        // Both providers are resolved on every call, and a new view model is constructed each
        // time.
        return newService(this.dependencyProvider.get(), this.secondaryProvider.get());
    }
}
