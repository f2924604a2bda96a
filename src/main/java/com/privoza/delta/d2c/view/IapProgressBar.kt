/*
 * Draws a horizontal step indicator with one circle per step, spaced across the width and joined
 * by bars. Steps before the current position are solid discs, the current step is a
 * primary-colored ring, and later steps are secondary-colored rings. Attributes set the colors,
 * bar thickness, step count and starting position. onLayout derives the circle radius from the
 * view height and fills offsets, and onDraw walks that list, so nothing is drawn until a layout
 * has run with at least two steps and a nonzero width.
 */
package com.privoza.delta.d2c.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import res.R

class IapProgressBar : View {

    private var centerY = 0f;
    private var height = 0f
    private var radius = 0f
    private var halfBarSize = 0f
    private var steps = 0
    private var position = 0

    private val primaryPaint = Paint()
    private val secondaryPaint = Paint()
    private val primaryStrokePaint = Paint()
    private val secondaryStrokePaint = Paint()
    private val strokeWidth = resources.getDimension(R.dimen.iap_progressbar_stroke_width)
    /**
     * X centers of the step circles, one per step. setSteps clears the list and computeOffsets
     * refills it during layout.
     */
    private val offsets = mutableListOf<Float>()
    private val halfStrokeWidth = strokeWidth / 2

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs ,defStyleAttr) {
        initAttributes(attrs, defStyleAttr)
    }

    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val styleArray = context.theme.obtainStyledAttributes(attrs, R.styleable.IapProgressBar, defStyleAttr, 0)
        val primary = ResourcesCompat.getColor(resources ,R.color.iap_progress_primary, context.theme)
        val secondary = ResourcesCompat.getColor(resources ,R.color.iap_progress_secondary,context.theme)

        primaryPaint.color = styleArray.getColor(R.styleable.IapProgressBar_color, primary)
        primaryPaint.flags = Paint.ANTI_ALIAS_FLAG

        primaryStrokePaint.color = primaryPaint.color
        primaryStrokePaint.strokeWidth = strokeWidth
        primaryStrokePaint.style = Paint.Style.STROKE
        primaryStrokePaint.flags = Paint.ANTI_ALIAS_FLAG

        secondaryPaint.color = styleArray.getColor(R.styleable.IapProgressBar_secondarycolor, secondary)

        secondaryStrokePaint.color = secondaryPaint.color
        secondaryStrokePaint.strokeWidth = strokeWidth
        secondaryStrokePaint.style = Paint.Style.STROKE
        secondaryStrokePaint.flags = Paint.ANTI_ALIAS_FLAG

        // Bar thickness comes from barSize or the default dimension and is halved so it can be
        // added to and subtracted from centerY.
        halfBarSize = styleArray.getDimensionPixelSize(R.styleable.IapProgressBar_barSize, resources.getDimensionPixelSize(R.dimen.iap_progressbar_size)).toFloat() / 2
        // Steps must be set before position, because setPosition ignores any index outside the
        // current step count.
        setSteps(styleArray.getInt(R.styleable.IapProgressBar_steps, 0))
        setPosition(styleArray.getInt(R.styleable.IapProgressBar_position, 0))

        styleArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.progressBarStyleHorizontal)

    fun setSteps(steps: Int) {
        // Clearing offsets makes onLayout rebuild them on the requested layout, even if the bounds
        // did not change.
        offsets.clear()
        if(position >= this.steps) {
            setPosition(this.steps - 1)
        }
        // Fewer than two steps leave nothing to space out, so the count is stored as 0 and
        // onLayout skips computeOffsets.
        this.steps = if(steps < 2) 0 else steps
        requestLayout()
    }

    /**
     * The end circles are inset by radius so they stay inside the view, and the middle circles sit
     * at even fractions of the width. For example, width 300 with 4 steps and radius 10 gives
     * offsets 10, 100, 200 and 290.
     */
    private fun computeOffsets() {
        offsets.clear()
        offsets.add(0, radius)
        val xpos = width.toFloat() / (steps - 1)

        for (index in 1 until steps - 1) {
            offsets.add(index, index * xpos)
        }

        offsets.add(steps - 1, width - radius)
    }

    fun setPosition(index: Int) {
        // Out-of-range indexes are ignored, and no redraw is requested, so callers must
        // invalidate.
        if(index in 0.until(steps)) {
            this.position = index
        }
    }

    fun getPosition() = position

    fun getSteps() = steps

    /**
     * Returns the live list, not a copy, so a holder sees each recomputation.
     */
    fun getOffsets(): List<Float> = offsets

    private fun drawCurrentStep(canvas: Canvas, index: Int) {

        val right = offsets[index ]
        if(index  > 0) {
            val left = offsets[index - 1]
            // The bar runs from the edge of the previous circle to the edge of this one, widened
            // by one pixel at each end so it overlaps both circles without a gap.
            canvas.drawRect(left + radius - 1, (centerY - halfBarSize), right - radius + 1, (centerY + halfBarSize), primaryPaint )
        }
        // Shrinking the radius by half the stroke width keeps the centered stroke inside radius,
        // so the ring's outer edge lines up with the filled discs.
        canvas.drawCircle(right, centerY , radius - halfStrokeWidth, primaryStrokePaint)
    }

    private fun drawPendingStep(canvas: Canvas, index: Int) {
        val right = offsets[index ]
        if(index  > 0) {
            val left = offsets[index - 1]
            canvas.drawRect(left + radius - 1, (centerY - halfBarSize), right - radius + 1, (centerY + halfBarSize), secondaryPaint )
        }
        canvas.drawCircle(right, centerY , radius - halfStrokeWidth, secondaryStrokePaint)
    }

    private fun drawCompletedStep(canvas: Canvas, index: Int) {
        val right = offsets[index ]
        if(index  > 0) {
            val left = offsets[index - 1]
            canvas.drawRect(left + radius - 1, (centerY - halfBarSize), right - radius + 1, (centerY + halfBarSize), primaryPaint )
        }
        // Since height / 2 equals radius, completed steps are solid discs of full size.
        canvas.drawCircle(right, centerY , height/ 2, primaryPaint)
    }

    override fun onDraw(canvas: Canvas) {

        if (offsets.isNotEmpty()) {
            for (index in offsets.indices) {
                when {

                    // Each index draws both its circle and the bar leading into it, so the bar
                    // before a pending step takes the secondary color.
                    index < position -> {
                        drawCompletedStep(canvas, index)
                    }
                    index == position -> {
                        drawCurrentStep(canvas, index)
                    }
                    index > position -> {
                        drawPendingStep(canvas, index)
                    }
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        centerY = (getHeight() / 2).toFloat()
        // The private height field shadows View's height, which is why getHeight() is called
        // explicitly.
        this.height = getHeight().toFloat()
        this.radius = height / 2
        // Offsets depend on width and radius, so they are rebuilt when the bounds change or after
        // setSteps has cleared them.
        if(steps > 1 &&  width > 0 && (offsets.isEmpty() || changed)) {
            computeOffsets()
        }
    }




}
