package app.callback

import reactive.Maybe2

interface AutoPlayConfigSource {
    val autoPlayConfig: Maybe2

    companion object {
        /**
         * Source that never supplies a configuration.
         */
        val empty = object : AutoPlayConfigSource {
            override val autoPlayConfig: Maybe2
                get() = Maybe2.empty()
        }
    }
}
