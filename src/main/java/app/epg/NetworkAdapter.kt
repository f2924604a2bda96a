/*
 * Shows a list of network call-sign logos in a RecyclerView and reports taps on them. The
 * ListAdapter diffs submitted lists with NetworkDiffCallback and creates holders through
 * NetworkViewHolder.Factory. Each bind loads the logo with Coil, toggles the selected marker and
 * replaces the click listener. The click lambda given to the adapter is handed to each holder at
 * creation, while the item it receives is the one captured at that holder's latest bind.
 */
package app.epg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources15.DimenIds
import app.resources15.DrawableRes
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import com.privoza.delta.commonuilib.imageutil.ImageUrl

class NetworkAdapter(private val onItemClick: (EpgChannelsNetworkItem) -> Unit) :
    ListAdapter<EpgChannelsNetworkItem, NetworkAdapter.NetworkViewHolder>(NetworkAdapter.NetworkDiffCallback) {

    override fun onBindViewHolder(viewHolder: NetworkViewHolder, position: Int) {
        val epgChannelsNetworkItem = getItem(position)
        viewHolder.bindNetwork(epgChannelsNetworkItem)
    }

    /**
     * Each new holder keeps the adapter's click lambda for its whole life; only the item it
     * reports changes from bind to bind.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NetworkViewHolder = NetworkViewHolder.Factory.create(viewGroup, onItemClick)

    class NetworkViewHolder(itemView: View, private val onClick: (EpgChannelsNetworkItem) -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        companion object Factory {

            fun create(parent: ViewGroup, clickListener: (EpgChannelsNetworkItem) -> Unit): NetworkViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false so RecyclerView can add the view itself, while passing the
                // parent still lets the row's layout params be built for it.
                val view = inflater.inflate(LayoutIds.item_epg_channels_call_sign, parent, false)
                return NetworkViewHolder(view, clickListener)
            }

        }

        private val callSignBg = itemView.findViewById<View>(ViewIds.epg_channel_call_sign_bg)

        private val callSignImage = itemView.findViewById<ImageView>(ViewIds.epg_channel_call_sign_image)

        private val selectedImage = itemView.findViewById<ImageView>(ViewIds.epg_channel_selected)

        // Read once per holder and passed to ImageUrl.FixedHeightImage, so the requested logo URL
        // asks for this pixel height.
        private val logoHeight = itemView.context.resources.getDimensionPixelSize(DimenIds.epg_logo_height)

        private var logoRequest: Disposable? = null

        fun bindNetwork(networkItem: EpgChannelsNetworkItem) {
            // The previous image request is disposed first, so a recycled holder does not receive a
            // late result from its previous item.
            logoRequest?.dispose()
            val imageLoaderFactory = Coil.imageLoader(callSignImage.context)
            // The target writes straight into callSignImage, and a failed load shows a bundled
            // network drawable in place of whatever the view held before.
            val imageRequest = ImageRequest.Builder(itemView.context)
                .data(ImageUrl.FixedHeightImage(networkItem.callSignUrl, logoHeight).asWebP().url)
                .target(object : Target {

                    override fun onSuccess(result: Drawable) {
                        callSignImage.setImageDrawable(result)
                    }

                    override fun onError(error: Drawable?) {
                        callSignImage.setImageResource(DrawableRes.ic_network_fox)
                    }

                }).build()
            // The Disposable is kept so the next bind can cancel this request before starting its
            // own.
            logoRequest = imageLoaderFactory.enqueue(imageRequest)

            val shouldDisplaySelectedImage = networkItem.isActive
            selectedImage.visibility = if (shouldDisplaySelectedImage) View.VISIBLE else View.GONE

            // Only the background view takes clicks, and the listener is replaced on each bind so
            // it reports the item now shown; instrumentation is recorded before the callback runs.
            callSignBg.setOnClickListener { view ->
                ViewInstrumentation.onViewClick(view)
                onClick.invoke(networkItem)
            }

        }

    }

    object NetworkDiffCallback : DiffUtil.ItemCallback<EpgChannelsNetworkItem>() {

        override fun areContentsTheSame(oldItem: EpgChannelsNetworkItem, newItem: EpgChannelsNetworkItem): Boolean = oldItem == newItem

        /**
         * Identity needs call sign, logo URL and guide id all equal, so a changed URL makes
         * DiffUtil treat the row as removed and inserted; contents use equals, so any difference
         * it reports rebinds the row in place.
         */
        override fun areItemsTheSame(oldItem: EpgChannelsNetworkItem, newItem: EpgChannelsNetworkItem): Boolean =
            oldItem.callSign == newItem.callSign &&
                    oldItem.callSignUrl == newItem.callSignUrl &&
                    oldItem.networkGuideId == newItem.networkGuideId

    }

}
