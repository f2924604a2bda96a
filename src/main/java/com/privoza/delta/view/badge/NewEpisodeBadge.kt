/*
 * Defines the new-episode badge: a Badge data class whose background drawable and text color
 * default to new-episode resources and can be overridden per instance.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.dcgdelta.R

@StabilityInferred(parameters = 0)
data class NewEpisodeBadge(
    @DrawableRes override val background: Int = R.drawable.bg_content_badge_new_episode,
    @ColorRes override val textColor: Int = R.color.badge_new_episode_text_color
) : Badge {

    /**
     * The label is read from resources on each call rather than stored.
     */
    override fun getText(resources: Resources): String? = resources.getString(R.string.content_badge_label_new_episode)
}
