/*
 * Audio-only badge: its background defaults to a dedicated audio-only drawable, its text color to
 * the shared badge color, and its label is a fixed string resource.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources

import com.privoza.delta.dcgdelta.R

data class AudioOnlyBadge(
    override val background: Int = R.drawable.bg_content_badge_audio_only,
    override val textColor: Int = R.color.content_badge_text
) : Badge {
    override fun getText(resources: Resources): String? =
        resources.getString(R.string.content_badge_label_audio_only)
}
