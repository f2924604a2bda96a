/*
 * Sets visibility for an account item's four views: headings show, status and indicator are
 * hidden.
 */
package com.privoza.delta.myaccount

import android.view.View

data class MyAccountItemOptions(
    val headingVisibilityState: Int = View.VISIBLE,
    val subheadingVisibilityState: Int = View.VISIBLE,
    val textStatusVisibilityState: Int = View.GONE,
    val navigationIndicatorVisibilityState: Int = View.GONE
)
