/*
 * Seek bar that paints the tickMarkFixed drawable at every step from 0 to max, on top of the
 * normal drawing, and skips the step where progress sits. Tick positions allow for padding, thumb
 * offset and half the thumb width, so each tick lines up with the thumb centre at that step.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.privoza.delta.commonuilib.R

class CustomTickSeekBar : AppCompatSeekBar {

    var tickMarkDrawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        androidx.appcompat.R.attr.seekBarStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(rawAttrs: AttributeSet?, defStyleAttr: Int) {
        val attrs: TypedArray = context.theme.obtainStyledAttributes(
            rawAttrs,
            R.styleable.CustomTickSeekBar,
            defStyleAttr,
            0
        )
        tickMarkDrawable = attrs.getDrawable(R.styleable.CustomTickSeekBar_tickMarkFixed)
        attrs.recycle()
    }

    private fun drawTick(canvas: Canvas) {
        tickMarkDrawable?.let {
            val count: Int = max
            // With max of 0 or 1, no ticks are drawn.
            if (count > 1) {
                val w = it.intrinsicWidth / 2
                val h = it.intrinsicHeight / 2
                val fraction = thumb.intrinsicWidth / 2
                // Bounds centred on the origin make each draw land centred on the current
                // translation point.
                it.setBounds(-w, -h, w, h)
                // Example: width 300, padding 16 on each side, thumbOffset 8, thumb width 32 and
                // max 4 give (300-32+16-32)/4 = 63. Ticks fall at x 24, 87, 150, 213 and 276, and
                // integer division drops any remainder.
                val spacing =
                    (width - paddingLeft - paddingRight +
                            (2 * thumbOffset) - (2 * fraction)) / count
                val pos = canvas.save()
                canvas.translate((paddingLeft - thumbOffset + fraction).toFloat(), (height / 2).toFloat())
                for (i in 0..count) {
                    if (i != progress) {
                        it.draw(canvas)
                    }
                    canvas.translate(spacing.toFloat(), 0f)
                }
                canvas.restoreToCount(pos)
            }
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawTick(canvas)
    }
}
