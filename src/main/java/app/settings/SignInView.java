/*
 * Same builder shape as ConfirmView, but the built SignInView's show takes an EmailSignInFragment
 * instead.
 */
package app.settings;

import com.privoza.delta.fragment.EmailSignInFragment;

import signin.SignInDependencies;
import signin.SignInHost;

public interface SignInView {

    void show(EmailSignInFragment fragment);

    interface Builder {

        Builder setDependencies(SignInDependencies dependencies);

        Builder setHost(SignInHost host);

        SignInView build();
    }
}
