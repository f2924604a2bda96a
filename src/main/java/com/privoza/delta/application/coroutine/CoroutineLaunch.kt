/*
 * Shortcuts that launch a block in the default scope on the default dispatcher. They can be called
 * on CoroutineDispatchers or on a Lazy of it.
 */
package com.privoza.delta.application.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dagger.Lazy

fun CoroutineDispatchers.launch(block: suspend CoroutineScope.() -> Unit) =
    defaultScope().launch(defaultDispatcher(), block = block)

/**
 * get() resolves the Lazy on every call, and the launch is then delegated to the overload above.
 */
fun Lazy<CoroutineDispatchers>.launch(block: suspend CoroutineScope.() -> Unit) =
    get().launch(block)
