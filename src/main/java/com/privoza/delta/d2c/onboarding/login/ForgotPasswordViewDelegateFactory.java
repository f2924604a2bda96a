/*
 * Supplies a ForgotPasswordViewDelegate built from a Fragment, a LoginViewModel, StringCallbacks
 * and a D2CScreenRepository. Each comes from its own provider. The LoginViewModel provider is
 * stored as controllerProvider. The get() method resolves all four providers on every call and
 * passes them to the static provide(), which creates a new delegate each time.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.fragment.app.Fragment;
import app.callbacks4.StringCallbacks;
import app.content2.D2CScreenRepository;
import injection.Factory;
import javax.inject.Provider;

public final class ForgotPasswordViewDelegateFactory implements Factory<ForgotPasswordViewDelegate> {
    private final Provider<Fragment> fragmentProvider;
    private final Provider<LoginViewModel> controllerProvider;
    private final Provider<StringCallbacks> stringCallbacksProvider;
    private final Provider<D2CScreenRepository> repositoryProvider;

    public ForgotPasswordViewDelegateFactory(Provider<Fragment> provider, Provider<LoginViewModel> provider2, Provider<StringCallbacks> provider3, Provider<D2CScreenRepository> provider4) {
        this.fragmentProvider = provider;
        this.controllerProvider = provider2;
        this.stringCallbacksProvider = provider3;
        this.repositoryProvider = provider4;
    }

    public static ForgotPasswordViewDelegateFactory create(Provider<Fragment> provider, Provider<LoginViewModel> provider2, Provider<StringCallbacks> provider3, Provider<D2CScreenRepository> provider4) {
        return new ForgotPasswordViewDelegateFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Arguments reach the ForgotPasswordViewDelegate constructor in the same order, with fragment
     * first and repository last.
     */
    public static ForgotPasswordViewDelegate provide(Fragment fragment, LoginViewModel loginViewModel, StringCallbacks stringCallbacks, D2CScreenRepository d2CScreenRepository) {
        return new ForgotPasswordViewDelegate(fragment, loginViewModel, stringCallbacks, d2CScreenRepository);
    }

    @Override
    public ForgotPasswordViewDelegate get() {
        // All four providers are resolved on every call, so each get() builds a separate delegate
        // with freshly fetched dependencies.
        return provide(this.fragmentProvider.get(), this.controllerProvider.get(), this.stringCallbacksProvider.get(), this.repositoryProvider.get());
    }
}
