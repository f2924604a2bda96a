package app.navigation3;

import app.di5.Supplier;
import com.privoza.delta.main.LoginViewModel;
import providers.Factory;
import providers.ProviderUtils;
import inject.Provider2;

/**
 * Builds a LoginViewModel from four providers.
 */
public final class MainPresenterFactory implements Factory {
    private final Provider2 loginUseCaseProvider;
    private final Provider2 deepLinkNavigationProvider;
    private final Provider2 configRepositoryProvider;
    private final Provider2 dispatcherProvider;

    public MainPresenterFactory(Provider2 loginUseCaseProvider, Provider2 deepLinkNavigationProvider, Provider2 configRepositoryProvider, Provider2 dispatcherProvider) {
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.deepLinkNavigationProvider = deepLinkNavigationProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static MainPresenterFactory create(Provider2 loginUseCaseProvider, Provider2 deepLinkNavigationProvider, Provider2 configRepositoryProvider, Provider2 dispatcherProvider) {
        return new MainPresenterFactory(loginUseCaseProvider, deepLinkNavigationProvider, configRepositoryProvider, dispatcherProvider);
    }

    /**
     * Static entry point that takes the already wrapped Suppliers.
     */
    public static LoginViewModel newInstance(Supplier loginUseCaseHolder, Supplier deepLinkNavigationProviderHolder, Supplier configRepository, Supplier dispatcherProvider) {
        return new LoginViewModel(loginUseCaseHolder, deepLinkNavigationProviderHolder, configRepository, dispatcherProvider);
    }

    @Override
    public LoginViewModel get() {
        return newInstance(ProviderUtils.lazy(this.loginUseCaseProvider), ProviderUtils.lazy(this.deepLinkNavigationProvider), ProviderUtils.lazy(this.configRepositoryProvider), ProviderUtils.lazy(this.dispatcherProvider));
    }
}
