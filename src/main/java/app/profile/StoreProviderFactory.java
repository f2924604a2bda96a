/*
 * Builds a ShowRemindersStore from two stored providers, source and target. Each get wraps both in
 * DoubleCheck.lazy handles and passes them through provide, returning a new store per call. Each
 * provider is deferred until the store first reads it.
 */
package app.profile;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreProviderFactory implements Factory {

    private final Provider sourceProvider;

    private final Provider targetProvider;

    public StoreProviderFactory(
            Provider sourceProvider,
            Provider targetProvider
    ) {
        this.sourceProvider = sourceProvider;
        this.targetProvider = targetProvider;
    }

    public static StoreProviderFactory create(
            Provider sourceProvider,
            Provider targetProvider
    ) {
        return new StoreProviderFactory(sourceProvider, targetProvider);
    }

    public static ShowRemindersStore provide(
            Lazy source,
            Lazy target
    ) {
        return new ShowRemindersStore(source, target);
    }

    @Override
    public ShowRemindersStore get() {
        return provide(DoubleCheck.lazy(sourceProvider),
                DoubleCheck.lazy(targetProvider));
    }
}
