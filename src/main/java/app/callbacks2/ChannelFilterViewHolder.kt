/*
 * Binds a channel picker item to a recycler row by showing its network name and sending taps on
 * the row to the callback given at construction.
 */
package app.callbacks2

import android.view.View
import android.widget.TextView
import app.epg.items.ChannelPickerItemViewModel
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import recycler.ViewModelHolder

internal class ChannelFilterViewHolder(itemView: View, private val onClickChannelPicker:() -> Unit) : ViewModelHolder(itemView) {
    /**
     * Looked up once per holder, so each bind reuses this view instead of searching the row again.
     */
    private val channelFilterView: TextView = itemView.findViewById(ViewIds.channel_filter)

    /**
     * The adapter must bind only ChannelPickerItemViewModel here; any other type throws
     * ClassCastException.
     */
    override fun onBind(viewModel: Any) {
        bindViewModel(viewModel as ChannelPickerItemViewModel)
    }

    fun bindViewModel(viewModel: ChannelPickerItemViewModel) {
        // Replaces any earlier listener on every bind; each tap is reported to ViewInstrumentation
        // before the callback runs.
        channelFilterView.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            onClickChannelPicker()
        }
        ViewInstrumentation.setTextCharSequence(channelFilterView, viewModel.networkName)
    }
}
