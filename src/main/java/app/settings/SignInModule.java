package app.settings;

import auth.AuthRepository;

import com.privoza.delta.common.JsonConverter;

import signin.SignInDependencies;
import signin.SignInHost;
import signin.SignInPresenter;

/**
 * Holds only a static factory method; being abstract, it is never instantiated directly.
 */
public abstract class SignInModule implements nt0.e_2 {

    public static SignInPresenter create(SignInHost host,
                                         SignInDependencies signInDependencies,
                                         AuthRepository authRepository,
                                         JsonConverter jsonConverter) {
        // The value from nt0.h_2.e is cast, so anything other than a SignInPresenter throws
        // ClassCastException here.
        return (SignInPresenter) nt0.h_2.e(
                FacebookLoginManagerFactory.INSTANCE.create(host, signInDependencies, authRepository, jsonConverter));
    }
}
