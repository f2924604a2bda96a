/*
 * Shows the info icon with the call to action's content description when one is given, and hides
 * the icon when it is null.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.ImageView
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta

class HandsetSecondaryCtaBinder(
    private val infoIconView: ImageView
) : ShowcaseCtaBinder {

    override fun bind(cta: ShowcaseCta?) {
        if (cta != null) {
            infoIconView.visibility = View.VISIBLE
            infoIconView.contentDescription = cta.contentDescription
            return
        }

        infoIconView.visibility = View.GONE
    }
}
