package app.discovery;

import config.mapping.DcgConfigRepository;

public final class RepositoryFactory implements nt0.e_2 {
    private final ow0.a_2 clientProvider;

    public RepositoryFactory(ow0.a_2 clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static RepositoryFactory create(ow0.a_2 clientProvider) {
        return new RepositoryFactory(clientProvider);
    }

    public static ConfirmationViewModel newInstance(DcgConfigRepository dcgConfigRepository) {
        return new ConfirmationViewModel(dcgConfigRepository);
    }

    @Override
    public ConfirmationViewModel get() {
        // clientProvider must yield a DcgConfigRepository, or this cast throws ClassCastException.
        // Each call creates a new view model.
        return RepositoryFactory.newInstance((DcgConfigRepository)this.clientProvider.get());
    }
}
