/*
 * Plain badge that shows caller-given text on the common background; the default null text makes
 * the binder hide it.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources

import com.privoza.delta.dcgdelta.R

data class DefaultBadge(private val text: String? = null) : Badge {
    override val background: Int = R.drawable.bg_content_badge

    override val textColor: Int = R.color.content_badge_text

    override fun getText(resources: Resources): String? = text
}
