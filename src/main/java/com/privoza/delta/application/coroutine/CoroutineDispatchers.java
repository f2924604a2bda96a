/*
 * Declares accessors for the default, IO and main coroutine dispatchers and for a default
 * coroutine scope.
 */
package com.privoza.delta.application.coroutine;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public interface CoroutineDispatchers {
    CoroutineDispatcher defaultDispatcher();

    CoroutineScope defaultScope();

    CoroutineDispatcher ioDispatcher();

    CoroutineDispatcher mainDispatcher();
}
