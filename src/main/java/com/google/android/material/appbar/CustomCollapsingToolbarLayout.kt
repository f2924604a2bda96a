/*
 * Subclasses CollapsingToolbarLayout to change measuring only when the height is unspecified. It
 * is declared in the material appbar package so it can read and write lastInsets.
 */
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CustomCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    // With an unspecified height, measures without the window insets and restores them afterwards.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For EXACTLY and AT_MOST height modes, the parent's measuring runs unchanged.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val insets = lastInsets
            lastInsets = null
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Restoring the insets keeps later layout and drawing using them.
            lastInsets = insets
        }
    }
}
