/*
 * Row holder showing a white-tinted progress spinner, which the list adapter can show or hide
 * through setVisibility.
 */
package com.privoza.delta.collectionscreen

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Nullable, so a layout without this id turns every call into a no-op.
     */
    private val progressBar: ProgressBar? = view.findViewById(R.id.progressBar)

    init {
        progressBar?.indeterminateDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }

    fun setVisibility(visibility: Int) {
        progressBar?.setVisibility(visibility)
    }
}
