/*
 * Binds a downloaded-show row and opens that show's episode list when the row is tapped. onUpdate
 * lets the base class bind first. For a DownloadShowViewModel it then refreshes the status text,
 * loads the thumbnail from the playback URI, writes the title and data text, and picks the data
 * text colour. The click listener reads boundViewModel when tapped, not when bound, so it acts on
 * the row's current item.
 */
package app.downloads2

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.resources15.R
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.downloads.DownloadEpisodesFragment
import com.privoza.delta.downloads.DownloadItemClickListener as EpisodeItemClickListener
import io.DownloadShowViewModel
import logging.Logger
import androidx.navigation.NavController
import ui.tiles.ShowAssetTile

class DownloadEpisodeViewHolder2(itemView: View, priority: Int, clickListener: EpisodeItemClickListener?, navController: NavController) : BaseDownloadViewHolder(itemView, priority, clickListener) {

    private val titleView: TextView = itemView.findViewById(R.id.item_title)
    private val dataView: TextView = itemView.findViewById(R.id.item_data)

    init {
        itemView.setOnClickListener { v ->
            ViewInstrumentation.onViewClick(v)
            // The safe cast gives null for an unbound row or a non-show item, so such taps are
            // recorded by instrumentation but navigate nowhere.
            val showAsset = boundViewModel?.item as? ShowAssetTile
            if (showAsset != null) {
                navController.navigate(
                    R.id.action_downloadFragment_to_downloadEpisodeFragment,
                    DownloadEpisodesFragment.createArguments(showAsset)
                )
            }
        }
    }

    /**
     * Failed assets are checked first, so a show that has failed assets and has also expired shows the failed colour.
     */
    private fun updateStatusColor(viewModel: DownloadShowViewModel) {
        val context = dataView.context
        // A show with failed assets uses the colour of a failed download.
        if (viewModel.hasFailedAssets())
            dataView.setTextColor(ContextCompat.getColor(context, R.color.text_color_download_failed))
        else if (viewModel.hasExpired()) {
            dataView.setTextColor(ContextCompat.getColor(context, R.color.text_color_download_expired))
        } else {
            dataView.setTextColor(ContextCompat.getColor(context, R.color.whiteOp50))
        }
    }

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
        if(viewModel is DownloadShowViewModel) {
            viewModel.bindStatusText()
            loadThumbnail(viewModel.getPlaybackUri())
            setDownloadEpisodeText(viewModel)
            // This runs on every bind and each branch sets a colour, so a reused row never keeps
            // the failed or expired colour of an earlier show.
            updateStatusColor(viewModel)
        } else {
            Logger.appLogger.error("Unrecognized viewModel type. Expected: ${DownloadShowViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }

    }

    private fun setDownloadEpisodeText(viewModel: DownloadShowViewModel) {
        ViewInstrumentation.setTextCharSequence(titleView, viewModel.item.title)
        ViewInstrumentation.setTextCharSequence(dataView, viewModel.item.data)
    }

}
