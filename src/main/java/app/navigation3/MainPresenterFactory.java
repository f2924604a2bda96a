/*
 * Factory that creates a new LoginViewModel on each get() from four injected Providers. get()
 * wraps every provider with ProviderUtils.lazy and passes the results, in constructor order, to
 * newInstance, which calls the LoginViewModel constructor.
 */
package app.navigation3;

import app.di5.Supplier;
import com.privoza.delta.main.LoginViewModel;
import dagger.internal.Factory;
import provider.ProviderUtils;
import javax.inject.Provider;

public final class MainPresenterFactory implements Factory {
    private final Provider loginUseCaseProvider;
    private final Provider deepLinkNavigationProvider;
    private final Provider configRepositoryProvider;
    private final Provider dispatcherProvider;

    /**
     * Parameter order is the same as in newInstance and the LoginViewModel constructor. All four
     * are raw Providers, so swapping two would pass the wrong dependency without a compile error.
     */
    public MainPresenterFactory(Provider loginUseCaseProvider, Provider deepLinkNavigationProvider, Provider configRepositoryProvider, Provider dispatcherProvider) {
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.deepLinkNavigationProvider = deepLinkNavigationProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static MainPresenterFactory create(Provider loginUseCaseProvider, Provider deepLinkNavigationProvider, Provider configRepositoryProvider, Provider dispatcherProvider) {
        return new MainPresenterFactory(loginUseCaseProvider, deepLinkNavigationProvider, configRepositoryProvider, dispatcherProvider);
    }

    public static LoginViewModel newInstance(Supplier loginUseCaseHolder, Supplier deepLinkNavigationProviderHolder, Supplier configRepository, Supplier dispatcherProvider) {
        return new LoginViewModel(loginUseCaseHolder, deepLinkNavigationProviderHolder, configRepository, dispatcherProvider);
    }

    @Override
    public LoginViewModel get() {
        // No instance is cached; two get() calls return two distinct view models.
        return newInstance(ProviderUtils.lazy(this.loginUseCaseProvider), ProviderUtils.lazy(this.deepLinkNavigationProvider), ProviderUtils.lazy(this.configRepositoryProvider), ProviderUtils.lazy(this.dispatcherProvider));
    }
}
