/*
 * Applies one fixed visual style to the component's tab layout: a drawable selection indicator, a
 * pair of text color resources, and a text appearance on every TextView nested anywhere inside the
 * layout.
 */
package com.privoza.delta.view.home.experiment

import android.widget.TextView
import androidx.core.view.descendants
import androidx.core.widget.TextViewCompat
import com.privoza.delta.common.Binder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.view.home.HomeTabBinderCommon

class HomeTabBinderOriginal(component: HomeTabBinderCommon) : Binder<HomeTabBinderCommon, Unit>(component) {

    /**
     * Takes no input, so the result depends only on the component's tabLayout.
     */
    override fun bind(what: Unit) {
        with(component) {
            tabLayout.setSelectedTabIndicator(R.drawable.bg_home_tab_indicator)
            tabLayout.setTabTextColorsResource(
                R.color.home_tab_text,
                R.color.home_tab_text_selected
            )

            // Every TextView inside the tab layout gets the text appearance, including tab labels
            // nested inside tab views.
            tabLayout.descendants.filterIsInstance<TextView>().forEach {
                // The descendants are walked once, when bind runs, so tabs added afterwards keep
                // their existing appearance until bind is called again.
                TextViewCompat.setTextAppearance(it, R.style.HomeNavHeaderTabTextAppearanceOriginal)
            }
        }
    }
}
