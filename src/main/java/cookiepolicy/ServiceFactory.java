package cookiepolicy;

import collection.ui.Provider2;

/**
 * Builds a new WelmeTecFragment on each get(). The provider itself is passed on, not a value
 * taken from it.
 */
public final class ServiceFactory implements Provider2 {

    private final inject.Provider2 serviceProvider;

    public ServiceFactory(inject.Provider2 serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ServiceFactory create(inject.Provider2 serviceProvider) {
        return new ServiceFactory(serviceProvider);
    }

    public static WelmeTecFragment createService(inject.Provider2 serviceProvider) {
        return new WelmeTecFragment(serviceProvider);
    }

    @Override
    public WelmeTecFragment get() {
        return createService(serviceProvider);
    }
}
