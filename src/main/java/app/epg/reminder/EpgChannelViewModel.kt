/*
 * Drives an EPG channel list: it loads the live feed, picks a starting channel, and turns channel
 * selections into playback requests or playback-property events. Each feed emission first passes
 * through updateCurrentItem, which chooses a channel and requests linear playback, and is then
 * wrapped and shared. User picks enter through setCallSign, are matched against the latest list in
 * currentChannelFlow, and reach updateSelectedItem with the Default type, which fetches playback
 * properties and emits them on channelEvents. Both paths end by publishing the chosen call sign on
 * callSign and storing it through the last-selected use case.
 */
package app.epg.reminder

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.epg.custom.ListingItem
import com.privoza.delta.epg.custom.hasValidSchedule
import app.epg.items.ChannelItem
import app.epg.items.ListingFeedItem
import app.flow.exec.UseCase
import ko.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import m00.GetLiveFeedUseCase
import app.playback2.EpgVideoPlaybackSelectionType
import app.playback2.isLinear
import app.click.ListingsNavigationMetricsFacade
import app.click.VideoSource
import playback.session.PlaybackRequest
import playback.session.Video
import playback.session.VideoSessionInteractor
import playback.session.fromListingVideoItem
import zj.ContentType
import zo.CallSign
import zo.CallSign.ChannelIdConstants
import zo.validOrNull

class EpgChannelViewModel(
    private val getLiveFeedUseCase: dagger.Lazy<GetLiveFeedUseCase>,
    private val refreshTokenUseCase: dagger.Lazy<UseCase<Unit, *>>,
    private val navigationMetricsFacade: dagger.Lazy<ListingsNavigationMetricsFacade>,
    private val videoSessionInteractor: dagger.Lazy<VideoSessionInteractor>,
    private val getLastSelectedChannelUseCase: dagger.Lazy<UseCase<Unit, Outcome<CallSign>>>,
    private val updateLastSelectedChannelUseCase: dagger.Lazy<UseCase<CallSign, *>>,
    private val getPlaybackPropertiesUseCase: dagger.Lazy<UseCase<String, Outcome<ListingFeedItem>>>
) : ViewModel() {

    /**
     * Call sign requested through setCallSign, kept apart from callSign, which holds the channel
     * actually selected after playback handling.
     */
    private val selectedCallSign: MutableStateFlow<CallSign> = MutableStateFlow(ChannelIdConstants)
    /**
     * Shared flow: the live feed use case and updateCurrentItem run once for all collectors, and
     * the latest list is replayed to each new subscriber of getChannelItems.
     */
    private val channelItems: Flow<List<ChannelItem>> = getLiveFeedUseCase.get().invoke(Unit)
        .mapNotNull { (it as? Outcome.Success)?.data }
        .onEach(::updateCurrentItem)
        .map { wrapItems(it) }
        .shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)
    /**
     * Emits the list entry whose call sign equals the requested one, or null when none matches.
     * Empty lists are dropped, so they never produce null, and distinctUntilChangedBy stops a new
     * feed list with the same match from selecting the channel again.
     */
    private val currentChannelFlow: Flow<ChannelItem?> = channelItems
        .map { it.filterIsInstance<ChannelItem>() }
        .filter { it.isNotEmpty() }
        .combine(selectedCallSign) { items, selected ->
            items.firstOrNull { it.item.callSign == selected }
        }
        .distinctUntilChangedBy { it?.item?.callSign }
    /**
     * Call sign of the channel last passed to updateSelectedItem, whether it came from the feed or
     * from a user pick; updateCurrentItem checks it first when it chooses a channel after a feed
     * refresh.
     */
    private val callSign: MutableStateFlow<CallSign> = MutableStateFlow(ChannelIdConstants)
    /**
     * Has no replay and no buffer: emit waits for the current subscribers, and when there are none
     * the event is dropped.
     */
    private val channelEvents: MutableSharedFlow<ListingFeedItem> = MutableSharedFlow()
    private val channelEventsFlow: SharedFlow<ListingFeedItem> = channelEvents.asSharedFlow()
    /**
     * Set from outside through setPaused; while it is true, linear selections skip metrics, token
     * refresh and playback.
     */
    private var paused = false

    /**
     * Must stay after the property declarations, because observeCurrentChannel reads
     * currentChannelFlow. Its collection is also the first subscriber, so it starts the lazily
     * shared feed.
     */
    init {
        observeCurrentChannel()
    }

    fun getChannelItems(): Flow<List<ChannelItem>> = channelItems
    fun getChannelEventsFlow(): SharedFlow<ListingFeedItem> = channelEventsFlow
    fun getCallSignFlow(): StateFlow<CallSign> = callSign.asStateFlow()

    private fun createPlaybackRequest(type: EpgVideoPlaybackSelectionType): PlaybackRequest = PlaybackRequest(
        contentType = ContentType.EPG,
        isLive = type.isLinear()
    )

    private fun observeCurrentChannel() {
        viewModelScope.launch {
            currentChannelFlow
                .filterNotNull()
                .map { it.item }
                .collectLatest(::updateSelectedItem)
        }
    }

    fun setPaused(value: Boolean) {
        paused = value
    }

    private suspend fun resumeListingItemSelected(item: ListingItem?, selectionType: EpgVideoPlaybackSelectionType) {
        item ?: return
        // A paused linear selection returns before any side effect, but updateSelectedItem still
        // publishes and stores its call sign.
        if (selectionType == EpgVideoPlaybackSelectionType.Linear && paused) {
            return
        }
        navigationMetricsFacade.get().trackVideoPlayCta(fromListingVideoItem(item.videoItem).toMetadata())
        refreshTokenUseCase.get().invoke(Unit)
        if (selectionType == EpgVideoPlaybackSelectionType.Linear) {
            videoSessionInteractor.get().requestPlayback(
                fromListingVideoItem(item.videoItem),
                createPlaybackRequest(selectionType)
            )
        } else if (selectionType == EpgVideoPlaybackSelectionType.Default) {
            // A failed lookup ends the method without emitting, so subscribers get nothing for
            // that pick.
            val playbackProperties = when (val result = getPlaybackPropertiesUseCase.get().invoke(item.itemId)) {
                is Outcome.Failure -> null
                is Outcome.Success -> result.data
            } ?: return
            channelEvents.emit(playbackProperties)
        }
    }

    private suspend fun updateCurrentItem(items: List<ListingItem>) {
        if (items.isEmpty()) return
        val lastSelected = when (val result = getLastSelectedChannelUseCase.get().invoke(Unit)) {
            is Outcome.Failure -> null
            is Outcome.Success -> result.data
        }

        // Prefer the current call sign, then the stored one, then the first scheduled channel.
        val callSignToFind = callSign.value.validOrNull()
            ?: lastSelected?.validOrNull()
            ?: items.findFirstCallSign()

        // If no item carries the chosen call sign, the last list item is used. For example, a
        // stored call sign for a channel that is missing from the new feed selects the final
        // entry, not the first.
        val item = items.find { item -> item.callSign == callSignToFind }
            ?: items.last()
        // Feed-driven selection uses Linear, so it requests playback directly instead of emitting
        // properties.
        updateSelectedItem(item, EpgVideoPlaybackSelectionType.Linear)
    }

    private suspend fun updateSelectedItem(
        item: ListingItem,
        selectionType: EpgVideoPlaybackSelectionType = EpgVideoPlaybackSelectionType.Default
    ) {
        // Playback handling runs before the call sign is published, so callSign observers see the
        // change only after playback is requested or properties are emitted.
        resumeListingItemSelected(item, selectionType)
        callSign.emit(item.callSign)
        updateLastSelectedChannelUseCase.get().invoke(item.callSign)
    }

    fun setCallSign(callSign: CallSign) {
        viewModelScope.launch {
            // MutableStateFlow ignores a value equal to its current one, so picking the same call
            // sign again triggers nothing.
            selectedCallSign.emit(callSign)
        }
    }

    companion object {
        /**
         * Spreads the key/value pairs returned by values() into a Bundle.
         */
        fun ListingFeedItem.toBundle(): Bundle = bundleOf(*values().toList().toTypedArray())

        fun Video.toMetadata(): VideoSource.FieldsSource = VideoSource.FieldsSource(
            id,
            title,
            seriesName
        )

        fun wrapItems(data: List<ListingItem>): List<ChannelItem> = data.map {
            ChannelItem(it)
        }

        /**
         * Falls back to ChannelIdConstants when no item has a valid schedule; updateCurrentItem
         * then uses the last item unless an item carries that call sign.
         */
        private fun List<ListingItem>.findFirstCallSign(): CallSign =
            firstOrNull { it.hasValidSchedule() }?.callSign ?: ChannelIdConstants
    }
}
