/*
 * Builds a vertical layout with a title label above a NumberedInstructionsView. The constructor
 * reads the gap below the title from the styled attributes, falling back to a dimension resource,
 * and applies it as the title's bottom margin. bindInstructions sets the title from
 * allDevicesTitle, enriched for the given device, and passes the JSON instructions to the child
 * view to render.
 */
package tv.belsario.ui.presentations.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import org.json.JSONObject
import tv.belsario.R
import tv.belsario.core.devices.model.DeviceInfo
import tv.belsario.ui.config.UiConfigManager
import tv.belsario.ui.text.TextEnricher

/**
 * A view which displays a title and numbered instructions underneath.
 */
internal class GuidedInstructionsView : LinearLayoutCompat {

    private lateinit var titleView: BelsarioTextView
    private lateinit var instructionsView: NumberedInstructionsView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context, attributeSet, R.attr.vzb_overlayGuidedInstructionsViewStyle
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    ) {
        orientation = VERTICAL
        // The typed array is recycled right after the single read, before any child views are
        // created.
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.VZBOverlayGuidedInstructionsView, defStyleAttr, 0
        )

        val defaultTitleToInstructionSpace =
            resources.getDimensionPixelOffset(R.dimen.vzb_title_to_numbered_instructions_space)
        val titleToNumberedInstructionSpace = typedArray.getDimensionPixelOffset(
            R.styleable.VZBOverlayGuidedInstructionsView_vzb_titleToNumberedInstructionSpace,
            defaultTitleToInstructionSpace
        )
        typedArray.recycle()

        titleView = BelsarioTextView(context, attributeSet, R.attr.vzb_overlayTitleLabelStyle)
        addView(titleView)
        titleView.apply {
            // Read after addView, because a child added without params gets default
            // LinearLayoutCompat params, which this cast relies on.
            val layoutParams = layoutParams as LayoutParams
            layoutParams.bottomMargin = titleToNumberedInstructionSpace
        }

        // The same attribute set is passed to the child, so its own styled attributes can be set
        // from this view's XML.
        instructionsView = NumberedInstructionsView(context, attributeSet)
        addView(instructionsView)
    }

    /**
     * Each call appends new rows to the child instructions view; rows added by earlier calls are
     * not removed.
     */
    fun bindInstructions(device: DeviceInfo?, instructionsObject: JSONObject) {
        titleView.text = buildTitle(device)
        instructionsView.bindInstructions(
            instructionsObject = instructionsObject,
            device = device
        )
    }

    private fun buildTitle(deviceInstance: DeviceInfo?): String {
        val uiConfigManager = UiConfigManager.getInstance()
        val uiConfigTextEnricher = TextEnricher(context)
        // A null device is passed to enrichForReceiver unchanged.
        return uiConfigTextEnricher.enrichForReceiver(uiConfigManager.allDevicesTitle, deviceInstance)
    }
}
