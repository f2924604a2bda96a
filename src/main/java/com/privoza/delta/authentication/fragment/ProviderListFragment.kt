/*
 * Displays a grid of providers that a WhiteListProviderViewModel loads, and passes item clicks to
 * a parent that implements OnProviderItemClickedListener. onAttach injects dependencies and finds
 * that parent. onCreate then builds the view model, calls getProviders and records a telemetry
 * screen, and onViewCreated observes providersStatus for the lifetime of the view. The Loading,
 * Success and Error statuses toggle the spinner, build the adapter and grid, or log and report the
 * failure. Injection must happen before onCreate, which reads the injected fields.
 */
package com.privoza.delta.authentication.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.R
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler
import com.privoza.delta.authentication.fragment.adapter.OnProviderItemClickedListener
import com.privoza.delta.authentication.fragment.adapter.ProviderListRecyclerAdapter
import com.privoza.delta.authentication.inject.authenticationComponent
import com.privoza.delta.authentication.viewmodel.WhiteListProviderViewModel
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject
import timber.log.Timber

class ProviderListFragment : RxFragment(), OnProviderItemClickedListener {

    companion object {
        const val TAG = "ProviderListFragment"

        @JvmStatic
        fun newInstance(): ProviderListFragment {
            return ProviderListFragment()
        }
    }

    /**
     * Taken from the activity's ViewModelProvider, so it is shared at activity scope; it stays
     * null if there is no activity during onCreate.
     */
    var providerCollectionViewModel: WhiteListProviderViewModel? = null
    var loadingSpinner: LoaderImageView? = null
    var topAdapter: ProviderListRecyclerAdapter? = null
    lateinit var listener: OnProviderItemClickedListener

    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent
    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject
    lateinit var providerListScreenEventHandler: ProviderListScreenEventHandler

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    @Inject
    lateinit var settingsMetricsEvent: SettingsMetricsEvent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireContext().authenticationComponent.inject(this)

        // A null parent becomes an IllegalArgumentException, so a host without the listener fails
        // as soon as the fragment attaches.
        listener = FragmentUtils.getParent(this, OnProviderItemClickedListener::class.java)
            ?: throw IllegalArgumentException(
                "Parent Activity or Fragment must implement OnProviderItemClickedListener".toString()
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val factory = WhiteListProviderViewModel.Factory(
            authManager,
            dcgConfigRepository.config,
            AppSchedulerProvider
        )
        providerCollectionViewModel = activity?.let {
            ViewModelProvider(it, factory).get(WhiteListProviderViewModel::class.java)
        }
        // Runs on each onCreate, so a recreated fragment calls getProviders again.
        providerCollectionViewModel?.getProviders()
        telemetryProvider.recordScreen(VelsaVioVerbosity.VERBOSE, "Authentication Select Provider", emptyMap())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.frag_provider_list, container, false)
        loadingSpinner = view.findViewById(R.id.loadingSpinner)
        return view
    }

    private fun setUpAllProviderLevel(topMvpds: HashMap<Provider, String>) {
        // Returns early when detached, because resources and requireActivity below need an
        // activity.
        activity ?: return

        // Each cell gets an equal share of the screen width; 1080 pixels over 3 columns gives
        // items 360 pixels wide, and integer division drops any remainder.
        val itemWidth = resources.displayMetrics.widthPixels / getSpanCount()
        topAdapter = ProviderListRecyclerAdapter(topMvpds, this, itemWidth)
        // The layout manager is set before the adapter, and both apply only if the RecyclerView is
        // found.
        view?.findViewById<RecyclerView>(
            R.id.providerRecyclerView
        )?.apply {
            layoutManager = this@ProviderListFragment.getLayoutManager()
        }?.adapter = topAdapter
    }

    private fun subscribeToProviderCollectionData() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // the next onViewCreated does not stack duplicates.
        providerCollectionViewModel?.providersStatus?.observe(
            viewLifecycleOwner,
            Observer { status ->
                when (status) {
                    is WhiteListProviderViewModel.ProviderCollectionStatus.Success -> {
                        showLoading(false)
                        setUpAllProviderLevel(status.topMvpdAndLogos)
                    }
                    is WhiteListProviderViewModel.ProviderCollectionStatus.Loading -> {
                        showLoading(true)
                    }
                    is WhiteListProviderViewModel.ProviderCollectionStatus.Error -> {
                        showLoading(false)
                        val error = status.throwable
                        Timber.e("error loading provider list $error")
                        // The error is logged, recorded as a handled exception under the screen
                        // name and passed to the event handler with PageSource.SETTINGS.
                        errorMetricsEvent.recordHandledException(ErrorMetricsData(error, "Authentication Select Provider"))
                        providerListScreenEventHandler.onProviderStatusError(PageSource.SETTINGS, status)
                    }
                }
            }
        )
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            loadingSpinner?.startProgress()
        } else {
            loadingSpinner?.hideSpinner()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view model nothing is observed, so the spinner and the list are never updated.
        if (providerCollectionViewModel != null) {
            subscribeToProviderCollectionData()
        }
        settingsMetricsEvent.trackSettingsScreenSignIn()
    }

    /**
     * Clicks are passed unchanged to the parent; a null provider is logged as "null Selected".
     */
    override fun onProviderItemClicked(provider: Provider?) {
        Timber.d("${provider?.name} Selected")
        listener.onProviderItemClicked(provider)
    }

    override fun onOtherProvidersItemClicked() {
        listener.onOtherProvidersItemClicked()
    }

    override fun onDontSeeYourProviderItemClicked() {
        listener.onDontSeeYourProviderItemClicked()
    }

    override fun onDismissClicked() {
        listener.onDismissClicked()
    }

    private fun getLayoutManager(): GridLayoutManager {
        return GridLayoutManager(requireActivity(), getSpanCount()).apply {
            // the first item takes up the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 0 spans every column and the others take one each; with 3 columns,
                    // item 0 fills the first row and items 1 to 3 fill the second.
                    return if (position == 0) spanCount else 1
                }
            }
        }
    }

    private fun getSpanCount(): Int {
        // The same resource drives both the span count and the item width, so the two stay
        // consistent.
        return requireActivity().resources.getInteger(R.integer.provider_list_column_count)
    }
}
