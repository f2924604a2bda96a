/*
 * Renders instructions as a vertical stack of NumberedInstructionView rows, read from a JSON
 * object keyed "1", "2", "3" and so on. bindInstructions reads one key, appends a row for it, then
 * calls itself with the next index. It stops at the first key that is missing or empty. Row
 * spacing is read once in the constructor. The text enricher is created only the first time an
 * instruction is enriched for a non-null device.
 */
package tv.belsario.ui.presentations.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import org.json.JSONObject
import tv.belsario.R
import tv.belsario.core.devices.model.DeviceInfo
import tv.belsario.ui.text.TextEnricher

internal class NumberedInstructionsView : LinearLayoutCompat {

    companion object {
        const val TAG = "NumberedInstructionsView"
    }

    /**
     * Lazy, so no TextEnricher is built when every call passes a null device.
     */
    private val textEnricherLazy = lazy { TextEnricher(context) }

    private val uiConfigTextEnricher: TextEnricher
        get() = textEnricherLazy.value

    private var spacingBetweenInstructions = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context, attributeSet, R.attr.vzb_overlayNumberedInstructionsViewStyle
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.VZBOverlayNumberedInstructionsView, defStyleAttr, 0
        )
        // Falls back to the dimension resource when the styled attribute is not set.
        spacingBetweenInstructions = typedArray.getDimensionPixelOffset(
            R.styleable.VZBOverlayNumberedInstructionsView_vzb_spacingBetweenInstructions,
            resources.getDimensionPixelOffset(R.dimen.vzb_spacing_between_instructions)
        )
        typedArray.recycle()
    }

    fun bindInstructions(startIndex: Int = 1, instructionsObject: JSONObject, device: DeviceInfo?) {
        // optString returns "" for a missing key, so both a gap and an empty value end the
        // recursion. Example: {"1":"a","2":"b","4":"d"} gives rows 1 and 2 only, because key "3"
        // is missing and key "4" is never read.
        instructionsObject.optString(startIndex.toString()).let {
            if (it.isNotEmpty()) {
                val instruction = if (device != null) {
                    uiConfigTextEnricher.enrichForReceiver(
                        it,
                        device
                    )
                } else {
                    it
                }
                addInstructionRow(
                    number = startIndex.toString(),
                    instruction = instruction,
                    hasTopMargin = startIndex != 1
                )
                // Recursion depth equals the number of consecutive keys found.
                bindInstructions(
                    startIndex = startIndex + 1,
                    instructionsObject = instructionsObject,
                    device = device
                )
            }
        }
    }

    private fun addInstructionRow(number: String, instruction: String, hasTopMargin: Boolean) {
        // Each row is appended after the existing children; nothing already in this view is
        // removed.
        NumberedInstructionView(context).also {
            addView(it)
            if (hasTopMargin) {
                // The default params from addView are changed after the row is attached.
                val params = it.layoutParams as LayoutParams
                params.topMargin = spacingBetweenInstructions
            }
            it.bind(number, instruction)
        }
    }
}
