package com.privoza.delta.application.coroutine;

import coroutines.CoroutineScope;
import coroutines.CoroutineScopes;
import coroutines.Dispatchers;
import coroutines.TaskScope;

/**
 * Singleton backed by the library's global dispatchers.
 */
public final class DispatcherProvider implements CoroutineDispatchers {
    public static final DispatcherProvider INSTANCE = new DispatcherProvider();

    private DispatcherProvider() {
    }

    @Override // com.privoza.delta.application.coroutine.CoroutineDispatchers
    public TaskScope defaultDispatcher() {
        return Dispatchers.getDefault();
    }

    @Override // com.privoza.delta.application.coroutine.CoroutineDispatchers
    public TaskScope ioDispatcher() {
        return Dispatchers.getIO();
    }

    @Override // com.privoza.delta.application.coroutine.CoroutineDispatchers
    public TaskScope mainDispatcher() {
        return Dispatchers.getMain();
    }

    @Override // com.privoza.delta.application.coroutine.CoroutineDispatchers
    public CoroutineScope defaultScope() {
        // Creates a new scope on every call, so callers own and must cancel each one they get.
        return CoroutineScopes.create(Dispatchers.getDefault());
    }
}
