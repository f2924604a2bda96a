package cookiepolicy;

import dagger.internal.Factory;

/**
 * Builds a new WelmeTecFragment on each get(). The provider itself is passed on, not a value
 * taken from it.
 */
public final class ServiceFactory implements Factory {

    private final javax.inject.Provider serviceProvider;

    public ServiceFactory(javax.inject.Provider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ServiceFactory create(javax.inject.Provider serviceProvider) {
        return new ServiceFactory(serviceProvider);
    }

    public static WelmeTecFragment createService(javax.inject.Provider serviceProvider) {
        return new WelmeTecFragment(serviceProvider);
    }

    @Override
    public WelmeTecFragment get() {
        return createService(serviceProvider);
    }
}
