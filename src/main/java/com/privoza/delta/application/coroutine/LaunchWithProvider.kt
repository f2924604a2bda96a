package com.privoza.delta.application.coroutine

import app.di5.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches in the shared default scope on the default dispatcher of the dispatchers the supplier
 * gives at call time.
 */
fun launchWithProvider(dispatcher: Supplier<CoroutineDispatchers>, block: suspend CoroutineScope.() -> Unit): Job =
    dispatcher.get().let { dispatchers -> dispatchers.defaultScope().launch(dispatchers.defaultDispatcher(), block = block) }
