/*
 * Shows a kicker string, hiding the view when it is null or blank.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView

/**
 * A [KickerBinder] implementation that shows a kicker.
 */
internal class DefaultKickerBinder(private val kickerView: TextView) : KickerBinder {
    override fun bind(kicker: String?) {
        kickerView.text = kicker.orEmpty()
        // This checks the text after it is set, so null, "" and whitespace-only kickers like "  "
        // all give GONE.
        kickerView.visibility = if (kickerView.text.isNotBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
