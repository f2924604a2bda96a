package devicelimit;

import app.account.usecase.DeleteSessionUseCase;
import app.analytics.segment.CompositeProfileMetricsReporter;

import app.factories.DependencyFactory;
import app.providers.Provider2;

@SuppressWarnings("ALL")
public final class ServiceFactory implements DependencyFactory<DeviceSignOutViewModel> {
    private final Provider2<DeleteSessionUseCase> dependencyProvider;

    private final Provider2<CompositeProfileMetricsReporter> secondaryProvider;

    /**
     * Providers are stored unresolved and are queried only when get is called.
     */
    public ServiceFactory(Provider2<DeleteSessionUseCase> dependencyProvider, Provider2<CompositeProfileMetricsReporter> secondaryProvider) {
        this.dependencyProvider = dependencyProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static ServiceFactory create(Provider2<DeleteSessionUseCase> dependencyProvider, Provider2<CompositeProfileMetricsReporter> secondaryProvider) {
        return new ServiceFactory(dependencyProvider, secondaryProvider);
    }

    /**
     * Argument order matches the view model constructor: the session use case first, then the
     * reporter.
     */
    public static DeviceSignOutViewModel newService(DeleteSessionUseCase deleteSessionUseCase, CompositeProfileMetricsReporter compositeProfileMetricsReporter) {
        return new DeviceSignOutViewModel(deleteSessionUseCase, compositeProfileMetricsReporter);
    }

    @Override
    public DeviceSignOutViewModel get() {
        return newService(this.dependencyProvider.get(), this.secondaryProvider.get());
    }
}
