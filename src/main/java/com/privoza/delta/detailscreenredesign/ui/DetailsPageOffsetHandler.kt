/*
 * Turns the app bar's collapse offset into a fraction of its total scroll range and flips the
 * detail screen between two states when that fraction crosses 0.9. Near full collapse, it shows
 * the top toolbar by fading in its title and background colour, hides the action bar through the
 * callback, clears the tab backgrounds and calls the pager adapter's at-top hook. Below the
 * threshold it does the reverse and puts the tab background drawable back. The isToolbarVisible
 * flag means each state change runs once per crossing instead of on every scroll event.
 */
package com.privoza.delta.detailscreenredesign.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.privoza.delta.commonuilib.forEachTab
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.content.DetailContentPagerAdapter
import com.privoza.delta.view.CenterAlignedTabLayoutWithCompoundDrawables
import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

class DetailsPageOffsetHandler(
    private val detailToolbarTop: Toolbar,
    private val toolbarTextView: TextView,
    private val viewPager: ViewPager,
    private val tabs: CenterAlignedTabLayoutWithCompoundDrawables,
    private val showActionBar: (Boolean) -> Unit
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts false, so offsets below the threshold do nothing until the toolbar has been shown
     * once.
     */
    private var isToolbarVisible = false
    private val context = detailToolbarTop.context
    private val resources = context.resources
    private var transparent = 0
    private val solid = ContextCompat.getColor(context, R.color.toolbar_solid_bg)
    private val argbEvaluator = ArgbEvaluator()

    /**
     * Example: totalScrollRange 400 and verticalOffset -380 give 0.95, which is at least 0.9, so a
     * hidden toolbar is shown.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val percentage = calculatePercentage(appBarLayout, verticalOffset)

        if (shouldMakeToolbarHide(percentage)) {
            makeToolbarHide()
        } else if (shouldMakeToolbarVisible(percentage)) {
            makeToolbarVisible()
        }
    }

    private fun makeToolbarVisible() {
        // Animates the layout changes made inside the toolbar during this frame.
        TransitionManager.beginDelayedTransition(detailToolbarTop)
        handleToolbarVisibility(isVisible = true, backgroundDrawable = null) { adapter ->
            adapter.pagerAtTop(tabs)
        }
    }

    private fun makeToolbarHide() {
        // The drawable is loaded again on each hide and shared by every tab.
        val backgroundDrawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_detail_tab, null)
        handleToolbarVisibility(isVisible = false, backgroundDrawable = backgroundDrawable) { adapter ->
            adapter.pagerAwayFromTop(tabs)
        }
    }

    private fun handleToolbarVisibility(
        isVisible: Boolean,
        backgroundDrawable: Drawable?,
        pageAdapterProvider: (adapter: DetailContentPagerAdapter) -> Unit
    ) {
        // The action bar and the top toolbar are always switched to opposite states.
        showActionBar(!isVisible)
        showToolbar(visible = isVisible)
        (viewPager.adapter as? DetailContentPagerAdapter)?.let { adapter ->
            tabs.forEachTab { tab ->
                tab?.view?.background = backgroundDrawable
            }
            pageAdapterProvider(adapter)
        }
    }

    private fun showToolbar(visible: Boolean) {
        isToolbarVisible = visible

        // A new animator is built on each call: running forward goes from the transparent value to
        // solid with alpha 0 to 1, and reversing goes back.
        val backgroundAlphaAnimation = ValueAnimator.ofFloat(0F, 1F).apply {
            interpolator = DecelerateInterpolator()
            duration = ALPHA_ANIMATIONS_DURATION.toLong()
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                toolbarTextView.alpha = value
                val color = argbEvaluator.evaluate(value, transparent, solid) as Int
                detailToolbarTop.setBackgroundColor(color)
            }
        }
        // Calling reverse on an animator that has not started plays it from its end value back to
        // its start value, which gives the fade-out.
        backgroundAlphaAnimation.doReverseIfTrue(visible)
    }

    private fun ValueAnimator.doReverseIfTrue(value: Boolean) {
        if (value) start() else reverse()
    }

    private fun calculatePercentage(appBarLayout: AppBarLayout, verticalOffset: Int): Float {
        val scrollRange = appBarLayout.totalScrollRange.toFloat()
        // When the range is 0 and the offset is 0, this is NaN, so both threshold checks are false
        // and nothing changes.
        return abs(verticalOffset) / scrollRange
    }

    private fun shouldMakeToolbarVisible(percentage: Float): Boolean {
        return percentage >= PERCENTAGE_TO_SHOW_TOOLBAR && !isToolbarVisible
    }

    private fun shouldMakeToolbarHide(percentage: Float): Boolean {
        // Uses the same threshold as showing, and the visibility flag keeps the two checks from
        // both being true.
        return percentage < PERCENTAGE_TO_SHOW_TOOLBAR && isToolbarVisible
    }
}

private const val ALPHA_ANIMATIONS_DURATION = 200

/**
 * Fraction of the scroll range at which the top toolbar replaces the action bar.
 */
private const val PERCENTAGE_TO_SHOW_TOOLBAR = 0.9f
