package cookiepolicy;

import collection.ui.Provider2;

/**
 * Builds a new LegalOptOutAdapter on each get(); nothing is cached here.
 */
public final class ControllerFactory implements Provider2 {

    private final inject.Provider2 repositoryProvider;

    public ControllerFactory(inject.Provider2 repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ControllerFactory create(inject.Provider2 repositoryProvider) {
        return new ControllerFactory(repositoryProvider);
    }

    public static LegalOptOutAdapter createController(CookiePolicyViewModel repository) {
        return new LegalOptOutAdapter(repository);
    }

    @Override
    public LegalOptOutAdapter get() {
        // The repository is fetched fresh from its provider on every call.
        return createController((CookiePolicyViewModel) repositoryProvider.get());
    }
}
