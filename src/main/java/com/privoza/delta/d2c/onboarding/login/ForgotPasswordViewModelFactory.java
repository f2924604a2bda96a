/*
 * Supplies a t_2 value by passing a ForgotPasswordViewDelegate to
 * ForgotPasswordModule.asLifecycleObserver. The result goes through Preconditions.checkNotNull and
 * is then cast to t_2.
 */
package com.privoza.delta.d2c.onboarding.login;

import androidx.lifecycle.t_2;
import injection.Factory;
import injection.Preconditions;
import javax.inject.Provider;

public final class ForgotPasswordViewModelFactory implements Factory<t_2> {
    private final Provider<ForgotPasswordViewDelegate> provider;

    public ForgotPasswordViewModelFactory(Provider<ForgotPasswordViewDelegate> provider) {
        this.provider = provider;
    }

    public static ForgotPasswordViewModelFactory create(Provider<ForgotPasswordViewDelegate> provider) {
        return new ForgotPasswordViewModelFactory(provider);
    }

    /**
     * The module call runs first. Its result is checked by checkNotNull and then cast.
     */
    public static t_2 provideViewModel(ForgotPasswordViewDelegate forgotPasswordViewDelegate) {
        return (t_2) Preconditions.checkNotNull(ForgotPasswordModule.asLifecycleObserver(forgotPasswordViewDelegate));
    }

    @Override
    public t_2 get() {
        // Each call fetches the delegate from the provider again before asking the module for a
        // t_2.
        return provideViewModel(this.provider.get());
    }
}
