/*
 * Holds optional rewind and fast-forward action settings for seek controls; either may be left
 * null.
 */
package com.valroto.android.video.player.uicontrol.uigroups

import com.valroto.android.video.player.uicontrol.args.FastForwardActions
import com.valroto.android.video.player.uicontrol.args.RewindActions

class SeekControlConfig(
    val rewindActions: RewindActions? = null,
    val fastForwardActions: FastForwardActions? = null
)
