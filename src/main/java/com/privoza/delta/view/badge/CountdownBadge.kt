/*
 * Countdown badge on the common badge background and shared text color, with a label that counts
 * down to a start.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources

import com.privoza.delta.dcgdelta.R

data class CountdownBadge(
    private val minUntilStart: Long,
    private val secUntilStart: Long
) : Badge {
    override val background = R.drawable.bg_content_badge

    override val textColor = R.color.content_badge_text

    /**
     * Minutes and seconds go into the countdown string as format arguments, in that order.
     */
    override fun getText(resources: Resources): String? =
        resources.getString(R.string.content_badge_label_countdown, minUntilStart, secUntilStart)
}
