/*
 * Holds the state of the cast play/pause button: whether it is enabled and which drawable it
 * shows, picked from a nullable PlayPauseDrawables holder.
 */
package com.privoza.delta.videoplayer.googlecast.model

import android.graphics.drawable.Drawable
import com.privoza.delta.videoplayer.googlecast.view.CastControlsFragment

internal sealed class PlayPauseState {

    abstract val enabled: Boolean

    abstract val drawable: Drawable?

    object Loading : PlayPauseState(){

        override val enabled = false
        override val drawable: Drawable? = null
    }

    /**
     * This state is enabled even when the holder is null, and then its drawable is null; ShowPause
     * and ShowStop follow the same rule with their own icon.
     */
    data class ShowPlay(
        private val playPauseDrawables: CastControlsFragment.PlayPauseDrawables?
    ) : PlayPauseState() {

        override val enabled = true
        override val drawable = playPauseDrawables?.playDrawable
    }

    data class ShowPause(
        private val playPauseDrawables: CastControlsFragment.PlayPauseDrawables?
    ) : PlayPauseState() {

        override val enabled = true
        override val drawable = playPauseDrawables?.pauseDrawable
    }

    data class ShowStop(
        private val playPauseDrawables: CastControlsFragment.PlayPauseDrawables?
    ) : PlayPauseState() {

        override val enabled = true
        override val drawable = playPauseDrawables?.stopDrawable
    }

    /**
     * This has the same values as Loading, but it is a separate object, so a when over
     * PlayPauseState can tell the two apart.
     */
    object Disabled : PlayPauseState() {

        override val enabled = false
        override val drawable: Drawable? = null
    }
}
