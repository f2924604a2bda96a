/*
 * Shows one text row that, when tapped, is recorded by ViewInstrumentation and then reported to
 * the optional listener as a sign-in action.
 */
package app.activation2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.providers.ProviderClickListener
import app.resources13.ResourceIds
import app.ui.instrumentation.ViewInstrumentation

internal class ProviderTextViewHolder(itemView: View, private val listener: ProviderClickListener?) : RecyclerView.ViewHolder(itemView) {

    private var textView: TextView = itemView.findViewById(ResourceIds.textViewProviderText)

    init {
        itemView.setOnClickListener { view -> onItemClick(this, view) }
    }

    private fun onItemClick(holder: ProviderTextViewHolder, view: View) {
        ViewInstrumentation.onViewClick(view)
        holder.onActionClick()
    }

    /**
     * Public, so callers can trigger the sign-in action without a tap; with a null listener it
     * does nothing.
     */
    fun onActionClick() {
        listener?.onSignInClicked()
    }

    fun setText(text: String?) = ViewInstrumentation.setTextCharSequence(textView, text)
}
