/*
 * Builder-style contract: set dependencies and host, call build, then pass an EmailSignUpFragment
 * to show.
 */
package app.settings;

import signin.SignInDependencies;
import signin.SignInHost;

import app.signup.EmailSignUpFragment;

public interface ConfirmView {

    void show(EmailSignUpFragment fragment);

    interface Builder {

        Builder setDependencies(SignInDependencies dependencies);

        Builder setHost(SignInHost host);

        ConfirmView build();
    }
}
