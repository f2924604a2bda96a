/*
 * Shows one provider by name and reports a tap to the listener with that provider. bind stores the
 * provider, sets the text through ViewInstrumentation and attaches the click handler.
 */
package app.activation2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import app.providers.ProviderClickListener
import app.resources13.ResourceIds
import app.ui.instrumentation.ViewInstrumentation

internal class WhitelistProviderViewHolder(itemView: View, private val listener: ProviderClickListener) : RecyclerView.ViewHolder(itemView) {

    private val nameView: TextView = itemView.findViewById(ResourceIds.textViewWhitelistProvider)

    private var provider: Provider? = null

    private fun onItemClick(holder: WhitelistProviderViewHolder, view: View) {
        ViewInstrumentation.onViewClick(view)
        holder.onActionClick()
    }

    fun onActionClick() {
        // Passes the provider from the latest bind, or null if bind has not run.
        listener.onProviderSelected(provider)
    }

    fun bind(provider: Provider) {
        this.provider = provider
        ViewInstrumentation.setTextCharSequence(nameView, provider.name)
        // Setting it again on each bind replaces the handler left on the recycled view.
        itemView.setOnClickListener { view -> onItemClick(this, view) }
    }
}
