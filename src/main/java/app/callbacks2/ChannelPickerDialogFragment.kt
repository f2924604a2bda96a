/*
 * Shows a full-screen dialog that lists channels and reports the one the user taps. newInstance
 * packs the selected call sign and the channel list into the arguments Bundle. onViewCreated reads
 * them back and builds a ChannelAdapter, whose rows send the tapped call sign to the parent
 * fragment's ValueListener. A row click and the close button both end in refresh, which dismisses
 * the dialog, so the fragment is handed down to the adapter and row holders as a Refreshable.
 */
package app.callbacks2

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.epg.items.ChannelName
import app.epg.reminder.EpgReminderViewModel
import app.epg3.DividerItemDecoration
import app.resources15.DrawableRes
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import kotlinx.parcelize.Parcelize

class ChannelPickerDialogFragment : DialogFragment(), Refreshable {

    /**
     * This is read from parentFragment on every access, so the dialog must be shown as a child of
     * a fragment that implements ValueListener, or the cast throws.
     */
    private val channelSelectionListener: ValueListener
        get() {
            return parentFragment as ValueListener
        }
    companion object {

        /**
         * This is the only path that fills the arguments onViewCreated needs; a fragment created
         * directly has none, and the !! reads there throw.
         */
        fun newInstance(channelSelectionData: EpgReminderViewModel.ChannelSelectionData): ChannelPickerDialogFragment {
            val strings = ChannelPickerDialogFragment()
            val args = Bundle()
            args.putString(
                "extra_selected_channel",
                channelSelectionData.selectedChanel.callSign
            )
            args.putParcelableArray(
                "extra_channel_names",
                toChannelExtras(channelSelectionData.channels)
            )
            strings.arguments = args
            return strings
        }

        /**
         * Copies each ChannelName's call sign and network name into a Parcelable ChannelNameExtra,
         * in list order, so the list can be stored in a Bundle.
         */
        private fun toChannelExtras(channels: List<ChannelName>): Array<ChannelNameExtra> {
            return channels.map {
                ChannelNameExtra(
                    networkCallSign = it.networkCallSign,
                    it.networkName
                )
            }.toTypedArray()
        }
    }

    /**
     * Reached from the close button and, through the adapter, after each row selection.
     */
    override fun refresh() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Requested here because a window feature has to be requested before the dialog's content
        // is set.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutIds.channel_filter_select_screen, container, true)
    }


    override fun onStart() {
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()

        val dialog: Dialog? = dialog
        if (dialog != null) {
            // Applied after super.onStart, once the dialog's window is shown, so the dialog fills
            // the screen on an opaque black background.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val selectedChannel = requireArguments().getString("extra_selected_channel")!!
        val channels = requireArguments().getParcelableArray("extra_channel_names")!!
        // The unchecked cast holds because newInstance puts only ChannelNameExtra values into this
        // array.
        @Suppress("UNCHECKED_CAST") val channelNames =
            channels.toList() as List<ChannelNameExtra>
        val channelList = view.findViewById<RecyclerView>(ViewIds.rv_channel_filter_list)
        // The listener getter runs once here, so the parent fragment must already implement
        // ValueListener when the view is created.
        channelList.adapter = ChannelAdapter(
            selectedChannel, channelNames,
            channelSelectionListener,
            this
        )
        channelList.layoutManager = LinearLayoutManager(requireContext())
        channelList.addItemDecoration(
            DividerItemDecoration(
                channelList.context, DrawableRes.divider
            )
        )
        val channelCancel = view.findViewById<ImageView>(ViewIds.channel_filter_dialog_close)
        channelCancel.setOnClickListener {
            ViewInstrumentation.onViewClick(it)
            refresh()
        }
    }

    /**
     * Parcelable so the channel names can travel in the fragment's arguments Bundle.
     */
    @Parcelize data class ChannelNameExtra(
        val networkCallSign: String,
        val networkName: String
    ) : Parcelable

    class ChannelAdapter(
        private val selectedChannel: String,
        private val channels: List<ChannelNameExtra>,
        private val channelSelectionListener: ValueListener,
        private val dismissable: Refreshable
    ) : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>(), Refreshable {
        /**
         * Forwards to the owning fragment, whose refresh dismisses the dialog.
         */
        override fun refresh() {
            dismissable.refresh()
        }

        override fun getItemCount(): Int {
            return channels.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.channel_filter_drop_down_item, parent, false)
            return ChannelViewHolder(view, channelSelectionListener, this)
        }

        override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
            val channel = channels[position]
            // A row whose call sign equals the selected one is drawn at 1f, and every other row is
            // dimmed to 0.25f. Two rows that share the selected call sign would both be fully
            // opaque.
            val alpha = if (selectedChannel != channel.networkCallSign) 0.25f else 1f
            holder.bind(
                channel,
                alpha
            )
        }

        class ChannelViewHolder(
            view: View,
            private val listener: ValueListener,
            private val dismissable: Refreshable
        ) : RecyclerView.ViewHolder(view) {
            private val channelNameView: TextView =
                view.findViewById(ViewIds.channel_filter_dropdown_item)

            fun bind(
                channel: ChannelNameExtra,
                alpha: Float
            ) {
                channelNameView.alpha = alpha
                ViewInstrumentation.setTextCharSequence(channelNameView, channel.networkName)
                // Each bind replaces the recycled view's listener. The tapped call sign is
                // delivered to the listener first, and only then is the dialog asked to dismiss.
                itemView.setOnClickListener {
                    ViewInstrumentation.onViewClick(it)
                    listener.onValue(channel.networkCallSign)
                    dismissable.refresh()
                }
            }
        }
    }
}
