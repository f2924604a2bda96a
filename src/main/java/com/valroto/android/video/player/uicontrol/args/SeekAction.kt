/*
 * Contract for building the runnable that carries out one fast-forward or rewind behaviour.
 */
package com.valroto.android.video.player.uicontrol.args

import android.os.Handler
import com.valroto.android.video.player.FoxMediaPlayerGlueListener
import com.valroto.android.video.player.FoxPlayerTimeBar

interface SeekAction {
    /**
     * isFastForward picks the direction, and the handler lets a runnable repost itself.
     */
    fun seekAction(
        getTimeBar: () -> FoxPlayerTimeBar,
        seekHandler: Handler,
        setInSeek: (Boolean) -> Unit,
        isFastForward: Boolean,
        duration: Long,
        glueToPlayerListener: FoxMediaPlayerGlueListener.GlueToPlayerListener?
    ): Runnable
}
