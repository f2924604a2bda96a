/*
 * A scrollable tab layout that stretches its tabs to fill the row when they all fit. Otherwise
 * tabs keep their natural width and the strip scrolls. Each tab's minimum width is set before the
 * normal measure pass runs. Two helpers accept color resources instead of color ints.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

class ScrollableFillTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    init {
        tabMode = TabLayout.MODE_SCROLLABLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // spread the unused width evenly over the tabs when they all fit
        val tabStrip: ViewGroup = getChildAt(0) as ViewGroup
        val numOfTabs = tabStrip.childCount
        if (numOfTabs > 0) {
            var totalTabWidth = 0
            tabStrip.children.forEach {
                totalTabWidth += it.measuredWidth
            }
            // The widths read here come from the previous measure pass. On the first pass they are
            // all zero, so this takes the else branch.
            if (totalTabWidth <= measuredWidth && totalTabWidth != 0) {
                // For example, a 1000 px layout with three tabs totalling 700 px gives each tab
                // 100 px more. Integer division can leave up to numOfTabs-1 pixels unused.
                val emptyWidth: Int = (measuredWidth - totalTabWidth) / numOfTabs
                for (i in 0 until tabStrip.childCount) {
                    val tabView = tabStrip.getChildAt(i)
                    tabView.minimumWidth = tabView.measuredWidth + emptyWidth
                }
            } else {
                for (i in 0 until tabStrip.childCount) {
                    val tabView = tabStrip.getChildAt(i)
                    // Resetting to 0 lets tabs shrink back to their natural width once they no
                    // longer fit, such as after more tabs are added.
                    tabView.minimumWidth = 0
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setSelectedTabIndicatorColorResource(@ColorRes colorRes: Int) {
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, colorRes))
    }

    fun setTabTextColorsResource(@ColorRes normalColor: Int, @ColorRes selectedColor: Int) {
        setTabTextColors(ContextCompat.getColor(context, normalColor), ContextCompat.getColor(context, selectedColor))
    }
}
