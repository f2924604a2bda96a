package app.callback

import reactive.Maybe2

/**
 * Memory is tried first; the delegate is subscribed only if nothing is cached, and its result is
 * stored.
 */
class CachingAutoPlaySource(private val delegate: AutoPlayConfigSource) : AutoPlayConfigSource {

    private val fromMemory: Maybe2
        get() = cache?.let { Maybe2.just(it) } ?: Maybe2.empty()

    /**
     * The cache is never cleared, so the first successful value is reused for the life of this
     * object.
     */
    private var cache: AutoPlayConfiguration? = null

    private fun saveToMemory(value: AutoPlayConfiguration) {
        cache = value
    }

    override val autoPlayConfig: Maybe2
        get() = Maybe2
            .concat(
                fromMemory,
                delegate.autoPlayConfig.doOnSuccess(::saveToMemory)
            )
            .firstElement()
}
