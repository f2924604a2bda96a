/*
 * Keeps one SDK observer adapter for each app observer, so repeated lookups for the same app
 * observer return the same adapter instance. get builds and caches an adapter on first request,
 * and remove drops it and returns it. Types other than the three handled get a no-op adapter and
 * an error log.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.common.JsonParser
import com.privoza.delta.offlinevideo.observers.Observer
import com.briridor.virtuososdk.client.Observers.IObserver
import timber.log.Timber

internal object Observers {

    private val observerMap = mutableMapOf<Observer, IObserver>()

    private fun createIObserver(obs: Observer, parser: JsonParser): IObserver {
        return when (obs) {
            is com.privoza.delta.offlinevideo.observers.QueueObserver -> {
                QueueObserver(obs, parser)
            }
            is com.privoza.delta.offlinevideo.observers.BackplaneObserver -> {
                BackplaneObserver(obs)
            }
            is com.privoza.delta.offlinevideo.observers.EngineObserver -> {
                EngineObserver(obs)
            }
            else -> {
                Timber.e("unexpected observer type: $obs")
                // This no-op adapter is cached like the others, so the error is logged only on the
                // first get for that observer.
                object : IObserver {}
            }
        }
    }

    fun get(obs: Observer, parser: JsonParser): IObserver {
        // The parser is used only when the adapter is first created; later calls with a different
        // parser get the cached adapter.
        return observerMap[obs] ?: createIObserver(obs, parser).also { observerMap[obs] = it }
    }

    fun remove(obs: Observer): IObserver? {
        return observerMap.remove(obs)
    }
}
