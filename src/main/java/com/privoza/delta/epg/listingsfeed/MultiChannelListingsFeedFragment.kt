/*
 * Shows a scrollable feed of channel listings with a Live Now / Upcoming switch, inside a parent
 * fragment whose EpgViewModel it shares. onCreate takes that shared model and injects the feed
 * view model, string provider and analytics. onCreateView inflates the layout only once, wires the
 * two buttons and selects Live Now. onViewCreated then subscribes to the feed model's LiveData for
 * data, dialogs, navigation, spinner and empty state. Playback updates from the EPG model set the
 * feed's current network, and scrolling and tab switches feed swipe analytics.
 */
package com.privoza.delta.epg.listingsfeed

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.authentication.videoauthorization.VideoAuthorizationState
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.instrumentation.TimedInstrumentation
import com.privoza.delta.common.livedata.EventObserver
import com.privoza.delta.common.recyclerview.reinflateViews
import com.privoza.delta.commonuilib.fragment.SimpleDialogFragment
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.epg.inject.DaggerListingsFeedComponent
import com.privoza.delta.epg.viewmodel.EpgVideoPlaybackRequest
import com.privoza.delta.epg.viewmodel.EpgViewModel
import com.privoza.delta.inject.getAppComponent

import javax.inject.Inject

class MultiChannelListingsFeedFragment : Fragment(), ListingsFeedViewModelOwner,
    SkipAutoPlayListener {

    companion object {
        const val TAG = "multi_channel_listings_feed_fragment"
    }

    @Inject lateinit var viewModel: ListingsFeedViewModel
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var homeAnalytics: HomeAnalytics

    /**
     * Started just before the feed observers are attached and ended when the listings feed emits;
     * the measured result goes to homeAnalytics.onBottomTabLoad with this fragment.
     */
    private val timedInstrumentation = TimedInstrumentation.once {
        homeAnalytics.onBottomTabLoad(this, it)
    }

    /**
     * Swipe tracking is reset on every tab switch and in onStop, so counts never carry across tabs
     * or visits.
     */
    private val swipeAnalyticsManager = SwipeAnalyticsManager("Playlist Swipe")

    /**
     * Keeps the first inflated view so a later onCreateView hands back the same hierarchy; the
     * lateinit views below stay bound to it.
     */
    private var persistenceView: View? = null
    private lateinit var listingFeedList: RecyclerView
    private lateinit var loadingSpinner: LoaderImageView
    private lateinit var liveNowButton: Button
    private lateinit var upcomingButton: Button
    private lateinit var emptyListingText: TextView
    private lateinit var listingFeedAdapter: ListingFeedAdapter
    private lateinit var epgViewModel: EpgViewModel

    override val listingsFeedViewModel: ListingsFeedViewModel
        get() = viewModel

    override fun setShouldSkipAutoPlay(shouldSkipAutoPlay: Boolean) {
        viewModel.setShouldSkipAutoPlay(shouldSkipAutoPlay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On a cached view the adapter, listeners and toggleFeed(true) are skipped, so the tab
        // chosen earlier stays selected.
        persistenceView?.let {
            return persistenceView
        }

        val view = inflater.inflate(
            R.layout.fragment_multi_channel_listings_feed,
            container,
            false
        )

        persistenceView = view
        // The adapter must exist before setUpFeed, which attaches it to the RecyclerView found on
        // the next line.
        listingFeedAdapter = ListingFeedAdapter(true, childFragmentManager, this)
        listingFeedList = view.findViewById(R.id.listings_list)
        setUpFeed()
        loadingSpinner = view.findViewById(R.id.loading_spinner)
        liveNowButton = view.findViewById(R.id.live_now_button)
        liveNowButton.setOnClickListener {
            toggleFeed(true)
            swipeAnalyticsManager.resetSwipeTracking()
        }
        upcomingButton = view.findViewById(R.id.upcoming_button)
        upcomingButton.setOnClickListener {
            toggleFeed(false)
            swipeAnalyticsManager.resetSwipeTracking()
        }
        emptyListingText = view.findViewById(R.id.empty_content)
        emptyListingText.text =
            stringProvider.getString(R.string.live_channel_unavailable)
        // First inflation defaults to Live Now, setting button state, colours and the view model's
        // listings type together.
        toggleFeed(true)

        return persistenceView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so sibling fragments under it share this instance;
        // requireParentFragment throws if this fragment is not nested.
        epgViewModel = ViewModelProvider(requireParentFragment()).get(EpgViewModel::class.java)
        // Runs in onCreate, before onCreateView, because onCreateView already uses viewModel and
        // stringProvider; the component also needs the EPG model obtained just above.
        DaggerListingsFeedComponent.builder()
            .appComponent(getAppComponent(requireContext()))
            .fragment(this)
            .epgViewModel(epgViewModel)
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeListingViewModel()
        observeEpgViewModel()
    }

    private fun observeEpgViewModel() {
        epgViewModel.onEpgVideoPlaybackUpdated()
            .observe(viewLifecycleOwner, Observer { event ->
                val playbackRequest = event.peekContent() as EpgVideoPlaybackRequest?
                val callSign = playbackRequest?.bundle?.getString("call_sign")
                // Both NoEntitlement and LimitedEntitlement count as limited; a null request or
                // any other state counts as unrestricted.
                val limitedEntitlement =
                    when (playbackRequest?.authorizationState) {
                        VideoAuthorizationState.NoEntitlement,
                        VideoAuthorizationState.LimitedEntitlement -> true
                        else -> false
                    }
                // The network changes only for unrestricted playback; a request without a bundle
                // or call_sign sets it to an empty string.
                if (!limitedEntitlement) {
                    viewModel.setCurrentNetwork(callSign ?: "")
                }
            })
    }

    private fun observeListingViewModel() {
        // Started before the observers are registered, so the first feed emission closes the
        // measurement.
        timedInstrumentation.start()

        // Observed with the view lifecycle as owner, so each view recreation replaces the
        // previous observer.
        viewModel.listingsFeed()
            .observe(viewLifecycleOwner) {
                timedInstrumentation.end()
                // Each emission hands the whole listing set to the adapter.
                listingFeedAdapter.updateData(it)
            }

        viewModel.upcomingAlertEvent()
            .observe(viewLifecycleOwner, EventObserver {
                val alertDialog = SimpleDialogFragment.newInstance(
                    it.title,
                    it.message,
                    getString(R.string.ok)
                )
                // Shown through the child fragment manager, so the dialog is tied to this
                // fragment.
                alertDialog.show(childFragmentManager, "SimpleDialogFragment")
            })

        viewModel.upcomingDetailNavigationEvent()
            .observe(viewLifecycleOwner, EventObserver {
                // Nothing happens if the fragment is detached or has no view; the intent is
                // limited to this app's package before being passed as detail-screen arguments.
                context?.let { context ->
                    view
                        ?.findNavController()
                        ?.navigate(
                            R.id.action_epgFragment_to_detailsScreen,
                            DetailScreenFragment.getArgs(
                                context,
                                Intent.parseUri(it.url, 0).setPackage(context.packageName)
                            )
                        )
                }
            })

        // Shows or hides the spinner while a detail navigation is loading.
        viewModel.detailNavigationIsLoading().observe(viewLifecycleOwner, Observer {
            if (it) {
                loadingSpinner.showSpinner()
            } else {
                loadingSpinner.hideSpinner()
            }
        })

        viewModel.isFeedEmpty().observe(viewLifecycleOwner, Observer {
            emptyListingText.visibility = if (it) View.VISIBLE else View.GONE
        })

        // The emitted channels are not used; any change just triggers filtering to the currently
        // playing channel.
        viewModel.upcomingChannels().observe(viewLifecycleOwner, Observer {
            viewModel.filterToCurrentlyPlayingChannel()
        })

        // Registered on the fragment lifecycle, not the view lifecycle, so the view model follows
        // the fragment's own lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the list's rows so they pick up resources for the new configuration, since the
        // cached view itself is not reinflated.
        listingFeedList.reinflateViews()
    }

    private fun setUpFeed() {
        listingFeedList.layoutManager = LinearLayoutManager(context)
        listingFeedList.adapter = listingFeedAdapter
        listingFeedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                // Only scrolls away from the top position are reported; the list name follows
                // whichever tab is selected.
                if (rv.computeVerticalScrollOffset() > 0) {
                    val listName = if (liveNowButton.isSelected) "fndc live now" else "fndc upcoming"
                    swipeAnalyticsManager.onSwipeVertical(listName)
                }
            }
        })
    }

    /**
     * Keeps the two buttons mutually exclusive: the selected one gets black text, the other white,
     * and the view model switches between LIVE and UPCOMING to match.
     */
    private fun toggleFeed(isLiveNow: Boolean) {
        liveNowButton.isSelected = isLiveNow
        upcomingButton.isSelected = !isLiveNow

        val selectedColor = resources.getColor(R.color.black, context?.theme)
        val unselectedColor = resources.getColor(R.color.white, context?.theme)
        liveNowButton.setTextColor(if (isLiveNow) selectedColor else unselectedColor)
        upcomingButton.setTextColor(if (isLiveNow) unselectedColor else selectedColor)

        viewModel.setListingsType(if (isLiveNow) ListingsType.LIVE else ListingsType.UPCOMING)
    }

    override fun onStop() {
        super.onStop()
        swipeAnalyticsManager.resetSwipeTracking()
    }
}
