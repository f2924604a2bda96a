/*
 * Hosts a scrollable listings feed inside a parent fragment and wires it to an injected
 * ListingsFeedViewModel. onCreate builds the dependency graph using the parent's EpgViewModel,
 * creates the adapter from view-model callbacks and subscribes to four view-model streams:
 * selection data for the adapter, the error dialog, navigation to the detail screen, and the
 * loading spinner. onCreateView inflates the list and spinner. Scrolling reports a swipe metric
 * through a tracker that onStop resets.
 */
package app.epg3

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detailscreen.DetailScreenFragment
import app.extensions.reloadAdapter
import app.metrics.PageSource
import app.playback2.EpgViewModel
import app.resources15.R
import app.ui.instrumentation.ViewInstrumentation
import analytics.tracking.OncePerSessionTracker
import com.privoza.delta.analytics.reporter.swiping.SwipingMetricsEvent
import com.privoza.delta.commonuilib.fragment.SimpleDialogFragment
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.common.StringProvider
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel
import com.privoza.delta.inject.ApplicationComponentAccess
import epg.injection.ListingsComponents
import javax.inject.Inject
import livedata.EventObserver

class ListingsFeedFragment : Fragment(), ListingsFeedCallbacks {
    companion object

    @Inject lateinit var viewModel: ListingsFeedViewModel
    @Inject lateinit var commonConfig: StringProvider
    @Inject lateinit var swipingMetricsEvent: SwipingMetricsEvent
    /**
     * The lambda defers reading swipingMetricsEvent, which stays uninitialised until injection in
     * onCreate, so the tracker can be built at construction time.
     */
    private val swipeTracker = OncePerSessionTracker("Playlist Swipe") { swipingMetricsEvent }

    private lateinit var listingFeedAdapter: ListingFeedAdapter

    private lateinit var listingFeedList: RecyclerView
    private lateinit var spinner: LoaderImageView

    /**
     * Needs listingFeedList and listingFeedAdapter assigned first, so it runs from onCreateView,
     * after onCreate has built the adapter.
     */
    private fun setupRecyclerView() {
        listingFeedList.layoutManager = LinearLayoutManager(context)
        listingFeedList.adapter = listingFeedAdapter
        listingFeedList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The offset is greater than zero only while the list is scrolled away from its
                // top, so a scroll that ends back at offset 0 reports nothing.
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    swipeTracker.trackEvent(PageSource.FNDC.pageSource)
                }
            }
        })
    }

    override fun onPlaybackDisabled() {
    }

    override fun skipAutoPlay(shouldSkipAutoPlay: Boolean) {
        viewModel.setShouldSkipAutoPlay(shouldSkipAutoPlay)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        listingFeedList.reloadAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws unless this fragment is nested. Scoping the provider to the
        // parent shares its EpgViewModel instance instead of creating a new one.
        val epgViewModel = ViewModelProvider(requireParentFragment()).get(EpgViewModel::class.java)

        // Must precede the adapter below, because the bound references there read the lateinit
        // viewModel and would throw if it were still unset.
        ListingsComponents.builder()
                .setAppComponent(ApplicationComponentAccess.getAppComponent(requireContext()))
                .setFragment(this)
                .setModule(epgViewModel)
                .build()
                .injectFragment(this)

        listingFeedAdapter = ListingFeedAdapter(false, viewModel::onItemClicked, viewModel::toggleReminder, {})

        // LiveData delivers only once this fragment is at least started, which comes after
        // onCreateView has assigned the list and spinner these observers touch.
        viewModel.selectedItem.observe(this, Observer {
            listingFeedAdapter.updateData(it)
        })

        viewModel.loadingState.observe(this, EventObserver {
            SimpleDialogFragment.newInstance(
                    Either.Left(R.string.error),
                    Either.Left(R.string.generic_error),
                    true,
                    commonConfig.getStringById(R.string.errorDialog_positive),
                    null,
                    commonConfig.getStringById(R.string.errorDialog_negative)
            ).show(childFragmentManager, "dialog")
        })
        // Each event's url is parsed as an intent URI, limited to this app's package, and passed
        // as arguments for the detail screen. If the fragment has no context or no view, the event
        // is dropped.
        viewModel.errorMessages.observe(this, EventObserver { nav ->
            context?.let { context ->
                view?.findNavController()?.navigate(
                        R.id.action_epgFragment_to_detailsScreen,
                        DetailScreenFragment.buildArguments(
                                context,
                                Intent.parseUri(nav.url, 0).setPackage(context.packageName)
                        )
                )
            }
        })

        // true shows the loading spinner, false hides it.
        viewModel.listingItems.observe(this, Observer<Boolean> {
            if (it) {
                spinner.showSpinner()
            } else {
                spinner.hideSpinner()
            }
        })
        // Lets the view model receive this fragment's lifecycle callbacks directly.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_listings_feed, container, false)
        listingFeedList = view.findViewById(R.id.listings_list)
        setupRecyclerView()
        spinner = view.findViewById(R.id.loading_spinner)
        return view
    }


    override fun onStop() {
        ViewInstrumentation.onFragmentPaused(this)
        super.onStop()
        // Clearing the tracker when the fragment stops lets the next visit report a swipe again.
        swipeTracker.reset()
    }
}
