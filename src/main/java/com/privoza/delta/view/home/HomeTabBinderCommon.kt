/*
 * Holds the home header views shared by both layout variants and fades the toolbar logo as the app
 * bar collapses. All four views are looked up at construction, so building this on a layout
 * missing any of the ids fails immediately.
 */
package com.privoza.delta.view.home

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.privoza.delta.common.Binder
import com.privoza.delta.commonuilib.view.ScrollableFillTabLayout
import com.privoza.delta.dcgdelta.R
import com.google.android.material.appbar.AppBarLayout

class HomeTabBinderCommon(view: View) : Binder<View, Unit>(view) {

    val appBar: AppBarLayout = view.findViewById(R.id.appBar)
    val tabLayout: ScrollableFillTabLayout = view.findViewById(R.id.homeNavHeaderTabs)
    val homeContentLayout: ConstraintLayout = view.findViewById(R.id.home_content_lyt)
    private val homeToolbarLogo: ImageView = view.findViewById(R.id.homeToolbarLogo)

    override fun bind(what: Unit) {
        // Posted so totalScrollRange is read on a later pass of the UI thread rather than during
        // bind.
        appBar.post({
            val current = appBar.totalScrollRange
            val end = (appBar.totalScrollRange * 0.7f)
            // Fade the toolbar logo out over the first 30% of the app bar collapse
            appBar.addOnOffsetChangedListener { _, verticalOffset ->
                val t = appBar.totalScrollRange + verticalOffset
                // With a range of 200, end is 140: offset 0 gives alpha 1, offset -30 gives 0.5,
                // and from -60 onward the value is clamped to 0.
                homeToolbarLogo.alpha = ((t - end) / (current - end)).coerceAtLeast(0f)
            }
        })
    }

}
