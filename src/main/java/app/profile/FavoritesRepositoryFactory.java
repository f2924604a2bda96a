/*
 * Builds a FavoritesRepository from three injected providers. create and the constructor only
 * store the providers. Each get call wraps all three in lazy handles and passes them to provide,
 * which calls the repository constructor, so every call returns a fresh repository.
 */
package app.profile;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoritesRepositoryFactory implements Factory {

    private final Provider repoProvider;

    private final Provider dbProvider;

    private final Provider apiProvider;

    public FavoritesRepositoryFactory(
            Provider repoProvider,
            Provider dbProvider,
            Provider apiProvider
    ) {
        this.repoProvider = repoProvider;
        this.dbProvider = dbProvider;
        this.apiProvider = apiProvider;
    }

    public static FavoritesRepositoryFactory create(
            Provider repoProvider,
            Provider dbProvider,
            Provider apiProvider
    ) {
        return new FavoritesRepositoryFactory(repoProvider, dbProvider, apiProvider);
    }

    public static FavoritesRepository provide(
            Lazy repo,
            Lazy db,
            Lazy api
    ) {
        return new FavoritesRepository(repo, db, api);
    }

    @Override
    public FavoritesRepository get() {
        // DoubleCheck.lazy defers each provider until the repository first calls get on the
        // handle, then keeps that result for the handle's life.
        return provide(DoubleCheck.lazy(repoProvider),
                DoubleCheck.lazy(dbProvider),
                DoubleCheck.lazy(apiProvider));
    }
}
