package com.privoza.delta.common.scheduler

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides coroutine dispatchers for different kinds of work.
 */
interface CoroutineDispatcherProvider {

    fun io(): CoroutineDispatcher

    fun default(): CoroutineDispatcher

    fun main(): CoroutineDispatcher
}
