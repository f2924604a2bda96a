/*
 * Tab layout that, after each changed layout, pads its tab container so the first tab starts
 * horizontally centered. The flag is read once from the XML attributes at construction, with
 * Widget_Design_TabLayout as the default style.
 */
package com.privoza.delta.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.withStyledAttributes
import com.google.android.material.tabs.TabLayout
import app.resources15.StyleIds
import com.privoza.delta.dcgdelta.R

/**
 * Material Tab Layout by default lists tabs starting from the left to the right. This view centers them
 * horizontally unless the custom xml flag 'ignoreCenterTabAlignment' is set.
 */
abstract class CenterAlignedTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int
) : TabLayout(context, attrs, defStyleAttr) {

    var shouldIgnoreTabAlignment: Boolean = false

    init {
        context.withStyledAttributes(attrs, R.styleable.CenterAlignedTabLayout, defStyleAttr, StyleIds.Widget_Design_TabLayout) {
            shouldIgnoreTabAlignment = getBoolean(R.styleable.CenterAlignedTabLayout_ignoreCenterTabAlignment, false)
        }
    }

    private fun getTabsWrapper(): ViewGroup? {
        return getChildAt(0) as? ViewGroup
    }

    private val ViewGroup.firstChild: View?
        get() = getChildAt(0)

    /**
     * Skips the work when the bounds did not change, when the flag is set, or when there is no
     * container or tab. Padding is half the width minus half the first tab; for example, width
     * 1080 and a 200 tab give 440 on each side, centering that tab. Turning clipToPadding off lets
     * tabs scroll into the padded area.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val tabsWrapper = getTabsWrapper()
        val firstChild = tabsWrapper?.firstChild
        val shouldBreak = tabsWrapper == null || firstChild == null

        if (!changed || shouldIgnoreTabAlignment || shouldBreak) return

        val padding: Int = width / 2 - (firstChild?.measuredWidth ?: 0) / 2
        tabsWrapper?.run {
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
        }
    }
}
