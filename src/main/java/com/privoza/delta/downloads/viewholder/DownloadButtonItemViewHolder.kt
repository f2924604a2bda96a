/*
 * Binds a list row holding one button and sends its taps to the click listener, depending on what
 * kind of model the holder last bound. The click handler is set once in init, but it reads the
 * model only when the button is tapped, so a recycled holder acts for its current row. bind takes
 * its label and enabled state from a DownloadButtonItemViewModel and only logs a warning for any
 * other model.
 */
package com.privoza.delta.downloads.viewholder

import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadItemClickListener
import com.privoza.delta.downloads.viewmodel.DownloadBrowseItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadButtonItemViewModel
import com.privoza.delta.downloads.viewmodel.DownloadMoreItemViewModel
import timber.log.Timber

class DownloadButtonItemViewHolder constructor(itemView: View, itemClickListener: DownloadItemClickListener? = null) : DownloadItemViewHolder(itemView, itemClickListener = itemClickListener) {

    private val button = itemView.findViewById<Button>(R.id.btn_browse)

    init {
        // More-items models pass their navigation bundle to onMoreEpisodesClick, browse models
        // call onBrowseButtonClick, and any other model, or no model yet, makes the tap do
        // nothing.
        button?.setOnClickListener {
            when (viewModel) {
                is DownloadMoreItemViewModel -> safeLet(itemClickListener, viewModel as? DownloadMoreItemViewModel) { listener, downloadMoreViewModel -> listener.onMoreEpisodesClick(downloadMoreViewModel.getEventNavigationBundle()) }
                is DownloadBrowseItemViewModel -> itemClickListener?.onBrowseButtonClick()
            }
        }
    }

    /**
     * A model of the wrong type leaves the button's text and enabled state as the last good bind
     * left them.
     */
    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        (viewModel as? DownloadButtonItemViewModel)?.let {
            button?.apply {
                text = it.buttonLabel
                isEnabled = it.isEnabled
            }
        } ?: run {
            // This logs the received model's class name.
            Timber.w("Unrecognized viewModel type. Expected: ${DownloadButtonItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }
}
