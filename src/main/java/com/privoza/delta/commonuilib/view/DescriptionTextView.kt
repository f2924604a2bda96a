/*
 * A text view that, once laid out with more lines than a resource-defined maximum, cuts its text
 * to end with an ellipsis and a coloured expand label and becomes clickable to show the whole
 * description. setDescMetaData must run first: it stores the fragment manager and metadata that
 * the click handler reads, and it sets the text from metaData.desc. On tablets the full text opens
 * in a dialog, otherwise in a bottom sheet.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.ui.instrumentation.ViewInstrumentation
import app.util6.isTablet
import com.privoza.delta.commonuilib.R

class DescriptionTextView : AppCompatTextView {

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    private lateinit var metaData: DetailDescMetaData
    /**
     * Both lateinit fields are read only in showFullDesc, so a click before setDescMetaData
     * throws.
     */
    private lateinit var fragmentManager: FragmentManager

    private val expandTextColor = resources.getColor(R.color.white)
    private val maxNumLines = resources.getInteger(R.integer.detail_showcase_desc_max_lines)

    private fun ellipsize() {
        val moreStr = resources.getString(R.string.expanding_description_expand_text)
        val ellipsisStr = "... $moreStr"

        // Lines are zero-based, so maxNumLines - 1 is the last line allowed, and getLineEnd gives
        // the offset just past its last character.
        val endOfLastLine = layout.getLineEnd(maxNumLines - 1)
        // Cuts enough text off that line to fit the suffix, so the result ends no later than
        // endOfLastLine.
        val modText = text.subSequence(0, (endOfLastLine - ellipsisStr.length).coerceAtLeast(0)).toString()
        val displayText = modText + ellipsisStr
        val sb: Spannable = SpannableString(displayText)
        val ss = ForegroundColorSpan(expandTextColor)

        // The span covers only the trailing expand text. For example, a 100-character displayText
        // with a 4-character moreStr colours offsets 96 to 100, and the ellipsis keeps the normal
        // colour.
        sb.setSpan(
            ss,
            (displayText.length - moreStr.length),
            displayText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ViewInstrumentation.setTextWithBufferType(this, sb, TextView.BufferType.SPANNABLE)
    }

    private fun showFullDesc() {
        if (context.resources.isTablet()) {
            DescAlertDialog.newInstance(metaData).show(fragmentManager, DescAlertDialog.TAG)
        } else {
            DescBottomSheet.newInstance(metaData).show(fragmentManager, DescBottomSheet.TAG)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom);
        // This check runs on every layout pass, and the click listener is attached only when the
        // text has more lines than the maximum.
        if (lineCount > maxNumLines) {
            ellipsize()
            setOnClickListener {
                ViewInstrumentation.onViewClick(it)
                showFullDesc()
            }
        }
    }

    fun setDescMetaData(fragmentManager: FragmentManager, metaData: DetailDescMetaData) {
        this.fragmentManager = fragmentManager
        this.metaData = metaData
        ViewInstrumentation.setTextCharSequence(this, metaData.desc)
    }
}
