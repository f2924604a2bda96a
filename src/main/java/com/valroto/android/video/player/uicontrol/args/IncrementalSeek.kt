/*
 * Defines a seek action whose runnable only marks a seek as in progress.
 */
package com.valroto.android.video.player.uicontrol.args

import android.os.Handler
import com.valroto.android.video.player.FoxMediaPlayerGlueListener
import com.valroto.android.video.player.FoxPlayerTimeBar

class IncrementalSeek(val incrementTime: Long = 15000) : SeekAction {
    override fun seekAction(
        getTimeBar: () -> FoxPlayerTimeBar,
        seekHandler: Handler,
        setInSeek: (Boolean) -> Unit,
        isFastForward: Boolean,
        duration: Long,
        glueToPlayerListener: FoxMediaPlayerGlueListener.GlueToPlayerListener?
    ): Runnable {
        // It moves no position and does not repost itself; the time bar, handler, duration and
        // listener are not read.
        return Runnable { setInSeek(true) }
    }
}
