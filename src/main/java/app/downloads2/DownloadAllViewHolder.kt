/*
 * Binds a pending-download row. A PendingDownloadItem gets its title written and the
 * call-to-action set to the download-all text, which is then hidden. Any other view model type is
 * only logged as an error.
 */
package app.downloads2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.resources15.R
import app.ui.instrumentation.ViewInstrumentation
import io.PendingDownloadItem
import logging.Logger

class DownloadAllViewHolder(itemView: View) : BaseDownloadViewHolder(itemView) {
    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)

        if (viewModel is PendingDownloadItem) {
            itemView.findViewById<TextView>(R.id.title)?.let {
                ViewInstrumentation.setTextCharSequence(it, viewModel.item.title)
            }

            val ctaView = itemView.findViewById<TextView>(R.id.cta)
            ctaView?.let {
                ViewInstrumentation.setTextResource(it, R.string.download_all)
            }

            // INVISIBLE rather than GONE keeps the view's space in the layout while it is hidden.
            ctaView?.visibility = View.INVISIBLE
        } else {
            Logger.appLogger.error("Unrecognized viewModel type. Expected: ${PendingDownloadItem::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }
}
