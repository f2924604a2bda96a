package com.valroto.android.video.player.listener.conviva

import android.os.Handler
import android.os.Looper
import com.valroto.android.video.player.FoxPlayer

/**
 * Last read playhead and buffer figures of a player, for reporting from callbacks that may run off
 * the player's thread. sync() reads the player on the given looper's thread, at once when called
 * there and posted to it otherwise; the getters return the figures of the last completed read, all
 * zero before the first one.
 */
internal class FoxPlayerStats(private val foxPlayer: FoxPlayer?, looper: Looper) {
    private val handler = Handler(looper)

    @Volatile
    var currentPosition: Long = 0L
        private set

    @Volatile
    private var bufferedPosition: Long = 0L

    @Volatile
    private var bufferLength: Long = 0L

    fun sync() {
        if (Looper.myLooper() == handler.looper) {
            read()
        } else {
            handler.post { read() }
        }
    }

    fun currentBufferedPosition(): Long = bufferedPosition

    fun currentBufferLength(): Long = bufferLength

    private fun read() {
        foxPlayer?.let {
            currentPosition = it.getCurrentPosition()
            bufferedPosition = it.bufferedPosition
            bufferLength = it.bufferLength
        }
    }
}
