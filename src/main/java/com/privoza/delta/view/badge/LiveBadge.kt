/*
 * Live badge: its background defaults to a dedicated live drawable and its text color to the
 * shared color; its label is a non-null fixed string.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources

import com.privoza.delta.dcgdelta.R

data class LiveBadge(
    override val background: Int = R.drawable.bg_content_badge_live,
    override val textColor: Int = R.color.content_badge_text
) : Badge {
    override fun getText(resources: Resources): String =
        resources.getString(R.string.content_badge_label_live)
}
