/*
 * Creates a new LegalOptOutAdapter on every get, built around the CookiePolicyViewModel that
 * repositoryProvider returns at that moment. createController does the same for a caller that
 * already holds the view model.
 */
package cookiepolicy;

import dagger.internal.Factory;

public final class ControllerFactory implements Factory {

    private final javax.inject.Provider repositoryProvider;

    public ControllerFactory(javax.inject.Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ControllerFactory create(javax.inject.Provider repositoryProvider) {
        return new ControllerFactory(repositoryProvider);
    }

    public static LegalOptOutAdapter createController(CookiePolicyViewModel repository) {
        return new LegalOptOutAdapter(repository);
    }

    @Override
    public LegalOptOutAdapter get() {
        return createController((CookiePolicyViewModel) repositoryProvider.get());
    }
}
