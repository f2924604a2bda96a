package com.privoza.delta.home

import io.reactivex.Maybe

/**
 * Decorator [AutoPlayDelegate] that saves the value returned by [delegate]. After the first time
 * [delegate] returns a non empty [AutoPlayConfiguration] [getAutoPlayConfiguration] will provide
 * [AutoPlayConfiguration] immediately from cache.
 *
 * @see withCache
 */
class CachingAutoPlayDelegate(
    private val delegate: AutoPlayDelegate,
) : AutoPlayDelegate {

    /**
     * Holds the first configuration the delegate emits; once set, the delegate is never consulted
     * again.
     */
    private var cache: AutoPlayConfiguration? = null

    override fun getAutoPlayConfiguration(): Maybe<AutoPlayConfiguration> {
        val autoPlayConfigurationFromMemory = getAutoPlayConfigurationFromMemory()
        val autoPlayConfigurationFromDelegate = delegate.getAutoPlayConfiguration()
            .doOnSuccess(::saveToMemory)
        // Memory is tried first; concat only subscribes to the delegate when the cache is empty,
        // and firstElement stops after one value.
        return Maybe.concat(autoPlayConfigurationFromMemory, autoPlayConfigurationFromDelegate)
            .firstElement()
    }

    private fun getAutoPlayConfigurationFromMemory(): Maybe<AutoPlayConfiguration> {
        // An empty Maybe here lets concat fall through to the delegate.
        return cache?.let { Maybe.just(it) } ?: Maybe.empty<AutoPlayConfiguration>()
    }

    private fun saveToMemory(autoPlayConfiguration: AutoPlayConfiguration) {
        cache = autoPlayConfiguration
    }
}

/**
 * Returns [CachingAutoPlayDelegate] that will use [AutoPlayDelegate] as a backing delegate.
 */
fun AutoPlayDelegate.withCache(): AutoPlayDelegate = CachingAutoPlayDelegate(this)
