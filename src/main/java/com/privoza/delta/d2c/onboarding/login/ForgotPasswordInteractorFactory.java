/*
 * Builds a ForgotPasswordFragment from a single untyped Provider. The provider object itself is
 * handed to the fragment, not a value taken from it.
 */
package com.privoza.delta.d2c.onboarding.login;

import injection.Factory;
import javax.inject.Provider;

public final class ForgotPasswordInteractorFactory implements Factory<ForgotPasswordFragment> {
    private final Provider provider;

    public ForgotPasswordInteractorFactory(Provider provider) {
        this.provider = provider;
    }

    public static ForgotPasswordInteractorFactory create(Provider provider) {
        return new ForgotPasswordInteractorFactory(provider);
    }

    /**
     * The provider is passed through without calling get(), so nothing is resolved here. Each call
     * creates a new fragment.
     */
    public static ForgotPasswordFragment provide(Provider provider) {
        return new ForgotPasswordFragment(provider);
    }

    @Override
    public ForgotPasswordFragment get() {
        return provide(this.provider);
    }
}
