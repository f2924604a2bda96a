/*
 * Builds a BookmarkRepository from two stored providers. Each get wraps both in DoubleCheck.lazy
 * handles and passes them through provide, so every call returns a new repository. Neither
 * provider runs until the repository first reads its handle.
 */
package app.profile;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionStoreFactory implements Factory {

    private final Provider userProvider;

    private final Provider tokenProvider;

    public SessionStoreFactory(
            Provider userProvider,
            Provider tokenProvider
    ) {
        this.userProvider = userProvider;
        this.tokenProvider = tokenProvider;
    }

    public static SessionStoreFactory create(
            Provider userProvider,
            Provider tokenProvider
    ) {
        return new SessionStoreFactory(userProvider, tokenProvider);
    }

    public static BookmarkRepository provide(
            Lazy user,
            Lazy token
    ) {
        return new BookmarkRepository(user, token);
    }

    @Override
    public BookmarkRepository get() {
        return provide(DoubleCheck.lazy(userProvider),
                DoubleCheck.lazy(tokenProvider));
    }
}
