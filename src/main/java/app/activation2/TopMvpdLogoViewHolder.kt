package app.activation2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.provider4.Provider
import app.providers.ProviderClickListener
import app.resources13.ResourceIds
import app.ui.instrumentation.ViewInstrumentation
import v5.h_2

internal class TopMvpdLogoViewHolder(itemView: View, private val listener: ProviderClickListener) : RecyclerView.ViewHolder(itemView) {

    private val logoView: ImageView = itemView.findViewById(ResourceIds.imageViewTopMvpdLogo)

    private var provider: Provider? = null

    private fun onItemClick(holder: TopMvpdLogoViewHolder, view: View) {
        ViewInstrumentation.onViewClick(view)
        holder.onActionClick()
    }

    fun onActionClick() {
        listener.onProviderClicked(provider)
    }

    /**
     * A null logoUrl is passed to the request builder unchanged.
     */
    fun bind(provider: Provider, logoUrl: String?) {
        h40.a_2.b.f("logoUrl: %s", logoUrl)
        this.provider = provider
        val imageLoader = j5.a_2.a(logoView.context)
        val request = h_2.a_2(logoView.context)
            .e(logoUrl)
            .q(logoView)
            .b()
        imageLoader.a(request)
        itemView.setOnClickListener { view -> onItemClick(this, view) }
        // Tag built from the provider's id lets each item be found individually, e.g. by UI tests.
        itemView.tag = "tvProviderPickerScreen_tvProviderItem_${provider.adobePassId}"
    }
}
