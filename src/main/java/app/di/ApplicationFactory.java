/*
 * Dagger-style factory that yields the Application. Each get call pulls a Context from the
 * provider and turns it into an Application through ContextBridge.asApplication.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import injection.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ApplicationFactory implements Factory {
    private final ContextBridge module;
    private final Provider contextProvider;

    public ApplicationFactory(ContextBridge module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ApplicationFactory create(ContextBridge module, Provider contextProvider) {
        return new ApplicationFactory(module, contextProvider);
    }

    /**
     * The bridge result passes through Preconditions.checkNotNull and is then cast, so
     * asApplication must return an Application instance or the cast throws ClassCastException.
     */
    public static Application provideApplication(ContextBridge module, Context context) {
        return (Application) Preconditions.checkNotNull(module.asApplication(context));
    }

    @Override
    public Application get() {
        return provideApplication(module, (Context) contextProvider.get());
    }
}
