/*
 * Wraps play, pause and stop drawables into PlayPauseDrawables in that order. Because it is a
 * function object, it can be passed wherever a three-drawable factory is expected.
 */
package com.privoza.delta.videoplayer.googlecast.view

import android.graphics.drawable.Drawable

/**
 * Convert play, pause and stop drawables to [CastControlsFragment.PlayPauseDrawables].
 */
internal object ThreeDrawablesPlayPauseFactory : (Drawable, Drawable, Drawable) -> CastControlsFragment.PlayPauseDrawables {
    override fun invoke(play: Drawable, pause: Drawable, stop: Drawable): CastControlsFragment.PlayPauseDrawables =
        CastControlsFragment.PlayPauseDrawables(play, pause, stop)
}
