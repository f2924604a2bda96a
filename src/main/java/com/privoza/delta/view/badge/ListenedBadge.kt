/*
 * Listened badge: its background defaults to the common badge drawable, its text color to the
 * shared color, and its label is a fixed string.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources

import com.privoza.delta.dcgdelta.R

data class ListenedBadge(
    override val background: Int = R.drawable.bg_content_badge,
    override val textColor: Int = R.color.content_badge_text
): Badge {
    override fun getText(resources: Resources): String? =
        resources.getString(R.string.content_badge_label_listened)
}
