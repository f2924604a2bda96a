/*
 * An edit text that marks an error by swapping its foreground. The drawable is read once from the
 * errorForeground style attribute when the view is built. setErrorState(true) shows it, and false
 * clears it.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.privoza.delta.commonuilib.R

class ErrorEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
    defStyleRes: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val errorDrawable: Drawable?

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ErrorEditText, defStyleAttr, defStyleRes)
        errorDrawable = typedArray.getDrawable(R.styleable.ErrorEditText_errorForeground)
        typedArray.recycle()
    }

    fun setErrorState(isError: Boolean) {
        foreground = when {
            // Null when the attribute is unset, so the error state then shows nothing.
            isError -> errorDrawable
            else -> null
        }
    }
}
