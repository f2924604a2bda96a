/*
 * Provides a SignInPresenter from four sign-in inputs by calling a factory singleton's create.
 * Dagger's checkNotNullFromProvides throws NullPointerException if that call returns null, which
 * happens before the cast. The class implements dagger.internal.Factory but declares only this
 * static method.
 */
package app.settings;

import auth.AuthRepository;

import com.privoza.delta.common.JsonConverter;

import signin.SignInDependencies;
import signin.SignInHost;
import signin.SignInPresenter;

public abstract class SignInModule implements dagger.internal.Factory {

    public static SignInPresenter create(SignInHost host,
                                         SignInDependencies signInDependencies,
                                         AuthRepository authRepository,
                                         JsonConverter jsonConverter) {
        // The value from Preconditions.checkNotNullFromProvides is cast, so anything other than a SignInPresenter throws
        // ClassCastException here.
        return (SignInPresenter) dagger.internal.Preconditions.checkNotNullFromProvides(
                FacebookLoginManagerFactory.INSTANCE.create(host, signInDependencies, authRepository, jsonConverter));
    }
}
