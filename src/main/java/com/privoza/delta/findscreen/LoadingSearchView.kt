/*
 * Extends the support SearchView so that a loading spinner can take the place of its close button.
 * At construction it creates a LoaderImageView 35dp wide to match the close button. It also sets
 * 10dp of padding on both sides of the close button and appends the spinner to the close button's
 * parent row. setLoadingIndicator then switches between the two.
 */
package com.privoza.delta.findscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import com.privoza.delta.commonuilib.ImageScalingUtils
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.dcgdelta.R
import kotlin.jvm.JvmOverloads

class LoadingSearchView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SearchView(context, attrs, defStyleAttr) {

    /**
     * The spinner is built in code rather than inflated, so it gets a generated id.
     */
    private val loaderImageViewResId: Int = View.generateViewId()
    private val closeImageView: AppCompatImageView
    private val loaderImageView: LoaderImageView

    init {
        closeImageView = findViewById(R.id.search_close_btn)
        loaderImageView = LoaderImageView(context, attrs, defStyleAttr)

        loaderImageView.layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            val closeButtonWidth = ImageScalingUtils.getPxForDp(35f, loaderImageView.resources.displayMetrics)
            width = closeButtonWidth
        }
        loaderImageView.id = loaderImageViewResId

        (closeImageView.layoutParams as? LinearLayout.LayoutParams)?.let { layoutParams ->
            with(closeImageView) {
                val paddingLeft = ImageScalingUtils.getPxForDp(10f, resources.displayMetrics)
                setPadding(paddingLeft, paddingTop, paddingLeft, paddingBottom)
                this.layoutParams = layoutParams
            }
        }

        // The spinner sits next to the close button in the search bar's row
        (closeImageView.parent as? LinearLayout)?.addView(loaderImageView)
    }

    fun setLoadingIndicator(isLoading: Boolean, hasFocus: Boolean? = true) {
        // The close button is hidden while loading or when hasFocus is false, and null counts as
        // focused; for example, isLoading=false with hasFocus=false hides both the button and the
        // spinner.
        closeImageView.visibility = if (isLoading || !(hasFocus ?: true)) View.GONE else View.VISIBLE
        if (isLoading) loaderImageView.showSpinner() else loaderImageView.hideSpinner()
    }
}
