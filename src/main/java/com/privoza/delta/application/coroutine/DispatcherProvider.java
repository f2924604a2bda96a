/*
 * Implements the dispatcher interface as a singleton that hands back the kotlinx.coroutines
 * Dispatchers values directly, with no wrapping or caching.
 */
package com.privoza.delta.application.coroutine;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherProvider implements CoroutineDispatchers {
    /**
     * The constructor is private, so this field is the only instance.
     */
    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    private DispatcherProvider() {
    }

    @Override // com.privoza.delta.application.coroutine.CoroutineDispatchers
    public CoroutineDispatcher defaultDispatcher() {
        return Dispatchers.getDefault();
    }

    @Override // com.privoza.delta.application.coroutine.CoroutineDispatchers
    public CoroutineDispatcher ioDispatcher() {
        return Dispatchers.getIO();
    }

    @Override // com.privoza.delta.application.coroutine.CoroutineDispatchers
    public CoroutineDispatcher mainDispatcher() {
        return Dispatchers.getMain();
    }

    @Override // com.privoza.delta.application.coroutine.CoroutineDispatchers
    public CoroutineScope defaultScope() {
        // Each call builds a new scope with its own Job on the default dispatcher, so cancelling
        // one returned scope leaves scopes from other calls running.
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    }
}
