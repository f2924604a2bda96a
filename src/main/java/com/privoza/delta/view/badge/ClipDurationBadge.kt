/*
 * Shows a clip's duration string unchanged on the clip showcase duration background; with no
 * duration its text is null.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources

import com.privoza.delta.dcgdelta.R

data class ClipDurationBadge(private val duration: String? = null) : Badge {
    override val background: Int = R.drawable.bg_clip_showcase_duration

    override val textColor: Int = R.color.content_badge_text

    override fun getText(resources: Resources): String? = duration
}
