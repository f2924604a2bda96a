/*
 * Shows the secondary call-to-action button with its title when a CTA is present, and otherwise
 * hides it.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta

@StabilityInferred(parameters = 0)
class TabletSecondaryCtaBinder(private val button: TextView) : ShowcaseCtaBinder {
    override fun bind(cta: ShowcaseCta?) {
        if (cta != null) {
            button.visibility = View.VISIBLE
            button.text = cta.title
        } else {
            // GONE rather than INVISIBLE, so the missing button takes no layout space.
            button.visibility = View.GONE
        }
    }
}
