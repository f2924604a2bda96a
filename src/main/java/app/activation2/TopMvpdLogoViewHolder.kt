/*
 * Shows one provider as a logo and reports a tap to the listener with that provider. bind must run
 * first: it stores the provider, starts an asynchronous Coil load of the logo into the image view,
 * and attaches the click handler.
 */
package app.activation2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import app.providers.ProviderClickListener
import app.resources13.ResourceIds
import app.ui.instrumentation.ViewInstrumentation
import coil.request.ImageRequest

internal class TopMvpdLogoViewHolder(itemView: View, private val listener: ProviderClickListener) : RecyclerView.ViewHolder(itemView) {

    private val logoView: ImageView = itemView.findViewById(ResourceIds.imageViewTopMvpdLogo)

    private var provider: Provider? = null

    private fun onItemClick(holder: TopMvpdLogoViewHolder, view: View) {
        ViewInstrumentation.onViewClick(view)
        holder.onActionClick()
    }

    fun onActionClick() {
        // Passes the provider stored by the latest bind; before any bind it is null.
        listener.onProviderSelected(provider)
    }

    fun bind(provider: Provider, logoUrl: String?) {
        timber.log.Timber.v("logoUrl: %s", logoUrl)
        this.provider = provider
        val imageLoader = coil.Coil.imageLoader(logoView.context)
        val request = ImageRequest.Builder(logoView.context)
            .data(logoUrl)
            .target(logoView)
            .build()
        imageLoader.enqueue(request)
        itemView.setOnClickListener { view -> onItemClick(this, view) }
        // The tag is rebuilt on every bind, so it always names the current provider.
        itemView.tag = "tvProviderPickerScreen_tvProviderItem_${provider.adobePassId}"
    }
}
