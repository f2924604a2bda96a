package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView

/**
 * @param textView Kicker text view in Showcase item.
 * @param forceHideKicker Determines if kicker section can be displayed.
 * When Showcase is on carousel, we need to hide kicker.
 */
class DefaultTuneInKickerBinder(
    private val textView: TextView,
    private val forceHideKicker: Boolean
) : TuneInKickerBinder
{
    override fun bind(text: String?)
    {

        // Null, empty or whitespace text hides the kicker, as does the force flag. The old text
        // stays on the view while it is hidden.
        if (text.isNullOrBlank() || forceHideKicker)
        {
            textView.visibility = View.GONE
            return
        }

        textView.visibility = View.VISIBLE
        textView.text = text
    }
}
