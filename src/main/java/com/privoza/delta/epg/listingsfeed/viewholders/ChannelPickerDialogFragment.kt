/*
 * Shows a full-screen list of channels from the shared listings view model and lets the user pick
 * one to filter the feed by. The fragment takes its ListingsFeedViewModel from its parent fragment
 * in onCreate, so it must be shown through a fragment manager whose host fragment implements
 * ListingsFeedViewModelOwner. The nested adapter reads the channel list and the current network
 * from the view model's LiveData values at bind time and dims every channel except the current
 * one. Tapping a row stores the chosen call sign, filters the listings by it and closes the
 * dialog. The close request goes from the holder to the adapter to the fragment through
 * Dismissable.
 */
package com.privoza.delta.epg.listingsfeed.viewholders

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.listingsfeed.EpgDividerItemDecoration
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModelOwner

class ChannelPickerDialogFragment : DialogFragment(),Dismissable {
    lateinit var viewModel: ListingsFeedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws when there is no parent fragment, and a parent without
        // ListingsFeedViewModelOwner produces the IllegalArgumentException, so both cases fail at
        // creation rather than when the list binds.
        viewModel = (requireParentFragment() as? ListingsFeedViewModelOwner)?.listingsFeedViewModel
                ?: throw IllegalArgumentException("Parent must implement ListingsFeedViewModelOwner")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.channel_filter_select_screen,container,true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = view.findViewById<RecyclerView>(R.id.rv_channel_filter_list)
        // The fragment is passed as the Dismissable so that a row tap can close the dialog.
        rv.adapter = MultiChannelSelectionAdapter(viewModel,
            this)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.addItemDecoration(EpgDividerItemDecoration(rv.context, R.drawable.divider))
        view.findViewById<ImageView>(R.id.channel_filter_dialog_close).setOnClickListener {
            onDismissDialog()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature only takes effect if it is requested before content is added, so the
        // title bar is removed as soon as the dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Size and background are applied in onStart, once the dialog and its window exist, so the
        // dialog fills the screen on black.
        dialog?.apply {
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawable(
                ColorDrawable(Color.BLACK)
            )
        }
    }

    class MultiChannelSelectionAdapter(private val viewModel: ListingsFeedViewModel,private val dismissable: Dismissable):RecyclerView.Adapter<MultiChannelSelectionAdapter.ChannelSelectorViewHolder>(),Dismissable{

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelSelectorViewHolder {
            return ChannelSelectorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.channel_filter_drop_down_item,parent,false)
            ,viewModel,this)
        }

        override fun onBindViewHolder(holder: ChannelSelectorViewHolder, position: Int) {
            // This reads the current LiveData value rather than observing it, so each row reflects
            // the list as it stands when bound, and position indexes straight into that list.
            var channels = viewModel.upcomingChannels().value
            val channel = channels?.get(position)
            holder.textView.text = channel?.networkName
            val network = viewModel.currentNetwork().value
            // A missing channel compares as the empty string. For example, if the current network
            // is "ABC", a row with call sign "XYZ" is drawn at 25% opacity and the "ABC" row at
            // full opacity.
            if(network != (channel?.networkCallSign ?: "")){
                holder.textView.alpha = 0.25f
            }else{
                holder.textView.alpha = 1f
            }
        }

        override fun getItemCount(): Int {
            // There are zero rows while the channel list has no value.
            return viewModel.upcomingChannels().value?.size ?: 0
        }

        /**
         * Forwards the holder's request to the fragment, which calls dismiss.
         */
        override fun onDismissDialog() {
            dismissable.onDismissDialog()
        }

        class ChannelSelectorViewHolder(view:View,val viewModel: ListingsFeedViewModel,val dismissable:Dismissable):RecyclerView.ViewHolder(view), View.OnClickListener {
            val textView: TextView
            init {
                textView = view.findViewById(R.id.channel_filter_dropdown_item)
                view.setOnClickListener(this)
            }
            override fun onClick(v: View?) {
                var channels = viewModel.upcomingChannels().value
                // If the list or the channel at this position is absent, the call sign is empty,
                // and that empty string is then stored and used as the filter.
                val network = channels?.get(adapterPosition)?.networkCallSign ?:""
                // The same call sign is first stored as the current network and then passed to the
                // listing filter, and the dialog closes only after both.
                viewModel.setCurrentNetwork(network)
                viewModel.filterUpcomingListings(network)
                dismissable.onDismissDialog()
            }
        }

    }

    companion object {
        /**
         * Takes no arguments, because the view model comes from the parent fragment in onCreate.
         */
        fun newInstance():ChannelPickerDialogFragment{
            return ChannelPickerDialogFragment()
        }
    }

    override fun onDismissDialog() {
        this.dismiss()
    }
}
