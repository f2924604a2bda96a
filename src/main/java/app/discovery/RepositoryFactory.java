package app.discovery;

import config.mapping.ConfigRepository;

public final class RepositoryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider clientProvider;

    public RepositoryFactory(javax.inject.Provider clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static RepositoryFactory create(javax.inject.Provider clientProvider) {
        return new RepositoryFactory(clientProvider);
    }

    public static ConfirmationViewModel newInstance(ConfigRepository dcgConfigRepository) {
        return new ConfirmationViewModel(dcgConfigRepository);
    }

    @Override
    public ConfirmationViewModel get() {
        // clientProvider must yield a ConfigRepository, or this cast throws ClassCastException.
        // Each call creates a new view model.
        return RepositoryFactory.newInstance((ConfigRepository)this.clientProvider.get());
    }
}
