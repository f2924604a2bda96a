/*
 * Supplies a LoginViewModel for a Fragment. It takes the fragment and a LoginViewModelFactory from
 * two providers and passes both to ForgotPasswordModule.createLoginViewModel. The result goes
 * through Preconditions.checkNotNull and is then cast to LoginViewModel.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.fragment.app.Fragment;
import injection.Factory;
import injection.Preconditions;
import javax.inject.Provider;

public final class ForgotPasswordPresenterFactory implements Factory<LoginViewModel> {
    private final Provider<Fragment> fragmentProvider;
    private final Provider<LoginViewModel.LoginViewModelFactory> factoryProvider;

    public ForgotPasswordPresenterFactory(Provider<Fragment> provider, Provider<LoginViewModel.LoginViewModelFactory> provider2) {
        this.fragmentProvider = provider;
        this.factoryProvider = provider2;
    }

    public static ForgotPasswordPresenterFactory create(Provider<Fragment> provider, Provider<LoginViewModel.LoginViewModelFactory> provider2) {
        return new ForgotPasswordPresenterFactory(provider, provider2);
    }

    /**
     * The module call runs first. Its result goes through checkNotNull before the cast, and the
     * checked value is what gets returned.
     */
    public static LoginViewModel provide(Fragment fragment, LoginViewModel.LoginViewModelFactory loginViewModelFactory) {
        return (LoginViewModel) Preconditions.checkNotNull(ForgotPasswordModule.createLoginViewModel(fragment, loginViewModelFactory));
    }

    @Override
    public LoginViewModel get() {
        // The fragment provider is read before the factory provider. Each call asks the module for
        // a view model again.
        return provide(this.fragmentProvider.get(), this.factoryProvider.get());
    }
}
