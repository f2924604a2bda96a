/*
 * Remembers the first configuration the delegate emits and serves it from memory after that.
 * concat subscribes to the memory Maybe first and only reaches the delegate when memory is empty,
 * and firstElement stops after one item. A delegate that completes empty leaves the cache unset,
 * so the next read asks the delegate again.
 */
package app.callback

import io.reactivex.Maybe

class CachingAutoPlaySource(private val delegate: AutoPlayConfigSource) : AutoPlayConfigSource {

    private val fromMemory: Maybe<AutoPlayConfiguration>
        get() = cache?.let { Maybe.just(it) } ?: Maybe.empty()

    private var cache: AutoPlayConfiguration? = null

    private fun saveToMemory(value: AutoPlayConfiguration) {
        cache = value
    }

    /**
     * The cache is checked when this getter runs, not at subscription. A Maybe obtained before the
     * cache was filled still goes to the delegate.
     */
    override val autoPlayConfig: Maybe<AutoPlayConfiguration>
        get() = Maybe
            .concat(
                fromMemory,
                delegate.autoPlayConfig.doOnSuccess(::saveToMemory)
            )
            .firstElement()
}
