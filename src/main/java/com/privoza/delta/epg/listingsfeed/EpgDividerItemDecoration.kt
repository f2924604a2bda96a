/*
 * Draws a divider drawable beneath each visible child of a RecyclerView, spanning the width inside
 * the padding. The drawable is resolved once at construction, then re-bounded and drawn for every
 * child on each onDrawOver pass.
 */
package com.privoza.delta.epg.listingsfeed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

internal class EpgDividerItemDecoration(context: Context,
                                        @DrawableRes dividerRes: Int) : RecyclerView.ItemDecoration() {

    /**
     * The !! throws at construction if the resource resolves to null.
     */
    private val mDivider: Drawable = ContextCompat.getDrawable(context, dividerRes)!!

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // Starts below the child's bottom margin. For example, bottom 100, margin 8 and a
            // height of 2 give a span from 108 to 110.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDivider.intrinsicHeight

            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
    }
}
