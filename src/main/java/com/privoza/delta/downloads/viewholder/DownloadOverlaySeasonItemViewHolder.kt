/*
 * Binds a season header row in the download overlay: it shows the season title and gives the
 * call-to-action view the download-all text while keeping it invisible, so it still takes up
 * layout space. Views are looked up on every bind, and a missing one is skipped.
 */
package com.privoza.delta.downloads.viewholder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.viewmodel.DownloadOverlaySeasonItemViewModel
import timber.log.Timber

class DownloadOverlaySeasonItemViewHolder(itemView: View): DownloadItemViewHolder(itemView) {

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        if (viewModel is DownloadOverlaySeasonItemViewModel) {
            itemView.findViewById<TextView>(R.id.title)?.apply {
                text = viewModel.item.title
            }

            itemView.findViewById<TextView>(R.id.cta)?.apply {
                setText(R.string.download_all)
                visibility = View.INVISIBLE
            }

        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${DownloadOverlaySeasonItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

}
