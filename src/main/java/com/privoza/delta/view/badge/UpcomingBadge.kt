/*
 * Defines the upcoming badge, which uses the generic content badge background and text color as
 * its overridable defaults.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.dcgdelta.R

@StabilityInferred(parameters = 0)
data class UpcomingBadge(
    @DrawableRes override val background: Int = R.drawable.bg_content_badge,
    @ColorRes override val textColor: Int = R.color.content_badge_text
) : Badge {

    /**
     * The label comes from resources, resolved on each call.
     */
    override fun getText(resources: Resources): String? = resources.getString(R.string.content_badge_label_upcoming)
}
