/*
 * A reusable list row that inflates its own layout into itself and sets heading and subheading
 * from XML attributes. Callers can later change the texts and the visibility of each child view.
 * Views are looked up once in init and kept in lateinit fields.
 */
package com.privoza.delta.myaccount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources15.LayoutIds
import appresources.StyleableIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import widgets.ContentVisibilityState

class MyAccountItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var heading: TextView
    private lateinit var subHeading: TextView
    private lateinit var textStatus: TextView
    private lateinit var navigationIndicator: ImageView

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this as root attaches the inflated layout directly to this ConstraintLayout, and
        // the returned view is this layout itself.
        val view = inflater.inflate(LayoutIds.my_account_list_item, this)
        // Must run before applyStyleAttributes, which writes to the lateinit fields; the reverse
        // order would throw UninitializedPropertyAccessException.
        bindViews(view)
        applyStyleAttributes(context, attrs)
    }

    /**
     * Fetching style attributes
     */

    private fun applyStyleAttributes(context: Context, attrs: AttributeSet?) {
        val theme = context.obtainStyledAttributes(attrs, StyleableIds.MyAccountItem)
        // getResourceId falls back to 0 when the attribute is absent, and getText(0) throws
        // Resources.NotFoundException, so both text attributes are required wherever this view is
        // declared.
        ViewInstrumentation.setTextCharSequence(heading, resources.getText(theme.getResourceId(StyleableIds.MyAccountItem_heading_text, 0)))
        ViewInstrumentation.setTextCharSequence(subHeading, resources.getText(theme.getResourceId(StyleableIds.MyAccountItem_subheading_text, 0)))
        // Returns the TypedArray to the system once both values are read.
        theme.recycle()
    }

    /**
     * Binding of views
     */

    private fun bindViews(view: View) {
        heading = view.findViewById(ViewIds.item_heading)
        subHeading = view.findViewById(ViewIds.item_subheading)
        textStatus = view.findViewById(ViewIds.text_indicator)
        navigationIndicator = view.findViewById(ViewIds.navigation_next)
    }

    /**
     * Content state
     */

    fun setContentVisibilityState(options: ContentVisibilityState) {
        // Each field of the state is applied unchanged as a View visibility value, one per child
        // view.
        heading.visibility = options.headingVisibility
        subHeading.visibility = options.subHeadingVisibility
        textStatus.visibility = options.textStatusVisibility
        navigationIndicator.visibility = options.navigationIndicatorVisibility
    }

    fun setHeadingText(text: String) {
        ViewInstrumentation.setTextCharSequence(heading, text)
    }

    fun setSubheadingText(text: String) {
        ViewInstrumentation.setTextCharSequence(subHeading, text)
    }

    fun setTextStatus(text: String) {
        ViewInstrumentation.setTextCharSequence(textStatus, text)
    }
}
