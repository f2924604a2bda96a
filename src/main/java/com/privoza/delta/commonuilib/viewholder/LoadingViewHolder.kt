/*
 * Holds a loading row and tints its progressBar's indeterminate drawable white with SRC_ATOP; a
 * layout without that bar or drawable is left as it is.
 */
package com.privoza.delta.commonuilib.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.commonuilib.R

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    init {
        view.findViewById<ProgressBar>(R.id.progressBar)?.indeterminateDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }
}
