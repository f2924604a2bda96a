/*
 * Binds one provider row: a tap forwards the provider to the selection listener, and the
 * provider's secondary logo is loaded into the image view through Coil.
 */
package app.zenralix

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.zenralix.MvpdSsoProviderSelectionFragment.MvpdSsoProviderSelectionListener
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.briveria.foxnation.R
import coil.Coil
import coil.request.ImageRequest

class ProviderSelectionViewHolder(private val view: View, private val listener: MvpdSsoProviderSelectionListener?) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once when the holder is built and reused on every bind.
     */
    private val selectableContainer = view.findViewById<View>(R.id.mvpd_sso_provider_selection_selectable_container)
    private val providerLogoImageView = view.findViewById<ImageView>(R.id.mvpd_sso_provider_selection_selectable_image)

    fun bind(provider: MvpdProvider?) {
        // Reset on every bind, so a recycled row reports the provider it currently shows.
        selectableContainer.setOnClickListener {
            notifySelected(provider)
        }

        // First logo whose type equals "secondary" ignoring case; with no match or a null provider
        // the request falls back to an empty URL.
        val secondaryLogoUrl = provider?.logoUrls?.firstOrNull {
            it.logoType.lowercase() == "secondary"
        }?.url ?: ""
        val request = ImageRequest.Builder(providerLogoImageView.context)
            .data(secondaryLogoUrl)
            .target(providerLogoImageView)
            .build()
        Coil.imageLoader(providerLogoImageView.context)
            .enqueue(request)
    }

    /**
     * A null provider or null listener makes the tap do nothing.
     */
    private fun notifySelected(provider: MvpdProvider?) {
        if (provider != null) {
            listener?.onProviderSelected(provider)
        }
    }
}
