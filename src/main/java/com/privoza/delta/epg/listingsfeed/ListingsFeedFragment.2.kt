package com.privoza.delta.epg.listingsfeed

import android.content.Context
import androidx.recyclerview.widget.r_2
import com.privoza.delta.epg.custom.ListingItem
import epgitems.DownloadState
import app.playback2.EpgVideoPlaybackSelectionType
import app.playback2.EpgViewModel
import app.epg.reminder.EpgChannelViewModel
import app.epg.reminder.EpgReminderViewModel

/**
 * Wires feed callbacks to the EPG and reminder view models; epgViewModel must be assigned before
 * selectionPublisher runs, or the lateinit access throws.
 */
class ListingsFeedFragment {

    private lateinit var epgViewModel: EpgViewModel

    // Publishes each emitted listing as the current playback selection.
    private val selectionPublisher: suspend (DownloadState) -> Unit = { item ->
        epgViewModel.publishSelection(EpgChannelViewModel.toChannelItem(item), EpgVideoPlaybackSelectionType.Default)
    }

    /**
     * Returns a bound reference, so each call yields a listener that invokes handleItemClick on
     * this instance.
     */
    private fun itemClickListener(): (ListingItem) -> Unit = ::handleItemClick

    /**
     * The listener is bound to the given view model, so toggles go to that instance even if
     * another is used later.
     */
    private fun reminderToggleListener(reminderViewModel: EpgReminderViewModel): (ListingItem) -> Unit =
        reminderViewModel::toggleReminder

    private fun channelPickerListener(reminderViewModel: EpgReminderViewModel): () -> Unit =
        reminderViewModel::onChannelPickerClicked

    /**
     * Clicks routed through itemClickListener currently have no effect.
     */
    private fun handleItemClick(item: ListingItem) {
    }

    class FeedLayoutManager(context: Context) : r_2(context) {

        // Aligns the target view with the start edge of the list.
        override fun B(): Int = -1
    }
}
