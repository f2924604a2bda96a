/*
 * Defines the new-content badge: a Badge data class whose background drawable and text color
 * resource default to the new-badge resources and can be overridden.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.dcgdelta.R

@StabilityInferred(parameters = 0)
data class NewBadge(
    @DrawableRes override val background: Int = R.drawable.bg_content_badge_new,
    @ColorRes override val textColor: Int = R.color.badge_new_text_color
) : Badge {

    /**
     * Looks the label up in resources on each call, so it follows the current locale.
     */
    override fun getText(resources: Resources): String? = resources.getString(R.string.content_badge_label_new)
}
