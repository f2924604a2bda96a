/*
 * Declares a component that exposes a ForgotPasswordFragment, with a Builder whose build() returns
 * the component.
 */
package com.privoza.delta.d2c.onboarding.login;

public interface ForgotPasswordViewComponent {

    public interface Builder {
        ForgotPasswordViewComponent build();
    }

    ForgotPasswordFragment getPresenter();
}
