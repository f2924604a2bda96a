/*
 * Factory that turns a Context provider into a DownloadEventStore through
 * ServicesModule.provideKitchen, throwing NullPointerException when that returns null. Each get()
 * asks the module again; ProvidersModule memoizes the result with DoubleCheck so the store is
 * fetched once per component.
 */
package app.inject;

import android.content.Context;

import app.backplane.store.DownloadEventStore;

import injection.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitchenFactory implements Factory {
    private final ServicesModule module;
    private final Provider contextProvider;

    public KitchenFactory(ServicesModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static KitchenFactory create(ServicesModule module, Provider contextProvider) {
        return new KitchenFactory(module, contextProvider);
    }

    public static DownloadEventStore provideKitchen(ServicesModule module, Context context) {
        return (DownloadEventStore) Preconditions.checkNotNullFromProvides(module.provideKitchen(context));
    }

    @Override
    public DownloadEventStore get() {
        return provideKitchen(module, (Context) contextProvider.get());
    }
}
