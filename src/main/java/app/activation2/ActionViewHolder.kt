/*
 * Wraps a list row whose tap is recorded by ViewInstrumentation and then reported to the listener
 * as a back action.
 */
package app.activation2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.providers.ProviderClickListener
import app.ui.instrumentation.ViewInstrumentation

internal class ActionViewHolder(itemView: View, private val listener: ProviderClickListener) : RecyclerView.ViewHolder(itemView) {

    init {
        // Set once at construction, so the handler survives every rebinding of this holder.
        itemView.setOnClickListener { view -> onItemClick(this, view) }
    }

    private fun onItemClick(holder: ActionViewHolder, view: View) {
        ViewInstrumentation.onViewClick(view)
        holder.onActionClick()
    }

    private fun onActionClick() {
        listener.onBackClicked()
    }
}
