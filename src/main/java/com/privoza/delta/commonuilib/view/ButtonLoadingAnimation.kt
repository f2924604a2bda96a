/*
 * A layout that acts as a button and can swap its label for a loading animation and back. The
 * label is read once from the ButtonLoadingAnimation_text attribute when the view is built and
 * kept in text. showLoading blanks the label and shows the animation view, and hideLoading puts
 * text back and hides the animation. enableButton and disableButton change isEnabled and dim the
 * whole view through alpha.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.databinding.ButtonLoadingAnimationBinding

class ButtonLoadingAnimation : ConstraintLayout {
    private var _binding: ButtonLoadingAnimationBinding? = null
    /**
     * hideLoading restores this value, so setting it later changes the shown label only on the
     * next hideLoading call.
     */
    var text = ""
    /**
     * The constructor fills _binding before any other use, so reading it through this getter never
     * meets null afterwards.
     */
    private val binding get() = _binding!!

    constructor (context: Context) : this(context, null)
    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        _binding = ButtonLoadingAnimationBinding.inflate(LayoutInflater.from(context), this, true)

        val array: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.ButtonLoadingAnimation, 0, 0)
        text = array.getString(R.styleable.ButtonLoadingAnimation_text) ?: ""
        array.recycle()
        ViewInstrumentation.setTextCharSequence(binding.buttonText, text)
        // The animation starts hidden, so a new button shows only its label.
        binding.buttonAnimation.visibility = View.GONE
    }

    fun showLoading() {
        ViewInstrumentation.setTextCharSequence(binding.buttonText, "")
        binding.buttonAnimation.visibility = View.VISIBLE
    }

    fun enableButton() {
        isEnabled = true
        alpha = 1f
    }

    fun disableButton() {
        isEnabled = false
        // Half opacity shows the disabled state, and enableButton restores full opacity.
        alpha = 0.5f
    }

    fun hideLoading() {
        ViewInstrumentation.setTextCharSequence(binding.buttonText, text)
        binding.buttonAnimation.visibility = View.GONE
    }
}
