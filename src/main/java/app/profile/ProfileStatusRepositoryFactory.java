/*
 * Builds a ProfileStatusRepository from three providers. create and the constructor store them,
 * and each get wraps all three in lazy handles and passes them through provide, returning a new
 * repository on every call.
 */
package app.profile;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileStatusRepositoryFactory implements Factory {

    private final Provider ioProvider;

    private final Provider mainProvider;

    private final Provider storeProvider;

    public ProfileStatusRepositoryFactory(
            Provider ioProvider,
            Provider mainProvider,
            Provider storeProvider
    ) {
        this.ioProvider = ioProvider;
        this.mainProvider = mainProvider;
        this.storeProvider = storeProvider;
    }

    public static ProfileStatusRepositoryFactory create(
            Provider ioProvider,
            Provider mainProvider,
            Provider storeProvider
    ) {
        return new ProfileStatusRepositoryFactory(ioProvider, mainProvider, storeProvider);
    }

    public static ProfileStatusRepository provide(
            Lazy io,
            Lazy main,
            Lazy store
    ) {
        return new ProfileStatusRepository(io, main, store);
    }

    @Override
    public ProfileStatusRepository get() {
        // No provider is called here. Each handle resolves only when the repository first reads
        // it, and then keeps that value.
        return provide(DoubleCheck.lazy(ioProvider),
                DoubleCheck.lazy(mainProvider),
                DoubleCheck.lazy(storeProvider));
    }
}
