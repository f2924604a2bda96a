/*
 * Factory that produces an ActionHandler by passing a Context from its provider to
 * ContextBridge.resolveAuth; each get call repeats the lookup.
 */
package app.di;

import android.content.Context;

import actions.ActionHandler;

import injection.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ServiceFactory implements Factory {
    private final ContextBridge module;
    private final Provider contextProvider;

    public ServiceFactory(ContextBridge module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ServiceFactory create(ContextBridge module, Provider contextProvider) {
        return new ServiceFactory(module, contextProvider);
    }

    /**
     * The bridge result goes through Preconditions.checkNotNull and is then cast, so resolveAuth
     * must return an ActionHandler or this throws ClassCastException.
     */
    public static ActionHandler provideService(ContextBridge module, Context context) {
        return (ActionHandler) Preconditions.checkNotNull(module.resolveAuth(context));
    }

    @Override
    public ActionHandler get() {
        return provideService(module, (Context) contextProvider.get());
    }
}
