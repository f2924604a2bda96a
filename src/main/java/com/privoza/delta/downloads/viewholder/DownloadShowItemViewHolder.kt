/*
 * Binds one show row in the downloads list: a thumbnail, the show title and a data line whose
 * colour reflects failed or expired downloads. Tapping the row navigates to the episodes screen
 * with arguments built from the bound show item. bind refreshes the view model before it reads the
 * title and data.
 */
package com.privoza.delta.downloads.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.downloads.DownloadEpisodesFragment
import com.privoza.delta.downloads.DownloadItemClickListener
import com.privoza.delta.downloads.viewmodel.DownloadShowItemViewModel
import com.privoza.delta.offlinevideo.ui.model.DownloadShowItem
import timber.log.Timber

class DownloadShowItemViewHolder(itemView: View,
                                 @DrawableRes placeholderDrawableRes: Int = 0,
                                 itemClickListener: DownloadItemClickListener? = null,
                                 navController: NavController
) : DownloadItemViewHolder(itemView, placeholderDrawableRes, itemClickListener) {

    private val titleView: TextView = itemView.findViewById(R.id.item_title)
    private val dataView: TextView = itemView.findViewById(R.id.item_data)

    init {
        // The item is read at tap time, so navigation uses the show bound now; an unbound row, or
        // an item that is not a DownloadShowItem, does nothing.
        itemView.setOnClickListener {
            (viewModel?.item as? DownloadShowItem)?.let { downloadShowItem ->
                val action = R.id.action_downloadFragment_to_downloadEpisodeFragment
                navController.navigate(action, DownloadEpisodesFragment.createArgs(downloadShowItem))
            }
        }
    }



    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)
        if (viewModel is DownloadShowItemViewModel) {
            viewModel.updateDataEpisodesAndSizeOrStatus()
            loadThumbnailWithPlaceholderAndError(viewModel.getThumbnailUri())

            titleView.text = viewModel.item.title
            dataView.text = viewModel.item.data
            // Called on every bind, so a recycled row never keeps the colour of a previous show.
            setTextColorForStatus(viewModel)
        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${DownloadShowItemViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    private fun setTextColorForStatus(downloadShowItemViewModel: DownloadShowItemViewModel) {
        val context: Context = dataView.context
        // The order sets precedence, so a show with both failed and expired episodes gets the
        // failed colour; the else branch resets the default colour.
        when {
            downloadShowItemViewModel.hasAnyFailedDownloads() -> dataView.setTextColor(ContextCompat.getColor(context, R.color.text_color_download_failed))
            downloadShowItemViewModel.hasExpiredEpisodes() -> dataView.setTextColor(ContextCompat.getColor(context, R.color.text_color_download_expired))
            else -> dataView.setTextColor(ContextCompat.getColor(context, R.color.whiteOp50))
        }
    }
}
