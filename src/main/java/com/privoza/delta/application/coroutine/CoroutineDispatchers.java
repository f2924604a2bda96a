package com.privoza.delta.application.coroutine;

import coroutines.CoroutineScope;
import coroutines.TaskScope;

/**
 * Dispatchers and a scope for running coroutine work.
 */
public interface CoroutineDispatchers {
    TaskScope defaultDispatcher();

    CoroutineScope defaultScope();

    TaskScope ioDispatcher();

    TaskScope mainDispatcher();
}
