/*
 * Supplies a new ShareIntentProvider on every get() call, built from whatever Context the stored
 * provider yields at that moment.
 */
package app.di8;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory {
    private final javax.inject.Provider contextProvider;

    public ContextFactory(javax.inject.Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(javax.inject.Provider contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static ShareIntentProvider newInstance(Context context) {
        return new ShareIntentProvider(context);
    }

    @Override
    public ShareIntentProvider get() {
        // The raw provider returns Object, so a provider yielding a non-Context value fails here
        // with ClassCastException.
        return newInstance((Context)this.contextProvider.get());
    }
}
