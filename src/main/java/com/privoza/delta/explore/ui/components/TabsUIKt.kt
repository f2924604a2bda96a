/*
 * Holds two composable lambdas: one empty, and one that shows ten labelled FoxTab entries inside a
 * blue-backed CustomSearchTab with a remembered pager state and COMPACT for both WindowSize
 * values.
 */
package com.privoza.delta.explore.ui.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Text
import com.privoza.delta.main.window.WindowSize
import com.privoza.delta.main.window.WindowSizeClass
import com.google.accompanist.pager.rememberPagerState

object `ComposableSingletons$TabsUIKt` {
    /**
     * The body is empty, so calling it emits nothing.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
    }

    // Sample tab row with ten placeholder tabs
    internal val `lambda-2`: @Composable () -> Unit = {
        val widthCategory = WindowSizeClass.COMPACT
        val range = 0.until(10)
        val destination = ArrayList<String>()
        for (item in range) {
            // item runs from 0 to 9, so the labels read Tab1 through Tab10.
            destination.add("Tab${(item + 1)}")
        }
        CustomSearchTab(
            Modifier.background(Color.Blue),
            Color.Black,
            rememberPagerState(),
            WindowSize(widthCategory, widthCategory)
        ) {
            // Each label becomes one FoxTab, in list order, with a no-op first argument and black
            // label text.
            for (item in destination) {
                FoxTab({}, {
                    Text(item, color = Color.Black)
                })
            }
        }
    }
}
