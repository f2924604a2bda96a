/*
 * Factory that turns a Context provider into a SessionController. get() pulls the Context, passes
 * it to ContextModule.provideSessionController and throws NullPointerException on a null result.
 * It caches nothing itself; ProvidersModule wraps it in DoubleCheck. The static provideContext
 * serves callers that already hold a Context.
 */
package app.inject;

import android.content.Context;

import app.session.SessionController;

import injection.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextProviderFactory implements Factory {
    private final ContextModule module;
    private final Provider contextProvider;

    public ContextProviderFactory(ContextModule module, Provider contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextProviderFactory create(ContextModule module, Provider contextProvider) {
        return new ContextProviderFactory(module, contextProvider);
    }

    public static SessionController provideContext(ContextModule module, Context context) {
        return (SessionController) Preconditions.checkNotNullFromProvides(module.provideSessionController(context));
    }

    @Override
    public SessionController get() {
        return provideContext(module, (Context) contextProvider.get());
    }
}
