package com.privoza.delta.application.coroutine;

import coroutines.CoroutineScope;

/**
 * Applies configuration to a given coroutine scope.
 */
public interface ScopeConfigurer {
    void apply(CoroutineScope coroutineScope);
}
