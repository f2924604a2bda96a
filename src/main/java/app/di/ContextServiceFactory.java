/*
 * Factory that resolves an Environment2 from a Context supplied by its provider, delegating the
 * lookup to AppProviders.getFlavor.
 */
package app.di;

import android.content.Context;

import app.env.Environment2;

import injection.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ContextServiceFactory implements Factory {
    private final Provider contextProvider;

    public ContextServiceFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextServiceFactory create(Provider contextProvider) {
        return new ContextServiceFactory(contextProvider);
    }

    /**
     * Static and stateless: the given Context always goes through AppProviders.getFlavor and
     * Preconditions.requireNonNull before the cast to Environment2.
     */
    public static Environment2 provideService(Context context) {
        return (Environment2) Preconditions.requireNonNull(AppProviders.getFlavor(context));
    }

    @Override
    public Environment2 get() {
        return provideService((Context) contextProvider.get());
    }
}
