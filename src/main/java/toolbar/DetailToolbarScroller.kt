/*
 * Shows or hides a detail screen's solid toolbar as its app bar scrolls. Each offset change
 * becomes a scroll fraction. Reaching 0.9 while the toolbar is hidden expands it, and dropping
 * below 0.9 while it is shown collapses it, so work happens only on a crossing. Each change
 * toggles the separate action bar the opposite way. It also animates the title alpha and
 * background color over 200 ms and tells the pager adapter that the tab was selected or
 * unselected.
 */
package toolbar

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.transition.TransitionManager
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.detail.DetailsPagerAdapter
import app.resources15.ColorResources
import com.privoza.delta.view.CenterAlignedTabLayoutWithCompoundDrawables
import com.google.android.material.appbar.AppBarLayout

internal class DetailToolbarScroller(
    private val toolbar: Toolbar,
    private val titleView: TextView,
    private val viewPager: ViewPager,
    private val tabLayout: CenterAlignedTabLayoutWithCompoundDrawables,
    private val showActionBar: (show: Boolean) -> Unit
) : AppBarLayout.OnOffsetChangedListener {

    private var toolbarVisible: Boolean = false
    private val context: Context = toolbar.context
    private val resources: Resources = context.resources
    private val solidBackgroundColor = ContextCompat.getColor(context, ColorResources.toolbar_solid_bg)
    private val colorEvaluator = ArgbEvaluator()
    /**
     * This is the start of the background color blend. It stays 0, which is fully transparent in
     * ARGB, because nothing reassigns it.
     */
    private var startColor = 0

    private fun scrollFraction(appBarLayout: AppBarLayout, verticalOffset: Int): Float {
        // For example, an offset of -270 with a scroll range of 300 gives 0.9, which triggers
        // expansion.
        return Math.abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
    }

    private fun playAnimator(animator: ValueAnimator, isForward: Boolean) {
        // reverse() runs the value from 1 back to 0, which fades the title out and returns the
        // color to startColor.
        if (isForward) animator.start() else animator.reverse()
    }

    private fun applyToolbarState(visible: Boolean, function: (DetailsPagerAdapter) -> Unit) {
        showActionBar(!visible)
        setToolbarVisible(visible)
        (viewPager.adapter as? DetailsPagerAdapter)?.apply(function)
    }

    private fun collapseToolbar() {
        applyToolbarState(false) { it.onTabUnselected(tabLayout) }
    }

    private fun expandToolbar() {
        // Only expansion animates the toolbar's layout changes through a delayed transition.
        TransitionManager.beginDelayedTransition(toolbar)
        applyToolbarState(true) { it.onTabSelected(tabLayout) }
   }

    /**
     * The toolbarVisible checks make both thresholds fire once per crossing, so repeated offsets
     * on one side do nothing.
     */
    private fun shouldCollapse(scrollFactor: Float): Boolean =
        scrollFactor < 0.9f && toolbarVisible

    private fun shouldExpand(scrollFactor: Float): Boolean =
        scrollFactor >= 0.9f && !toolbarVisible

    private fun setToolbarVisible(visible: Boolean) {
        toolbarVisible = visible

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 200L
        animator.addUpdateListener(this::applyAnimatedValue)

        playAnimator(animator, visible)
    }

    private fun applyAnimatedValue(animatedValue: ValueAnimator) {
        val value = animatedValue.animatedValue as Float
        titleView.alpha = value
        // At 0.5 the color lies halfway between startColor and the solid toolbar color.
        val color = colorEvaluator.evaluate(value, startColor, solidBackgroundColor) as Int
        toolbar.setBackgroundColor(color)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollFactor = scrollFraction(appBarLayout, verticalOffset)
        if (shouldCollapse(scrollFactor)) {
            collapseToolbar()
        } else if (shouldExpand(scrollFactor)) {
            expandToolbar()
        }
    }
}
