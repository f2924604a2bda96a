/*
 * Animates a text view's background between a rounded shape and a square rectangle, moving its
 * layout margins in step. The radius and margins of the rounded state are read once from styled
 * attributes, and the margins are applied on attach. Each animate call captures the current radius
 * and margins and ends any held animator. It then starts a new animator whose update listener
 * interpolates both values with MathUtils.fractionToTarget.
 */
package com.privoza.delta.commonuilib

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

/**
 * Extends [TextView] but has functionality to animate between rounded corner and rectangular
 * border.
 */
class RoundableButton @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : TextView(context, attrSet, defStyle) {

    /**
     * Shape used as the background; its corner radius is what the animations change.
     */
    private val backgroundDrawable: GradientDrawable
    /**
     * Radius of the rounded state, taken from the cornerRadius attribute, and 0 when the attribute
     * is absent.
     */
    private var fullyRoundedCornerRadius: Float = 0.toFloat()

    /**
     * Margins of the rounded state; the rectangle state uses zero on every side.
     */
    private val fullyRoundedMargins: Margins
    /**
     * Last animator started, kept so that a new animation can end it first.
     */
    private var animation: ValueAnimator? = null

    init {
        val a = context.theme.obtainStyledAttributes(attrSet, R.styleable.RoundableButton, 0, 0)

        fullyRoundedCornerRadius = a.getDimension(R.styleable.RoundableButton_cornerRadius, 0f)
        // Dimensions are truncated to whole pixels, and missing attributes give 0.
        fullyRoundedMargins = Margins(
            a.getDimension(R.styleable.RoundableButton_marginTop, 0f).toInt(),
            a.getDimension(R.styleable.RoundableButton_marginBottom, 0f).toInt(),
            a.getDimension(R.styleable.RoundableButton_marginStart, 0f).toInt(),
            a.getDimension(R.styleable.RoundableButton_marginEnd, 0f).toInt()
        )

        // The TypedArray must be recycled once read; its values already sit in fields.
        a.recycle()

        backgroundDrawable = GradientDrawable()
        backgroundDrawable.cornerRadius = fullyRoundedCornerRadius
        backgroundDrawable.alpha = 255

        background = backgroundDrawable
    }

    /**
     * Builds, without starting, a DURATION-long animator whose fraction drives the corner radius
     * and all four margins from their start values to their targets.
     */
    private fun getAnimator(
        startCornerRadius: Float,
        targetCornerRadius: Float,
        startMargins: Margins,
        targetMargins: Margins
    ): ValueAnimator {
        return ValueAnimator.ofFloat(startCornerRadius, targetCornerRadius).apply {
            duration = DURATION
            interpolator = FastOutLinearInInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction
                if (backgroundDrawable != null) {
                    backgroundDrawable.cornerRadius =
                        with(MathUtils) {
                            startCornerRadius.fractionToTarget(
                                fraction,
                                targetCornerRadius
                            )
                        }
                }

                background = backgroundDrawable

                // Copied to a local so the type check below can smart cast it.
                val layoutParams = layoutParams

                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    with(MathUtils) {
                        layoutParams.setMargins(
                            startMargins.start.fractionToTarget(fraction, targetMargins.start),
                            startMargins.top.fractionToTarget(fraction, targetMargins.top),
                            startMargins.end.fractionToTarget(fraction, targetMargins.end),
                            startMargins.bottom.fractionToTarget(fraction, targetMargins.bottom)
                        )
                    }
                    // Changing the margins in place does not trigger a layout, so a layout pass is
                    // requested on every frame.
                    requestLayout()
                }
            }
        }
    }

    private fun getCurrentCornerRadius(): Float {
        return if (backgroundDrawable != null) backgroundDrawable.cornerRadius else 0f
    }

    /**
     * Reads the margins now in effect, or zeros when the layout params carry no margins, so the
     * next animation starts from the current state.
     */
    private fun getCurrentMargins(): Margins {
        val layoutParams = layoutParams

        return if (layoutParams is ViewGroup.MarginLayoutParams) {
            Margins(
                layoutParams.topMargin,
                layoutParams.bottomMargin,
                layoutParams.marginStart,
                layoutParams.marginEnd
            )
        } else {
            Margins(0, 0, 0, 0)
        }
    }

    /**
     * Applies the rounded state's margins; it is called on attach, once the parent has supplied
     * layout params.
     */
    private fun setupMargins() {
        val layoutParams = layoutParams

        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(
                fullyRoundedMargins.start,
                fullyRoundedMargins.top,
                fullyRoundedMargins.end,
                fullyRoundedMargins.bottom
            )
            setLayoutParams(layoutParams)
            requestLayout()
        }
    }

    fun animateToRectangle() {
        // Start values are read before the earlier animator is ended. Ending it jumps that
        // animator to its own target, and the new one then runs from the values captured here.
        val animator = getAnimator(
            getCurrentCornerRadius(), 0f, getCurrentMargins(),
            Margins(0, 0, 0, 0)
        )
        animation?.end()
        animation = animator
        animator.start()
    }

    fun animateToRounded() {
        // Same order of steps as animateToRectangle, heading to the styled radius and margins.
        val animator = getAnimator(
            getCurrentCornerRadius(), fullyRoundedCornerRadius,
            getCurrentMargins(), fullyRoundedMargins
        )
        animation?.end()
        animation = animator
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupMargins()
    }

    /**
     * Fields are in the order top, bottom, start, end, which differs from the order setMargins
     * takes.
     */
    private data class Margins(val top: Int, val bottom: Int, val start: Int, val end: Int)

    companion object {
        /**
         * Animation length in milliseconds.
         */
        const val DURATION: Long = 200
    }
}
