/*
 * Shows one horizontal, vertically centered row: a number label on the left and an instruction
 * label to its right. The gap between them comes from the row's styled attributes, falling back to
 * a dimension resource, and is set as the number label's right margin. bind fills both labels with
 * text.
 */
package tv.belsario.ui.presentations.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import tv.belsario.R

internal class NumberedInstructionView : LinearLayoutCompat {

    companion object {
        const val TAG = "NumberedInstructionView"
    }
    private lateinit var numberTextView: BelsarioTextView
    private lateinit var instructionTextView: BelsarioTextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context, attributeSet, R.attr.vzb_overlayNumberedInstructionViewStyle
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The number view is created and added first, which places it to the left of the
        // instruction view.
        initNumberTextView(attributeSet, defStyleAttr)
        initInstructionTextView(attributeSet)
    }

    private fun initInstructionTextView(attributeSet: AttributeSet?) {
        val defStyleRes = R.attr.vzb_instructionTextViewStyle
        // The attr is passed as the text view's defStyleAttr, so the theme can style instruction
        // text apart from number text.
        val instructionTextView = BelsarioTextView(context, attributeSet, defStyleRes)
        this.instructionTextView = instructionTextView
        addView(instructionTextView)
    }

    private fun initNumberTextView(attributeSet: AttributeSet?, defStyleAttr: Int) {
        val numberTextView =
            BelsarioTextView(context, attributeSet, R.attr.vzb_numberedTextViewStyle)
        this.numberTextView = numberTextView
        addView(numberTextView)

        // Resolved with the row's own defStyleAttr, so a theme-level row style can set the
        // spacing.
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.VZBOverlayNumberedInstructionView,
            defStyleAttr,
            0
        )
        val defaultNumberToInstructionSpace =
            resources.getDimensionPixelOffset(R.dimen.vzb_number_to_instruction_space)
        val numberToInstructionSpace = typedArray.getDimensionPixelOffset(
            R.styleable.VZBOverlayNumberedInstructionView_vzb_numberToInstructionSpace,
            defaultNumberToInstructionSpace
        )
        typedArray.recycle()
        // Valid after addView, which gave the number view default LinearLayoutCompat params.
        val numberLayoutParams = numberTextView.layoutParams as LayoutParams
        numberLayoutParams.rightMargin = numberToInstructionSpace
    }

    /**
     * Can be called again to overwrite both texts; the row's layout is unchanged.
     */
    fun bind(number: String, instruction: String) {
        numberTextView.text = number
        instructionTextView.text = instruction
    }
}
