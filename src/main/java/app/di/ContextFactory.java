/*
 * Factory that supplies the application Context held by a ContextBridge; it needs no other
 * dependency, so get simply delegates to provideContext.
 */
package app.di;

import android.content.Context;

import injection.Preconditions;
import dagger.internal.Factory;

public final class ContextFactory implements Factory {
    private final ContextBridge module;

    public ContextFactory(ContextBridge module) {
        this.module = module;
    }

    public static ContextFactory create(ContextBridge module) {
        return new ContextFactory(module);
    }

    /**
     * Reads the context from the bridge on every call instead of caching it.
     */
    public static Context provideContext(ContextBridge module) {
        return (Context) Preconditions.checkNotNull(module.getApplicationContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
