/*
 * Thin extension helpers for Android views and Material tabs: tab listeners and iteration, tab
 * fonts, checkbox toggling, padding, size observation and visibility mapping.
 */
package com.privoza.delta.commonuilib

import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.privoza.delta.commonuilib.helper.ViewSizeObserver
import com.google.android.material.tabs.TabLayout

fun TabLayout.addOnTabSelectedListener(tabSelected: ((TabLayout.Tab) -> Unit)? = null,
                                       tabUnselected: ((TabLayout.Tab) -> Unit)? = null) {
    // Reselecting an already selected tab does nothing, and either lambda may be null to ignore
    // that event.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tabSelected?.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tabUnselected?.invoke(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
}

/**
 * Tabs come from getTabAt for indexes 0 through tabCount minus one, so the action must accept a
 * null tab.
 */
fun TabLayout.forEachTab(action: (TabLayout.Tab?) -> Unit) {
    for (index in 0 until tabCount) {
        action(getTabAt(index))
    }
}

fun TabLayout.Tab.setFontFamily(@FontRes font: Int) {
    ResourcesCompat.getFont(view.context, font, object : ResourcesCompat.FontCallback() {
        override fun onFontRetrieved(typeface: Typeface) {
            // Only direct children of the tab view that are TextViews get the typeface. If
            // retrieval fails, the tab keeps its current font.
            view.children.forEach {
                if (TextView::class.java.isInstance(it)) {
                    (it as TextView).typeface = typeface
                }
            }
        }

        override fun onFontRetrievalFailed(reason: Int) = Unit
    }, null)
}

fun CheckBox.switchCheck() {
    isChecked = !isChecked
}

fun View.listenForSizeChanges(onSizeChange: (ViewSizeObserver)->Unit) = ViewSizeObserver(this, onSizeChange)

fun View.updateHorizontalPadding(padding: Int){
    setPadding(padding, this.paddingTop, padding, this.paddingBottom)
}

fun View.updateVerticalPadding(padding: Int){
    setPadding(this.paddingLeft, padding, this.paddingRight, padding)
}

/**
 * False maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun Boolean.toViewVisibility() = if(this) View.VISIBLE else View.GONE
