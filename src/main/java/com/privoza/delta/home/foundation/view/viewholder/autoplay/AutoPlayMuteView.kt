package com.privoza.delta.home.foundation.view.viewholder.autoplay

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources15.DrawableRes
import app.resources15.LayoutIds
import app.resources15.ViewIds

/**
 * Mute indicator for auto-play.
 *
 * It has the following behaviour:
 * * When un-muted, it shrinks to only show its icon; its text is [View.GONE].
 * * When muted, it expands to show its icon and its text.
 *
 */
class AutoPlayMuteView : LinearLayout {

    private val muteImage: ImageView
    private val muteText: TextView

    private var muteState: Boolean

    /**
     * Setting this swaps the icon and shows the text when muted or hides it when unmuted; reading
     * it never touches the views.
     */
    var muted: Boolean
        get() = muteState
        set(muted) {
            muteState = muted
            if (muted) {
                muteImage.setImageResource(DrawableRes.ic_muted)
                muteText.visibility = View.VISIBLE
            } else {
                muteImage.setImageResource(DrawableRes.ic_unmuted)
                muteText.visibility = View.GONE
            }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        // Children must be inflated before the lookups below, or findViewById returns null.
        inflate(context, LayoutIds.view_auto_play_mute, this)

        muteImage = findViewById(ViewIds.autoplay_mute_image)
        muteText = findViewById(ViewIds.autoplay_mute_text)

        orientation = HORIZONTAL

        // Animates the text appearing and disappearing so the view grows and shrinks smoothly.
        layoutTransition = LayoutTransition()
        gravity = Gravity.CENTER_VERTICAL

        background = ContextCompat.getDrawable(context, DrawableRes.bg_autoplay_mute)

        // starts in the muted state without touching the icon or the text
        muteState = true
    }
}
