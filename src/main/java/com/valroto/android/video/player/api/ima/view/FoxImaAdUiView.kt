package com.valroto.android.video.player.api.ima.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valroto.android.video.player.api.ima.loaders.ImaAdUiView

/**
 * The container the IMA SDK draws its ad UI into; the loaders add it over the player view while a
 * stream is set up and take it off again when they are released.
 */
class FoxImaAdUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ImaAdUiView
