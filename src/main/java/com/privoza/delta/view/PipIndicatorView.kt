/*
 * Row of small paging dots with one marked active. setNumberOfPips rebuilds the row with every dot
 * inactive, and assigning activePipIndex repaints the old active dot as inactive and the new one
 * as active.
 */
package com.privoza.delta.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.privoza.delta.commonuilib.ImageScalingUtils
import app.resources15.DrawableRes

class PipIndicatorView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, set: AttributeSet?) : this(context, attrs = set)

    private val pips = mutableListOf<View>()

    /**
     * Out-of-range values are ignored and leave the index unchanged, for example 5 with three
     * pips, or any value while there are no pips.
     */
    var activePipIndex = 0
        set(value) {
            if (value > -1 && value < pips.size) {
                resetActivePip()
                pips[value].setBackgroundResource(DrawableRes.showcase_pip_active)
                field = value
            }
        }

    /**
     * Each dot is 8dp square with 5dp margins on both sides, so neighbouring dots sit 10dp apart.
     */
    private fun createPipView(): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                val s = ImageScalingUtils.getPxForDp(8f, resources.displayMetrics)
                val spacing = ImageScalingUtils.getPxForDp(5f, resources.displayMetrics)
                height = s
                width = s
                setMarginStart(spacing)
                setMarginEnd(spacing)
            }

            setBackgroundResource(DrawableRes.showcase_pip_inactive)
            elevation = 2f
        }
    }

    private fun resetActivePip() {
        pips.getOrNull(activePipIndex)?.setBackgroundResource(DrawableRes.showcase_pip_inactive)
    }

    /**
     * activePipIndex is not reset, so after a rebuild no dot is active until the index is assigned
     * again.
     */
    fun setNumberOfPips(numPips: Int) {
        removeAllViews()
        pips.clear()
        for (i in 0 until numPips) {
            createPipView().also {
                addView(it)
                pips.add(it)
            }
        }
    }
}
