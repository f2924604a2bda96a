/*
 * Shows each tab of a TabLayout as a Compose view whose selected look, text and dropdown marker
 * come from snapshot state held by the layout. newTab gives every tab a ComposeView that looks up
 * that state by the tab's position, and setCustomSelectedTab, setTabUnSelected and
 * updateCompoundDrawables write to it. Compose then redraws the tabs whose values changed. Tab
 * text is only copied when one of these methods runs, so callers must call them after adding tabs
 * or changing text.
 */
package com.privoza.delta.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.tabs.TabLayout
import androidx.compose.ui.graphics.Color
import resources.AttrIds
import app.resources15.StyleIds
import resources.StyleableIds
import view.tab.DetailTabUI
import theme.ColorThemedDLLTheme

class CenterAlignedTabLayoutWithCompoundDrawables(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
    CenterAlignedTabLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, AttrIds.tabStyle)

    private var drawableTabIndexSet: MutableSet<Int> = mutableSetOf()
    /**
     * Observable list read by every tab's composition; a tab shows its dropdown only while its
     * position is in here.
     */
    private val drawableTabIndices: SnapshotStateList<Int> = mutableStateListOf()

    // Snapshot state so the composed tab views recompose when the selection changes
    private var selectedTabIndex by mutableStateOf(0)
    /**
     * Keyed by tab position; a position with no entry renders as an empty string.
     */
    private val tabTexts: SnapshotStateMap<Int, String> = mutableStateMapOf()

    init {
        context.obtainStyledAttributes(
            attrs,
            StyleableIds.CenterAlignedTabLayoutWithCompoundDrawables,
            defStyleAttr,
            StyleIds.Widget_Design_TabLayout
        ).recycle()

        // TabLayout reports -1 when no tab is selected, so in that case no tab draws as selected
        // until a selection is pushed.
        selectedTabIndex = selectedTabPosition
    }

    override fun newTab(): TabLayout.Tab {
        val tab = super.newTab()
        val composeView = ComposeView(context).apply {
            setContent {
                ColorThemedDLLTheme {
                    val isDrawableVisible =
                        remember { derivedStateOf { drawableTabIndices.contains(tab.position) } }
                    val tabText =
                        remember { derivedStateOf { tabTexts[tab.position] ?: "" } }
                    val isTabSelected =
                        remember { derivedStateOf { tab.position == selectedTabIndex } }

                    DetailTabUI(
                        isSelected = isTabSelected.value,
                        showDropdown = isDrawableVisible.value,
                        text = tabText.value,
                        color = Color.Transparent
                    )
                }
            }
        }
        tab.customView = composeView
        return tab
    }

    fun setCustomSelectedTab(tab: TabLayout.Tab) {
        // Every tab compares its own position with this one value, so one write changes both the
        // old and the new selected tab.
        selectedTabIndex = tab.position
        tabTexts[tab.position] = tab.text.toString()
    }

    fun setTabUnSelected(tab: TabLayout.Tab) {
        tabTexts[tab.position] = tab.text.toString()
    }

    fun updateCompoundDrawables(shouldShowCompoundDrawable: ((index: Int) -> Boolean)) {
        for (position in 0 until tabCount) {
            val tab = getTabAt(position) ?: continue

            if (shouldShowCompoundDrawable(position)) {
                // The set keeps each index in this list at most once.
                if (drawableTabIndexSet.add(position)) {
                    drawableTabIndices.add(position)
                }
            } else {
                // Removes the value, not the element at that index, and does nothing when the
                // value is absent.
                drawableTabIndices.remove(position)
                drawableTabIndexSet.remove(position)
            }

            tabTexts[tab.position] = tab.text.toString()
            // Example: with three tabs, tab 1 selected and a predicate true only for 2, the list
            // becomes [2] and tab 1 is marked selected again.
            if (selectedTabPosition == position) {
                setCustomSelectedTab(tab)
            }
        }
    }
}
