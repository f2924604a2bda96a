/*
 * Defines a source that may or may not supply an autoplay configuration as a Maybe. The shared
 * empty instance completes without emitting anything.
 */
package app.callback

import io.reactivex.Maybe

interface AutoPlayConfigSource {
    val autoPlayConfig: Maybe<AutoPlayConfiguration>

    companion object {
        val empty = object : AutoPlayConfigSource {
            override val autoPlayConfig: Maybe<AutoPlayConfiguration>
                get() = Maybe.empty()
        }
    }
}
