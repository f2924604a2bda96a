/*
 * Same pattern for the stream source: the first init builds it from the context, and later calls
 * return the holder unchanged.
 */
package app.playback3

import android.content.Context

object PreplayUrlRepositoryHolder {
    lateinit var preplayUrlRepository: PlaybackStreamSource
        private set

    fun init(context: Context): PreplayUrlRepositoryHolder {
        if (::preplayUrlRepository.isInitialized) return this

        preplayUrlRepository = PreplayStreamProvider.PreplayStreamFactory().create(context)

        return this
    }
}
