/*
 * Creates one process-wide playback data source on the first init call; later calls ignore their
 * context and return the holder.
 */
package app.playback3

import android.content.Context

object PlaybackInitDataRepositoryHolder {
    lateinit var playbackInitDataRepo: PlaybackInitDataSource
        private set

    fun init(context: Context): PlaybackInitDataRepositoryHolder {
        if (::playbackInitDataRepo.isInitialized) return this

        playbackInitDataRepo = PlaybackInitDataRepository.Factory().create(context)

        return this
    }
}
