/*
 * Applies the redesigned home header: a pill-shaped tab indicator with its colours, a padded tab
 * strip, and an app bar background that fades in or out as the bar scrolls. Two thresholds are fed
 * by the app bar's offset listener and call showGradientBackground, which restarts the one shared
 * colour animator.
 */
package com.privoza.delta.view.home.experiment

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import androidx.annotation.VisibleForTesting
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.privoza.delta.common.Binder
import com.privoza.delta.commonuilib.IntThreshold
import com.valroto.android.video.player.extensions.dpToPx
import com.privoza.delta.commonuilib.updateHorizontalPadding
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.view.home.HomeTabBinderCommon
import com.google.android.material.appbar.AppBarLayout

class HomeTabBinderRedesign(component: HomeTabBinderCommon) : Binder<HomeTabBinderCommon, Unit>(component) {

    /**
     * Created on first use, it fades the app bar background over 500 ms. Its ARGB values are
     * replaced by showGradientBackground before each start.
     */
    private val colorAnimator by lazy {
        with(component) {
            ValueAnimator.ofArgb(Color.BLACK, Color.TRANSPARENT).apply {
                setEvaluator(ArgbEvaluator())
                duration = 500
                addUpdateListener {
                    appBar.setBackgroundColor(it.animatedValue as Int)
                }
            }
        }
    }

    private fun getBackgroundColor(): Int {
        return ContextCompat.getColor(component.appBar.context, R.color.home_screen_background)
    }

    override fun bind(what: Unit) {
        with(component) {
            tabLayout.post {
                tabLayout.setTabTextColorsResource(
                    R.color.home_tab_text_redesign,
                    R.color.home_tab_text_selected_redesign
                )
                tabLayout.updateHorizontalPadding(10.dpToPx())
                tabLayout.setSelectedTabIndicator(R.drawable.pill_shape)
                tabLayout.setSelectedTabIndicatorColorResource(R.color.home_tab_text_redesign)
            }
            // This work is posted so that totalScrollRange and the tab layout's measuredHeight are
            // read after the views have been laid out, not during bind.
            appBar.post {
                // This threshold calls showGradientBackground(true) and the next one calls it with
                // false. The bounds of both are fixed from the scroll range at the moment this
                // block runs.
                val showBackgroundThreshold = IntThreshold(
                    1,
                    appBar.totalScrollRange,
                    16
                ) {
                    showGradientBackground(true)
                }
                val hideBackgroundThreshold = IntThreshold(
                    appBar.totalScrollRange - 1,
                    appBar.totalScrollRange,
                    32
                ) {
                    showGradientBackground(false)
                }

                appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    val offset = appBar.totalScrollRange + verticalOffset
                    showBackgroundThreshold.onChange(offset)
                    hideBackgroundThreshold.onChange(offset)
                })

                homeContentLayout.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                    // A negative margin equal to the tab strip's height pulls the content up so
                    // that it starts under the tabs.
                    topMargin = -tabLayout.measuredHeight
                }
            }
        }
    }

    @VisibleForTesting
    internal fun showGradientBackground(show: Boolean) {
        // Cancelling first and then starting from the current animatedValue lets a reversed fade
        // carry on from the colour on screen instead of jumping.
        colorAnimator.run {
            if (isRunning) {
                cancel()
            }
            if (show) {
                setIntValues(animatedValue as Int, getBackgroundColor())
            } else {
                setIntValues(animatedValue as Int, Color.TRANSPARENT)
            }
            start()
        }
    }
}
