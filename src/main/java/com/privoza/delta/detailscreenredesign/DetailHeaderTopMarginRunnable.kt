/*
 * Runs once the header view is measured. It marks the fragment's header image ready, gives the
 * header container a top margin proportional to the measured height, and then lets the fragment
 * decide whether to reveal its pager.
 */
package com.privoza.delta.detailscreenredesign

import android.view.View
import android.widget.FrameLayout
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.extension.getFloat
import com.google.android.material.appbar.CollapsingToolbarLayout

class DetailHeaderTopMarginRunnable(private val doOnPreDraw: View, private val fragment: DetailScreenFragment) :
    Runnable {

    override fun run() {
        // Returns before touching any fragment state when the fragment is detached, so
        // headerImageReady stays unchanged.
        val fragmentContext = fragment.context ?: return

        fragment.headerImageReady = true

        // Top margin is a percentage of the measured header view height
        val topMargin =
            (doOnPreDraw.height *
                fragmentContext.getFloat(R.dimen.detail_header_showcase_top_margin_percentage)).toInt()

        // Example: a measured height of 1000 px with a value of 0.2 gives a 200 px top margin; new
        // params replace the container's old ones.
        val layoutParams =
            CollapsingToolbarLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, topMargin, 0, 0) }

        fragment.detailHeaderFrameLayout?.let { it.layoutParams = layoutParams }

        // Runs last, so the ready flag and the new margin are already set when the fragment checks
        // whether to show the pager.
        fragment.maybeShowViewPager()
    }
}
