/*
 * Binds one panel label into a row and animates the row's text alpha when its selection changes.
 * Clicks are forwarded to the listener with the bound panel. setSelected remembers the last state
 * per holder, so rebinding with an unchanged state leaves the color untouched.
 */
package com.privoza.delta.detailscreen.content.categoryselector.personality

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel

private const val SELECTED_FULL_OPACITY = 1f
private const val SELECTED_DIMMED_OPACITY = 0.25f
private const val FULL_SATURATION_COLOR_VALUE = 255
private const val SET_SELECTED_ANIMATOR_DURATION = 200L

class PersonalityDetailCategoryViewHolder(itemView: View, listener: DetailCategoryItemClickedListener) : RecyclerView.ViewHolder(itemView) {

    private val itemClickedListener: DetailCategoryItemClickedListener = listener
    internal var textView: TextView = itemView.findViewById<View>(R.id.text1) as TextView
    private var item: DetailsScreenPanel? = null
    private var currentlySelected = false

    init {
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onItemClicked()
            }
        })
    }

    fun setItem(item: DetailsScreenPanel) {
        this.item = item

        if (item.headline != null) {
            val headline = item.headline
            textView.text = headline
        } else {
            textView.text = item.name ?: ""
        }
    }


    /**
     * Clicks that arrive before setItem has bound a panel are dropped.
     */
    fun onItemClicked() {
        if (item != null) {
            itemClickedListener.onItemClicked(item!!)
        }
    }

    fun setSelected(isSelected: Boolean) {
        // Animates only on a change; a freshly created holder starts unselected, so binding it as
        // unselected runs no animation and leaves the text color as it was.
        if (currentlySelected != isSelected) {
            val valueAnimator = ValueAnimator.ofFloat(SELECTED_FULL_OPACITY, SELECTED_DIMMED_OPACITY)
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Float
                    // The animated value scales only the alpha of white: at 0.25 the alpha is
                    // (0.25 * 255).toInt() = 63, and at 1 it is 255.
                    val color = Color.argb((value * FULL_SATURATION_COLOR_VALUE).toInt(), FULL_SATURATION_COLOR_VALUE, FULL_SATURATION_COLOR_VALUE, FULL_SATURATION_COLOR_VALUE)
                    textView.setTextColor(color)
                }
            })
            valueAnimator.duration = SET_SELECTED_ANIMATOR_DURATION

            // Selecting plays the animator backwards, from 0.25 up to full opacity; deselecting
            // plays it forwards, dimming from 1 to 0.25.
            if (isSelected) {
                valueAnimator.reverse()
            } else {
                valueAnimator.start()
            }
        }
        currentlySelected = isSelected
    }

    interface DetailCategoryItemClickedListener {
        fun onItemClicked(item: DetailsScreenPanel)
    }
}
