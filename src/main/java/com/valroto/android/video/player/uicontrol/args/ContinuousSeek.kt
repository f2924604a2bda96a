/*
 * Builds a self-repeating seek step whose speed cycles through a multiplier list on each request,
 * each step moving by multiplier times seekIncrement.
 */
package com.valroto.android.video.player.uicontrol.args

import android.os.Handler
import com.valroto.android.video.player.FoxMediaPlayerGlueListener
import com.valroto.android.video.player.FoxPlayerTimeBar

class ContinuousSeek(
    val seekMultipliers: List<Int> = listOf(1, 4, 16, 32, 64),
    val seekIncrement: Long = 5000
) : SeekAction {
    /**
     * Rises by one on each seekAction call and wraps back to 1 once past the list length.
     */
    var speedCounter = 0
    internal var newSeekMultiplier: Long = 0
    internal val seekDelayTime: Int = 1000

    override fun seekAction(
        getTimeBar: () -> FoxPlayerTimeBar,
        seekHandler: Handler,
        setInSeek: (Boolean) -> Unit,
        isFastForward: Boolean,
        duration: Long,
        glueToPlayerListener: FoxMediaPlayerGlueListener.GlueToPlayerListener?
    ): Runnable {

        speedCounter++
        if (speedCounter > seekMultipliers.count()) {
            speedCounter = 1
        }
        // With the default list, calls one to five pick 1, 4, 16, 32 and 64, and the sixth call
        // wraps to 1; the list must not be empty.
        newSeekMultiplier = seekMultipliers[speedCounter - 1].toLong()
        // The runnable reads the shared newSeekMultiplier each time it runs, so a later seekAction
        // call also speeds up a step already posted.
        return object : Runnable {
            override fun run() {
                val timeBar = getTimeBar()

                // Example: at 10000 with multiplier 4, a forward step targets 30000, capped at
                // duration; a rewind step stops at 0.
                if (isFastForward) {
                    // seek time
                    val seekPosition = Math.min(
                        timeBar.timeBarPosition + newSeekMultiplier * seekIncrement,
                        duration
                    )
                    glueToPlayerListener?.onFastForward(seekPosition)
                } else {
                    val seekPosition = Math.max(
                        timeBar.timeBarPosition - newSeekMultiplier * seekIncrement,
                        0L
                    )
                    glueToPlayerListener?.onRewind(seekPosition)
                }
                // Mark that a seek is in progress
                setInSeek(true)

                // Reposts itself every second, so seeking continues until the runnable is removed
                // from the handler.
                seekHandler.postDelayed(this, seekDelayTime.toLong())

            }
        }
    }
}
