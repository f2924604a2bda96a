/*
 * Drives a reminder screen that shows upcoming programs for one channel at a time. The selected
 * call sign lives in a state flow, and each new Filled value restarts the program stream,
 * cancelling the previous channel's collection. The channel list is fetched again from its use
 * case whenever it is needed: to seed the first channel, build the picker and match selections.
 * Each program emission becomes a picker entry followed by optional today and later sections.
 * Listing clicks become play events, and reminder toggles log an add or remove metric before
 * calling the toggle use case.
 */
package app.epg.reminder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.text2.CallSign
import app.text2.CallSignParser
import app.epg.items.ChannelItem
import app.epg.items.ChannelName
import app.epg.items.ChannelPickerItem
import app.epg.items.Clock2
import app.epg.items.DateHeadingItem
import app.epg.program.ProgramFeedProvider
import app.epg3.StreamId
import app.flow.exec.SwitchContextExecutor
import app.metrics.ChangeNotificationsStatusData
import app.metrics.PageSource
import app.resources15.StringResources
import com.privoza.delta.entity.Data as Result
import com.privoza.delta.common.StringProvider
import com.privoza.delta.epg.custom.ListingItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import livedata.Event2
import dagger.Lazy
import java.util.Calendar
import notifications.SubscriptionTracker

class EpgReminderViewModel(
    private val dateProvider: Lazy<Clock2>,
    private val getEpgUpComingUseCase: Lazy<ProgramFeedProvider>,
    private val getChannelListUseCase: Lazy<SwitchContextExecutor<Unit, List<ChannelName>>>,
    private val toggleReminderUseCase: Lazy<SwitchContextExecutor<String, *>>,
    private val notificationStatusMetricsFacade: Lazy<SubscriptionTracker>,
    private val stringProvider: Lazy<StringProvider>,
) : ViewModel() {

    /**
     * These shared flows have no replay, so an emission made while nothing collects is dropped.
     */
    private val channelSelectionFlow = MutableSharedFlow<ChannelSelectionData>()
    /**
     * A StateFlow skips a value equal to its current one, so selecting the channel already chosen
     * does not reload programs.
     */
    private val selectedChannelIdFlow = MutableStateFlow<CallSign>(CallSign.ChannelIdConstants.DEFAULT)
    private val listingClickFlow = MutableSharedFlow<Event2<StreamId>>()

    val channelSelectionShared: SharedFlow<ChannelSelectionData> = channelSelectionFlow.asSharedFlow()
    /**
     * Collectors still receive the current value on subscribe, because the read-only view keeps
     * the state flow's replay of one.
     */
    val selectedChannelIdShared: SharedFlow<CallSign> = selectedChannelIdFlow.asSharedFlow()
    val programsFlow: Flow<List<ChannelItem>>
    val listingClickShared: SharedFlow<Event2<StreamId>> = listingClickFlow.asSharedFlow()

    init {
        // Only Filled call signs pass, so the initial DEFAULT value of selectedChannelIdFlow never
        // triggers a program load; onStart seeds the first channel of a successful list instead.
        val chosenChannelFlow = selectedChannelIdShared
            .filter { it is CallSign.Filled }
            .onStart {
                (getChannelListUseCase.get().execute(Unit) as? Result.Success<List<ChannelName>>)?.let {
                    // A successful but empty channel list seeds no channel.
                    if (it.data.isNotEmpty()) emit(it.data.firstChannelIdOf())
                }
            }
        // transformLatest cancels the running program collection when a new call sign arrives, so
        // only the latest channel's listings reach the UI.
        programsFlow = chosenChannelFlow.transformLatest { channel ->
            emitAll(createProgramFlow(channel))
        }
    }

    fun refreshChannelSelection() {
        viewModelScope.launch {
            (getChannelListUseCase.get().execute(Unit) as? Result.Success<List<ChannelName>>)?.let {
                // selectedChanel is the state flow's current value, which stays DEFAULT until
                // selectChannel succeeds at least once.
                channelSelectionFlow.emit(
                    ChannelSelectionData(
                        selectedChanel = selectedChannelIdFlow.value,
                        channels = it.data,
                    ),
                )
            }
        }
    }

    fun selectChannel(networkCallSign: String) {
        viewModelScope.launch {
            (getChannelListUseCase.get().execute(Unit) as? Result.Success<List<ChannelName>>)?.let { channelResult ->
                channelResult.data.find {
                    // The match is on the raw string, and a failed list or an unknown call sign
                    // leaves the selection unchanged.
                    it.networkCallSign == networkCallSign
                }?.let {
                    selectedChannelIdFlow.emit(CallSignParser.parse(it.networkCallSign))
                }
            }
        }
    }

    fun onListingClicked(item: ListingItem) {
        viewModelScope.launch {
            listingClickFlow.emit(item.createPlayRequest())
        }
    }

    fun toggleReminder(item: ListingItem) {
        viewModelScope.launch {
            val notificationData =
                ChangeNotificationsStatusData(PageSource.FNDC, item.showCode)
            // The metric follows the state before the toggle: an item that already has a reminder
            // is logged as removed.
            if (item.hasReminder) notificationStatusMetricsFacade.get().onSubscriptionRemoved(notificationData) else notificationStatusMetricsFacade.get()
                .onSubscriptionAdded(notificationData)
            // The toggle runs after the metric call, and its result is not inspected.
            toggleReminderUseCase.get().execute(item.showCode)
        }
    }

    /**
     * mapNotNull drops non-success results, so the UI keeps the last list it received.
     */
    private suspend fun createProgramFlow(callSign: CallSign): Flow<List<ChannelItem>> =
        getEpgUpComingUseCase.get()
            .programsFor(callSign)
            .mapNotNull { (it as? Result.Success)?.data }
            .map { new ->
                new.toChannelItems(callSign)
            }

    /**
     * The channel list is fetched on every program emission to label the picker entry. If that
     * fetch fails, no picker entry is added.
     */
    private suspend fun List<ListingItem>.toChannelItems(callSign: CallSign): List<ChannelItem> {
        val localDateList = mutableListOf<ChannelItem>()

        // The picker entry falls back to the requested call sign when the channel list lacks it
        (getChannelListUseCase.get().execute(Unit) as? Result.Success<List<ChannelName>>)?.let { channelResult ->
            val channel = channelResult.data.find { CallSignParser.parse(it.networkCallSign) == callSign }
            if (channel == null) localDateList.add(ChannelPickerItem(callSign, callSign.value)) else localDateList.add(
                ChannelPickerItem(
                    callSign = CallSignParser.parse(channel.networkCallSign),
                    networkName = channel.networkName,
                ),
            )
        }

        // With no listings, only the picker entry is returned, and the list is empty if the
        // channel fetch failed too.
        if (isEmpty()) {
            return localDateList
        }

        // For example, at 14:30 a listing starting at 20:00 goes under today and one at 01:00 the
        // next day goes under the second heading.
        val (todaysListings, laterListings) = splitByDay(dateProvider.get())
        if (todaysListings.isNotEmpty()) {
            localDateList.add(DateHeadingItem(stringProvider.get().getString(StringResources.daytime_label_today)))
            localDateList.addAll(ChannelItemMapper.map(todaysListings))
        }

        if (laterListings.isNotEmpty()) {
            // Every listing after today falls under this single heading, however far ahead it
            // starts.
            localDateList.add(DateHeadingItem(stringProvider.get().getString(StringResources.daytime_label_label_tomorrow)))
            localDateList.addAll(ChannelItemMapper.map(laterListings))
        }

        return localDateList
    }

    /**
     * Carries the selection with the full channel list so the picker can mark the current entry.
     */
    data class ChannelSelectionData(val selectedChanel: CallSign, val channels: List<ChannelName>)
    companion object {
        /**
         * The play event wraps the listing's seriesScreenUrl as its stream id.
         */
        private fun ListingItem.createPlayRequest() = Event2(StreamId(seriesScreenUrl))

        /**
         * first() throws on an empty list, which is why the onStart caller checks isNotEmpty
         * first.
         */
        fun List<ChannelName>.firstChannelIdOf() = CallSignParser.parse(first().networkCallSign)

        fun List<ListingItem>.splitByDay(dateProvider: Clock2): Pair<List<ListingItem>, List<ListingItem>> {
            val todayList = mutableListOf<ListingItem>()
            val laterList = mutableListOf<ListingItem>()
            // The hour, minute, second and millisecond fields are set on the calendar from Clock2,
            // so the cut-off is the last millisecond of that calendar's day.
            val endOfDay = dateProvider.calendar.apply {
                this[Calendar.HOUR_OF_DAY] = 23
                this[Calendar.MINUTE] = 59
                this[Calendar.SECOND] = 59
                this[Calendar.MILLISECOND] = 999
            }.time
            forEach {
                // A listing counts as today when its start is at or before 23:59:59.999 of the
                // current day; every later start goes to the second list, so only two groups
                // ever exist.
                if (it.startDate <= endOfDay) todayList.add(it) else laterList.add(it)
            }
            return todayList to laterList
        }
    }
}
