/*
 * Turns EPG grid items from the item provider into feed rows for a listings screen that shows
 * either all, only live or only upcoming items. On ON_START, observeListings combines three
 * inputs: the chosen ListingsType, the feed items built by generateFeedItems, and the
 * call-sign-to-channel-name map from config. Each combined emission rebuilds the cached lists
 * rawListings, allListings, liveListings and upcomingListings, flags the playing item, may start
 * playback, and then posts the list for the chosen type through updateListings. setCurrentNetwork
 * and filterUpcomingListings change those cached lists in place and repost them without waiting
 * for new data. Every subscription joins one CompositeDisposable, which is cleared on ON_STOP and
 * disposed on ON_DESTROY. The nested factory hands out instances through an injected Provider.
 */
package com.privoza.delta.epg.listingsfeed

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.authentication.torlerio.TorleRioFacade
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.livedata.Event
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.cast
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackSelectionType
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.main.MainViewModel
import app.epg.grid.EpgGridVideoItem
import com.privoza.delta.modeladaptation.epg.getLivePlayabilityState
import com.privoza.delta.modeladaptation.epg.getPlaybackMeta
import com.privoza.delta.modeladaptation.epg.isOnAirNow
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.videoplayer.videosession.Video
import com.privoza.delta.view.badge.DefaultBadge
import com.privoza.delta.view.badge.LiveBadge
import com.privoza.delta.view.badge.source.EpgGridVideoItemBadgeSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * All collaborators are injected; the named boolean multiChannelMode decides in
 * getFeedItemsObservable whether items from every network are kept or only items from one fixed
 * TvNetworkId.
 */
@StabilityInferred(parameters = 0)
class EpgListingsFeedViewModel @Inject constructor(
    private val epgItemProvider: EgpGridVideoItemProvider,
    private val stringProvider: StringProvider,
    private val dateProvider: DateProvider,
    private val dataManager: DataManager,
    private val dcgConfigRepository: DcgConfigRepository,
    private val schedulerProvider: SchedulerProvider,
    private val epgViewModel: EpgViewModel,
    @Named("enableMultiChannelMode") private val multiChannelMode: Boolean,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val notificationStatusMetricsFacade: NotificationStatusMetricsFacade,
    private val mainViewModel: MainViewModel,
    private val torleRioFacade: TorleRioFacade,
    private val featureFlagReader: FeatureFlagReader,
) : ListingsFeedViewModel() {

    /**
     * When true, the combine step still flags the playing item but does not call
     * startVideoPlayback; only setShouldSkipAutoPlay changes it.
     */
    private var shouldSkipAutoPlay = false
    /**
     * Unsectioned copy of the last emitted feed items, kept so filterUpcomingListings can refilter
     * without a new provider emission.
     */
    private val rawListings = arrayListOf<ListingItemViewModel>()
    /**
     * allListings carries the section headings, liveListings only live items, and upcomingListings
     * starts with the channel picker followed by date-headed items.
     */
    private val allListings: ArrayList<FeedItemViewModel> = arrayListOf()
    private val liveListings: ArrayList<FeedItemViewModel> = arrayListOf()
    private val upcomingListings: ArrayList<FeedItemViewModel> = arrayListOf()

    /**
     * Stays None until the first combined emission posts a value computed from the channel list.
     */
    private val channelQuantityState = MutableLiveData<MultiChannelState>(MultiChannelState.None)
    /**
     * The list the screen observes; only the placeholder in observeListings and updateListings
     * write to it.
     */
    private val listings = MutableLiveData<List<FeedItemViewModel>>()
    private val upcomingAlertEvent = MutableLiveData<Event<UpcomingAlert>>()
    private val upcomingDetailNavigation: MutableLiveData<Event<UpcomingDetailNavigation>> = MutableLiveData()
    private val upcomingChannels: MutableLiveData<List<ChannelName>> = MutableLiveData()

    private val disposable = CompositeDisposable()

    /**
     * Created with a default so combineLatest has a type at once and listingsType.value is never
     * null; setListingsType pushes new values.
     */
    private val listingsType = BehaviorSubject.createDefault(ListingsType.ALL)
    private val detailNavigationIsLoading = MutableLiveData(false)
    private val isFeedEmpty = MutableLiveData(false)
    /**
     * An empty value means no network is chosen yet; the combine step then picks the call sign of
     * the first live item.
     */
    private var currentNetwork = MutableLiveData("")
    /**
     * An empty filter shows upcoming items from every channel.
     */
    private var currentChannelFilter = ""

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun observeListings() {
        // The single load-more placeholder is posted only when nothing is shown, so a screen that
        // restarts keeps its old list until new data arrives.
        if (listings.value.isNullOrEmpty()) {
            listings.postValue(listOf(LoadMoreItemViewModel {}))
        }
        val listingItemsObservable = getFeedItemsObservable()
        // combineLatest emits only after all three sources have emitted once; the converted config
        // Single emits a single map, which is then reused with every later type or item emission.
        val channelMapObservable = getChannelMapObservableFromConfig(dcgConfigRepository).toObservable()

        val listingsDisposable = Observables
            .combineLatest(listingsType, listingItemsObservable, channelMapObservable) { type, listingItems, channelMap ->
                // Rebuilds every listing section whenever the type, the feed items or the channel mapping change
                rawListings.clear()
                rawListings.addAll(listingItems)

                // The first emission with no chosen network takes the first live call sign, posts
                // it and uses it locally, since postValue updates currentNetwork later on the main
                // thread.
                val currentlyPlaying = currentNetwork.value.orEmpty()
                val initialCurrentNetworkValue = currentlyPlaying.ifEmpty {
                    val callSign = listingItems.find { item -> item.isLive }?.callSign.orEmpty()
                    currentNetwork.postValue(callSign)
                    callSign
                }


                if (currentChannelFilter == "") {
                    // With no live item, the filter defaults to the first item's call sign; it
                    // stays empty only when the feed is empty.
                    val defaultChannel = if ( initialCurrentNetworkValue == "") { listingItems.firstOrNull()?.callSign.orEmpty() } else initialCurrentNetworkValue
                    currentChannelFilter = defaultChannel
                }

                // An item counts as playing only if it is on the chosen call sign, live and
                // playable; distinctBy then keeps the first item for each itemId.
                val updatedList = listingItems.map { item ->
                    val isPlaying =
                        item.callSign == initialCurrentNetworkValue && item.isLive && item.playabilityState.isPlayable()
                    item.copyWithIsPlaying(isPlaying)
                }.distinctBy { itemViewModel -> itemViewModel.itemId }

                // Playback starts on every rebuild that finds a playing item, including rebuilds
                // caused only by a type change, unless shouldSkipAutoPlay is set.
                updatedList.firstOrNull { itemViewModel -> itemViewModel.isPlaying }?.let { playingItem ->
                    if (!shouldSkipAutoPlay) {
                        epgViewModel.startVideoPlayback(
                            playingItem.videoItem,
                            EpgVideoPlaybackSelectionType.DefaultEpgVideoSelection
                        )
                    }
                }


                allListings.clear()
                // insertSectionHeadings depends on the order of updatedList, because headings go
                // before the first live and the first upcoming item it meets.
                allListings.addAll(insertSectionHeadings(updatedList))

                liveListings.clear()
                liveListings.addAll(updatedList.filter { list -> list.isLive })

                upcomingListings.clear()
                val channelList = createChannelList(channelMap, updatedList)
                // The picker is always the first upcoming entry; filterUpcomingListings relies on
                // this position to keep it.
                upcomingListings.add(ChannelPickerItemViewModel(channelList, this))
                // Uses currentChannelFilter, so a channel chosen earlier through
                // filterUpcomingListings survives later rebuilds.
                val filteredUpcomingListings = updatedList.filter { !it.isLive }.filter {
                    currentChannelFilter == "" || it.callSign == currentChannelFilter
                }
                upcomingListings.addAll(insertDateHeadings(filteredUpcomingListings))
                // Screen-load success is reported on every rebuild, not only the first.
                mainViewModel.onTrackedScreenComplete(ScreenLoadTracker.SelectedScreen.LIVE, false)
                channelQuantityState.postValue(determineChannelQuantity(channelList))
                upcomingChannels.postValue(channelList)
                // Returning the type makes subscribe(::updateListings) publish the list for the
                // currently selected view.
                type
            }.subscribe(::updateListings)

        listingsDisposable.addTo(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun observeReminderList() {
        // Only a successful login triggers a refresh; false emissions are ignored.
        torleRioFacade.loginObservable.subscribe { loginSuccess ->
            if (loginSuccess) {
                requestRefresh()
            }
        }.addTo(disposable)

        // Any reminder change asks for a refresh, so generateFeedItems runs again and rebuilds
        // each item's hasReminder flag.
        remindersInteractor.remindersState.subscribe { requestRefresh() }.addTo(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun requestRefresh() {
        // Also called from the login and reminder subscriptions; new provider data reaches the
        // feed only through the combineLatest set up in observeListings.
        epgItemProvider.requestRefreshEpg(true, 1)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // clear() keeps the composite usable, so the next ON_START can add fresh subscriptions.
        disposable.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After dispose(), any disposable still added to the composite, such as a later series
        // ping, is disposed at once.
        disposable.dispose()
    }

    override fun listingsFeed(): LiveData<List<FeedItemViewModel>> {
        return listings
    }

    override fun upcomingAlertEvent(): LiveData<Event<UpcomingAlert>> {
        return upcomingAlertEvent
    }

    override fun upcomingDetailNavigationEvent(): LiveData<Event<UpcomingDetailNavigation>> {
        return upcomingDetailNavigation
    }

    override fun setListingsType(type: ListingsType) {
        // combineLatest re-emits with its cached items and map, so a type change reruns the whole
        // rebuild lambda, not only updateListings.
        listingsType.onNext(type)
    }

    override fun detailNavigationIsLoading(): LiveData<Boolean> {
        return detailNavigationIsLoading
    }

    override fun isFeedEmpty(): LiveData<Boolean> {
        return isFeedEmpty
    }

    override fun multiChannelState(): LiveData<MultiChannelState> {
        return channelQuantityState
    }

    override fun setShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean) {
        this.shouldSkipAutoPlay = shouldSkipAutoPlay
    }

    override fun currentNetwork(): LiveData<String> {
        return currentNetwork
    }

    override fun setCurrentNetwork(callSign: String) {
        // Uses setValue, so this must run on the main thread; only liveListings is reflagged here,
        // while allListings keeps its flags until the next combined rebuild.
        currentNetwork.value = callSign
        val updatedList = liveListings.map { feedItemViewModel ->
            if (feedItemViewModel is ListingItemViewModel) {
                feedItemViewModel.copyWithIsPlaying(feedItemViewModel.callSign == callSign)
            } else {
                feedItemViewModel
            }
        }
        liveListings.clear()
        liveListings.addAll(updatedList)
        // Reposts the currently selected view; the subject's default makes the ALL fallback
        // unreachable.
        updateListings(listingsType.value ?: ListingsType.ALL)
    }

    override fun filterUpcomingListings(callSign: String) {
        currentChannelFilter = callSign

        // Rebuilds from rawListings sorted by start time; an empty callSign keeps upcoming items
        // from every channel.
        val updatedList = rawListings.filter { !it.isLive }
            .sortedBy { it.startDate }
            .filter {
                callSign.isEmpty() || it.callSign == callSign
            }

        // The picker is kept only if it is still the first element; otherwise the new list has no
        // picker.
        val currentPicker = upcomingListings.firstOrNull() as? ChannelPickerItemViewModel
        upcomingListings.clear()
        currentPicker?.let { upcomingListings.add(it) }
        upcomingListings.addAll(insertDateHeadings(updatedList))
        updateListings(listingsType.value ?: ListingsType.UPCOMING)
    }

    override fun upcomingChannels(): LiveData<List<ChannelName>> {
        return upcomingChannels
    }

    override fun filterToCurrentlyPlayingChannel() {
        // An empty current network clears the channel filter.
        filterUpcomingListings(currentNetwork.value.orEmpty())
    }

    companion object {
        const val NO_CHANNEL = ""
    }

    /**
     * Maps the [EpgGridVideoItem]s of the item provider to listing items. On error the
     * listing items currently shown are returned instead.
     *
     * @return listing items built from the provided [EpgGridVideoItem]s
     */
    private fun getFeedItemsObservable(): Observable<List<ListingItemViewModel>> {
        val epgItems = epgItemProvider.epgItems
        // Each provider emission flows through the network filter and generateFeedItems into the
        // combineLatest in observeListings.
        return epgItems
            .map { result ->
                if (multiChannelMode) {
                    result
                } else {
                    // With multi-channel mode off, only items whose network equals one fixed
                    // TvNetworkId are kept.
                    result.filter { gridVideo -> gridVideo.network == TvNetworkId.FOX_NEWS.networkId }
                }
            }
            .map { listings: List<EpgGridVideoItem> -> generateFeedItems(listings) }
            .onErrorReturn {
                // The error is reported and replaced by the listing rows currently shown, with
                // headings and pickers dropped; after onErrorReturn the stream completes, so later
                // provider emissions need a new subscription.
                mainViewModel.onTrackedScreenFailure(ScreenLoadTracker.SelectedScreen.LIVE, false)
                listings.value?.filterIsInstance<ListingItemViewModel>() ?: emptyList()
            }
    }

    private fun getChannelMapObservableFromConfig(dcgConfigRepository: DcgConfigRepository): Single<Map<String, String>> {
        // Emits the call-sign-to-channel-name mapping from the loaded config once.
        return dcgConfigRepository.config.map {
            it.callSignNameMapping
        }
    }

    private fun determineChannelQuantity(channels: List<ChannelName>?): MultiChannelState {
        // For example, an empty or null list gives None, one channel gives One, and two or more
        // give Multiple.
        return if (channels.isNullOrEmpty()) {
            MultiChannelState.None
        } else if (channels.size == 1) {
            MultiChannelState.One
        } else {
            MultiChannelState.Multiple
        }
    }

    /**
     * Live items switch playback: with ENABLE_EPG_V2, the current network is reflagged first and
     * playback starts from the Video; otherwise it starts from navigationArgs.
     */
    private val onListingItemClicked: ((ListingItemViewModel) -> Unit) = { viewModel: ListingItemViewModel ->
        if (viewModel.isLive) {
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EPG_V2)) {
                setCurrentNetwork(viewModel.callSign)
                epgViewModel.startVideoPlayback(viewModel.videoItem)
            } else {
                epgViewModel.startVideoPlayback(viewModel.navigationArgs)
            }
        } else {
            // Only for Upcoming shows
            if (viewModel.seriesScreenUrl.isNotBlank()) {
                // Ping screen before navigating
                val seriesScreenPing = dataManager.pingScreenUrl(viewModel.seriesScreenUrl)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSubscribe { setLoadingState(true) }
                    .subscribe(
                        { responseCode ->
                            if (responseCode == 200) {
                                // Only response code 200 clears loading and navigates; any other
                                // code, or an error, shows the alert, which also clears loading.
                                setLoadingState(false)
                                upcomingDetailNavigation.value = Event(
                                    UpcomingDetailNavigation(viewModel.seriesScreenUrl)
                                )
                            } else {
                                Timber.e("Response code from ${viewModel.seriesScreenUrl} was $responseCode")
                                showUpcomingError(viewModel)
                            }
                        },
                        { throwable ->
                            Timber.e(throwable)
                            showUpcomingError(viewModel)
                        }
                    )
                // Added to the shared composite, so ON_STOP also drops a ping that has not
                // finished.
                seriesScreenPing.addTo(disposable)
            } else {
                // An upcoming item with a blank series URL cannot navigate and gets the untitled
                // alert directly.
                showUpcomingErrorWithoutTitle()
            }
        }
    }

    private val toggleReminder: (ListingItemViewModel) -> Unit = { viewModel: ListingItemViewModel ->
        val changeNotificationsStatusData = ChangeNotificationsStatusData(
            PageSource.FNDC,
            viewModel.showCode
        )
        if (getReminderList().contains(viewModel.showCode)) {
            remindersInteractor.removeReminder(viewModel.showCode)
            notificationStatusMetricsFacade.trackUnsubscribedNotification(changeNotificationsStatusData)
        } else {
            remindersInteractor.addReminder(viewModel.showCode)
            notificationStatusMetricsFacade.trackSubscribedNotification(changeNotificationsStatusData)
        }
    }

    private fun generateFeedItems(epgItems: List<EpgGridVideoItem>): List<ListingItemViewModel> {
        // Items whose end time is not after now are dropped, so an item ending exactly now is
        // excluded.
        val now = dateProvider.currentTimeMillis

        // Read once per emission and shared by every item built in this call.
        val reminderList = getReminderList()

        val listings = epgItems
            .filter { epgItem ->
                epgItem.endDate.time > now
            }
            .map { item ->
                ListingItemViewModel(
                    videoItem = Video(item),
                    itemId = item.refId.orEmpty(),
                    title = item.seriesName.orEmpty(),
                    seriesTitle = item.seriesName.orEmpty(),
                    imageUrl = item.imageUrl.orEmpty(),
                    altText = item.altText.orEmpty(),
                    seriesScreenUrl = item.seriesScreenUrl.orEmpty(),
                    badge = EpgGridVideoItemBadgeSource(dateProvider, item).badge as? LiveBadge ?: DefaultBadge(),
                    startDate = item.startDate,
                    endDate = item.endDate,
                    isLive = item.isOnAirNow(dateProvider.now),
                    isPlaying = false,
                    nowPlayingText = stringProvider.getString(R.string.fox_nation_live_header_now_playing),
                    playabilityState = item.getLivePlayabilityState(dateProvider.now, featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)),
                    networkImageUrl = item.networkLogo.orEmpty(),
                    tvNetworkId = TvNetworkId.getByValue(item.network),
                    dateProvider = dateProvider,
                    callSign = item.callSign.orEmpty(),
                    hasReminder = reminderList.contains(item.showCode),
                    showCode = item.showCode.orEmpty(),
                    assetName = item.assetName.orEmpty()
                ).apply {
                    // Both callbacks are attached to each new item, so clicks and reminder taps
                    // route back to this view model.
                    onItemClicked = onListingItemClicked
                    onIconClicked = toggleReminder
                    navigationArgs = item.getPlaybackMeta(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE))
                }
            }
        return listings
    }

    private fun getReminderList(): List<String> {
        // blockingFirst waits on the calling thread until remindersState supplies a value, both in
        // generateFeedItems and in toggleReminder.
        return remindersInteractor.remindersState.blockingFirst().toList()
    }

    /**
     * Create a distinct list of ChannelName from the upcoming items of the provided list and
     * assign each item its channelName
     *
     * @param channelMapping call sign to channel name mapping
     * @param defaultList List of ListingItemViewModel to parse and generate channel list from
     * @return List of ChannelName
     */
    private fun createChannelList(
        channelMapping: Map<String, String>,
        defaultList: List<ListingItemViewModel>
    ): List<ChannelName> {
        // Only upcoming items contribute; for example, call sign "XYZ" with no mapping or a blank
        // name becomes ChannelName("XYZ", "XYZ"), and distinct() keeps the first of equal entries
        // in feed order.
        return defaultList.filter { !it.isLive }
            .map {
                val channelCode = it.callSign
                val name = channelMapping[channelCode]
                if (!name.isNullOrBlank()) {
                    ChannelName(channelCode, name)
                } else {
                    ChannelName(channelCode, channelCode)
                }
            }
            .distinct()
    }

    /**
     * Insert "live now" and "up next" headings into the listings
     *
     * @param rawListings List of FeedItemViewModels to inject headers into
     * @return List of FeedItemViewModels with header items injected
     */
    private fun insertSectionHeadings(rawListings: List<ListingItemViewModel>): List<FeedItemViewModel> {
        // Trace: [live A, live B, upcoming C] becomes [live heading(false), A, B, up-next
        // heading(true), C]; the second argument is true for every heading except one at the very
        // top.
        val listings: ArrayList<FeedItemViewModel> = arrayListOf()
        var hasLive = false
        var hasUpcoming = false
        rawListings.forEach { listingItem: ListingItemViewModel ->
            // Add a heading before the first live and the first upcoming item
            if (listingItem.isLive && !hasLive) {
                hasLive = true
                listings.add(
                    HeadingItemViewModel(
                        title = stringProvider.getString(R.string.fox_nation_live_header_live_now),
                        listings.isNotEmpty()
                    )
                )
            } else if (!listingItem.isLive && !hasUpcoming) {
                hasUpcoming = true
                listings.add(
                    HeadingItemViewModel(
                        title = stringProvider.getString(R.string.fox_nation_live_header_up_next),
                        listings.isNotEmpty()
                    )
                )
            }

            listings.add(listingItem)
        }

        return listings
    }

    /**
     * Insert "Today" and "Tomorrow" headings into the listings
     *
     * @param rawListings List of FeedItemViewModels to inject headers into
     * @return List of FeedItemViewModels with header items injected
     */
    private fun insertDateHeadings(rawListings: List<ListingItemViewModel>): List<FeedItemViewModel> {
        // The calendar from dateProvider is set to 23:59:59.999 of its current day, in that
        // calendar's time zone.
        val endOfCurrentDay = dateProvider.calendar.apply {
            this[Calendar.HOUR_OF_DAY] = 23
            this[Calendar.MINUTE] = 59
            this[Calendar.SECOND] = 59
            this[Calendar.MILLISECOND] = 999
        }.time

        val listings: ArrayList<FeedItemViewModel> = arrayListOf()

        var hasToday = false
        var hasTomorrow = false

        rawListings.forEach { listingItem: ListingItemViewModel ->
            // Add sections for today and tomorrow.
            if ((listingItem.startDate.before(endOfCurrentDay) || listingItem.startDate == endOfCurrentDay) && !hasToday) {
                hasToday = true
                listings.add(DateHeadingItemViewModel("Today"))
            } else if (listingItem.startDate.after(endOfCurrentDay) && !hasTomorrow) {
                hasTomorrow = true
                listings.add(DateHeadingItemViewModel("Tomorrow"))
            }

            listings.add(listingItem)
        }

        return listings
    }

    /**
     * Create a UpcomingAlert for show the error title and copy.
     *
     * @param viewModel view model containing current show information
     */
    private fun showUpcomingError(viewModel: ListingItemViewModel) {
        // Clears loading first, then fills the {showTitle} and {startTime} placeholders with the
        // item's title and subtitle.
        setLoadingState(false)
        upcomingAlertEvent.value = Event(
            UpcomingAlert(
                title = stringProvider.getString(R.string.fox_nation_live_alert_title),
                message = stringProvider.getString(R.string.fox_nation_live_alert_body)
                    .replace("{showTitle}", viewModel.title)
                    .replace("{startTime}", viewModel.subtitle)
            )
        )
    }

    /**
     * Same as showUpcomingError, but without a title
     */
    private fun showUpcomingErrorWithoutTitle() {
        // Leaves the loading state alone; its only caller runs before any ping has set loading.
        upcomingAlertEvent.value = Event(
            UpcomingAlert(
                title = "",
                message = stringProvider.getString(R.string.live_foxNation_alert_contentUnavailableMessage)
            )
        )
    }

    /**
     * Update listing list with the list type selected
     *
     * @param currentListings listings type to update view
     */
    private fun updateListings(currentListings: ListingsType) {
        // The exhaustive when picks one of the three cached lists.
        val listings = when (currentListings) {
            ListingsType.LIVE -> {
                liveListings
            }
            ListingsType.UPCOMING -> {
                upcomingListings
            }
            ListingsType.ALL -> {
                allListings
            }
        }

        // The live, upcoming and all lists are posted as copies; later clear() and addAll() calls
        // do not change what observers already hold.
        this.listings.postValue(listings.toList())
        // The upcoming view counts as not empty whenever its picker is present, even with no
        // shows.
        this.isFeedEmpty.postValue(listings.isEmpty())
    }

    /**
     * Set loading state for detail spinner and reset empty feed state
     *
     * @param isLoading whether the detail spinner is shown
     */
    private fun setLoadingState(isLoading: Boolean) {
        // Clear 'Empty' state when Loading
        if (isLoading) {
            // Loading hides the empty-feed state so that the spinner and the empty view are not
            // shown together.
            isFeedEmpty.postValue(false)
        }

        // postValue lets this run from the doOnSubscribe callback as well as from ui-thread
        // callbacks.
        detailNavigationIsLoading.postValue(isLoading)
    }

    /**
     * ViewModel factory for EpgListingsFeedViewModel
     */
    @FragmentScope
    @StabilityInferred(parameters = 0)
    class ViewModelFactory @Inject constructor(
        private val factory: Provider<EpgListingsFeedViewModel>
    ) : ViewModelProvider.Factory {
        /**
         * Any modelClass that is ListingsFeedViewModel or one of its supertypes gets an instance
         * from the Provider, returned as T; every other class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(ListingsFeedViewModel::class.java)) {
                factory.get().cast()
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
