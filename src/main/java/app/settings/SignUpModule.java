/*
 * Same as SignInModule in its inputs, null check and cast; only the factory singleton called in
 * create differs.
 */
package app.settings;

import auth.AuthRepository;

import com.privoza.delta.common.JsonConverter;

import signin.SignInDependencies;
import signin.SignInHost;
import signin.SignInPresenter;

public abstract class SignUpModule implements dagger.internal.Factory {

    public static SignInPresenter create(SignInHost host,
                                         SignInDependencies signInDependencies,
                                         AuthRepository authRepository,
                                         JsonConverter jsonConverter) {
        // A null from the factory throws NullPointerException here; a non-null value of another
        // type throws ClassCastException at the cast.
        return (SignInPresenter) dagger.internal.Preconditions.checkNotNullFromProvides(
                FacebookLoginManagerFactoryAlt.INSTANCE.create(host, signInDependencies, authRepository, jsonConverter));
    }
}
