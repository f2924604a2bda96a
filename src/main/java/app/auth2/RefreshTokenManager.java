/*
 * Contract to bind an account adapter function and later release it.
 */
package app.auth2;

import functions.ComposableFunction3;

public interface RefreshTokenManager {

    public abstract void bind(ComposableFunction3 accountAdapter);

    public abstract void release();
}
