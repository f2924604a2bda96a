/*
 * Supplies the AuthManager for injection: get delegates to provideAuthState, which asks
 * ProviderListFactory.createScreenModel for one on every call and throws NullPointerException if
 * it returns null.
 */
package auth.injection;

import app.resources13.AuthManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthStateFactory implements Factory {

    public static AuthStateFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static AuthManager provideAuthState() {
        return Preconditions.checkNotNullFromProvides(ProviderListFactory.createScreenModel());
    }

    @Override
    public AuthManager get() {
        return provideAuthState();
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, guarded by the JVM's
     * class-initialization rules.
     */
    private abstract static class SingletonHolder {
        private static final AuthStateFactory INSTANCE = new AuthStateFactory();

        static AuthStateFactory getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
