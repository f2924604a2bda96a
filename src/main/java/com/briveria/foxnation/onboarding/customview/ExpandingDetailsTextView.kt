/*
 * Builds a question-and-answer row that shows or hides its answer when the question is tapped. The
 * constructor inflates a layout into itself. It then reads the styled attributes once to fill the
 * question (child 0) and answer (child 1) text views, their colors and the collapsed icon. Taps on
 * the question go to onClick, which calls expandAnswer or collapseAnswer depending on the answer's
 * current visibility, and each of those swaps the question's trailing drawable to match. Every
 * method reaches the two children by index, so the layout must keep the question first and the
 * answer second, both as TextViews.
 */
package com.briveria.foxnation.onboarding.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.briveria.foxnation.R

class ExpandingDetailsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Trailing icon on the question while the answer is shown; setUpAttributes fills it, and a
     * later assignment takes effect on the next expand.
     */
    var expandedIcon: Drawable? = null
    /**
     * Trailing icon while the answer is hidden, also filled in setUpAttributes.
     */
    var collapsedIcon: Drawable? = null

    init {
        // Passing true attaches the inflated views as children of this LinearLayout, which the
        // getChildAt(0) and getChildAt(1) casts below depend on.
        LayoutInflater.from(context).inflate(R.layout.expanding_details_view, this, true)
        orientation = VERTICAL
        setUpAttributes(attrs)
    }

    fun setUpAttributes(attrs: AttributeSet) {
        // The default style attribute and resource are both 0 here, so values come only from the
        // XML attrs and the theme; the typed array is recycled at the end of this method.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.ExpandingDetailsTextViewStyle, 0, 0)

        // styleable indices: 0 answer text, 1 answer color, 3 question text, 4 question color
        val answerText = attributes.getString(0)
        val questionText = attributes.getString(3)

        collapsedIcon = AppCompatResources.getDrawable(context, R.drawable.ic_add_gray)
        expandedIcon = AppCompatResources.getDrawable(context, R.drawable.ic_remove_white)

        // Missing color attributes fall back to the gray question color and the white answer
        // color.
        val questionTextColor = attributes.getColor(4, ContextCompat.getColor(context, R.color.fox_gray))
        val answerTextColor = attributes.getColor(1, ContextCompat.getColor(context, R.color.white))

        val question = (getChildAt(0) as TextView)
        val answer = (getChildAt(1) as TextView)

        question.setTextColor(questionTextColor)
        question.text = questionText
        // The question always starts with the collapsed icon; whether the answer starts hidden
        // depends on the layout, since onClick expands only when it is GONE.
        question.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsedIcon, null)
        question.setOnClickListener(this)

        answer.setTextColor(answerTextColor)
        answer.text = answerText
        attributes.recycle()
    }

    override fun onClick(v: View) {
        // INVISIBLE counts as shown here, so a tap on an INVISIBLE answer collapses it to GONE.
        when ((getChildAt(1) as TextView).visibility) {
            View.GONE -> expandAnswer()
            else -> collapseAnswer()
        }
    }

    /**
     * The default arguments look the children up by index, so callers can call this with no
     * arguments.
     */
    fun expandAnswer(answer: TextView = getChildAt(1) as TextView, question: TextView = getChildAt(0) as TextView) {
        answer.visibility = View.VISIBLE
        question.setCompoundDrawablesWithIntrinsicBounds(null, null, expandedIcon, null)
        invalidate()
        refreshDrawableState()
    }

    fun collapseAnswer(answer: TextView = getChildAt(1) as TextView, question: TextView = getChildAt(0) as TextView) {
        answer.visibility = View.GONE
        question.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsedIcon, null)
        invalidate()
        refreshDrawableState()
    }

    /**
     * Replaces the text only; the answer's visibility and the icon stay as they are.
     */
    fun setQuestion(questionText: String) {
        (getChildAt(0) as TextView).text = questionText
    }

    fun setAnswer(answerText: String) {
        (getChildAt(1) as TextView).text = answerText
    }
}
