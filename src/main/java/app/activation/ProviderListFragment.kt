/*
 * Shows a grid of TV providers loaded through an activity-scoped view model, forwards every click
 * callback to a parent listener, and reports screen views and load errors to analytics and
 * telemetry. onAttach injects dependencies and resolves the listener, and onCreate builds the view
 * model and starts loading. onCreateView keeps the spinner, and onViewCreated subscribes to the
 * state. Loading shows the spinner, Success binds the adapter, and Error logs, records a metric
 * and sends an analytics event. Both analytics calls run in lifecycleScope on a dispatcher taken
 * from an injected supplier.
 */
package app.activation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.analytics.model.ScreenTrackRequest
import app.auth5.TorleRioViewModel
import app.lifecycle2.BaseFragment
import app.coroutine.RxSchedulerProvider
import app.di5.Supplier
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import app.providers.ProviderClickListener
import app.providers.TopProviderAdapter
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import app.resources13.AuthManager
import app.resources13.IntegerResourceIds
import app.resources13.LayoutResources
import app.resources13.ResourceIds
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import auth.injection.AppComponents
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.configuration.repository.DcgConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

class ProviderListFragment : BaseFragment(), ProviderClickListener {

    private var providerAdapter: TopProviderAdapter? = null
    /**
     * Obtained through ViewModelProvider(requireActivity()), so the instance is shared with the
     * activity and outlives this fragment's recreation. It stays null if no activity was present
     * in onCreate.
     */
    private var providerListViewModel: TorleRioViewModel? = null
    private var loadingSpinner: LoaderImageView? = null
    /**
     * Assigned in onAttach; as a lateinit, any forwarded click before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ProviderClickListener

    @Inject
    lateinit var providerListScreenEventHandler: ProviderListScreenEventHandler

    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    /**
     * These suppliers are untyped and are cast at each use to ActivityTracker, AnalyticsTracker
     * and CoroutineDispatchers; a supplier of another type fails with ClassCastException at the
     * cast.
     */
    @Inject
    lateinit var foxScreenTracker: Supplier<*>

    @Inject
    lateinit var foxEventTracker: Supplier<*>

    @Inject
    lateinit var dispatcher: Supplier<*>

    companion object {
        @JvmStatic
        fun newInstance(): ProviderListFragment {
            return ProviderListFragment()
        }
    }

    /**
     * Create [GridLayoutManager] manager
     *
     * @return [GridLayoutManager]
     */
    private fun createLayoutManager(): GridLayoutManager {
        val layoutManager =
            GridLayoutManager(requireActivity(), getColumnCount())
        // Position 0 spans the full row and every other item takes one column. With 3 columns,
        // item 0 fills row one and items 1 to 3 share row two.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
        return layoutManager
    }

    /**
     * Returns the number of columns for the provider list
     *
     * @return column count
     */
    private fun getColumnCount(): Int {
        // The count comes from an integer resource, so it can differ by configuration qualifiers.
        // Both the layout manager and the item width read it, which keeps them in step.
        return requireActivity().resources.getInteger(IntegerResourceIds.provider_list_column_count)
    }

    /**
     * Bind input [HashMap] with Key [String] & Value [Provider] to [RecyclerView]
     *
     * @param topMvpds [HashMap] of [Provider]
     */
    private fun bindProviders(topMvpds: HashMap<Provider, String>) {
        // getColumnCount uses requireActivity, which would throw once the fragment is detached.
        if (activity == null) return
        // Integer division of the screen width, e.g. 1080 px over 3 columns gives 360 px per item.
        val itemWidth = resources.displayMetrics.widthPixels / getColumnCount()
        providerAdapter = TopProviderAdapter(topMvpds, this, itemWidth)
        // The safe calls leave the list unbound when the view or the recycler is absent.
        val providerRecyclerView =
            view?.findViewById<View>(ResourceIds.providerRecyclerView) as RecyclerView?
        providerRecyclerView?.layoutManager = createLayoutManager()
        providerRecyclerView?.adapter = providerAdapter
    }

    /**
     * Before onCreateView assigns the spinner it is null, so these calls then do nothing.
     */
    private fun setLoadingVisible(show: Boolean) {
        if (show) {
            loadingSpinner?.startProgress()
        } else {
            loadingSpinner?.hideSpinner()
        }
    }

    /**
     * Observe provider list data & process [TorleRioViewModel.TorleRioState]
     */
    private fun observeProviders() {
        // The observer is tied to viewLifecycleOwner rather than the fragment, so it is removed
        // when the view is destroyed and a new view registers its own.
        providerListViewModel?.getState()?.observe(
            viewLifecycleOwner
        ) { state ->
            when (state) {
                is TorleRioViewModel.TorleRioState.Loading -> setLoadingVisible(true)
                is TorleRioViewModel.TorleRioState.Success -> {
                    setLoadingVisible(false)
                    bindProviders(state.topMvpdAndLogos)
                }
                is TorleRioViewModel.TorleRioState.Error -> {
                    setLoadingVisible(false)
                    // The error is logged, recorded as a handled exception under the screen name,
                    // then mapped by the event handler to a type and message pair for analytics.
                    val throwable: Throwable = state.throwable
                    Logger.AppLogger.info("error loading provider list $throwable")
                    errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable, "Authentication Select Provider"))
                    trackProviderError(providerListScreenEventHandler.mapError(state))
                }
            }
        }
    }

    /**
     * Track the provider error
     *
     * @param errorMessage [Pair] of error type & error message
     */
    private fun trackProviderError(errorMessage: Pair<String, String>) {
        // Launching in lifecycleScope cancels the tracking coroutine if the fragment is destroyed
        // before it finishes.
        val dispatcher = (dispatcher.get() as CoroutineDispatchers).defaultDispatcher()

        lifecycleScope.launch(dispatcher) {
            val analyticsTracker = (foxEventTracker.get() as AnalyticsTracker)
            val trackEventRequestBuilder = TrackEventRequest.Builder()

            trackEventRequestBuilder.eventName("provider_selected_error")
            // The source attribute is fixed, while error_type and error_message come from the
            // first and second values of the mapped pair.
            trackEventRequestBuilder.attributes(
                buildMap {
                    put("source", "settings_source")
                    put("error_type", errorMessage.first)
                    put("error_message", errorMessage.second)
                }
            )
            analyticsTracker.trackEvent(trackEventRequestBuilder.build(), AnalyticsProvider.APPSFLYER)
        }
    }

    /**
     * Track the screen
     */
    private fun trackScreenView() {
        val dispatcher = (dispatcher.get() as CoroutineDispatchers).defaultDispatcher()

        lifecycleScope.launch(dispatcher) {
            // Three fixed screen identifiers are sent to both the APPSFLYER and XF providers.
            val screenTrackRequest = ScreenTrackRequest(
                "settings_screen",
                "settings_menu_screen",
                "sign_in_tv_provider_screen"
            )

            (foxScreenTracker.get() as ActivityTracker).doTrackScreen(
                screenTrackRequest,
                AnalyticsProvider.APPSFLYER,
                AnalyticsProvider.XF
            )
        }
    }

    override fun onProviderSelected(provider: Provider?) {
        // With a null provider the string concatenation yields "null Selected", and the null is
        // still passed on to the listener.
        Logger.AppLogger.debug(provider?.name + " Selected")
        listener.onProviderSelected(provider)
    }

    override fun onBackClicked() {
        listener.onBackClicked()
    }

    override fun onSignInClicked() {
        listener.onSignInClicked()
    }

    override fun onCancelClicked() {
        listener.onCancelClicked()
    }

    /**
     * Callback when this Fragment is attached to an activity. Injects this component and
     * requires the parent to implement [ProviderClickListener].
     *
     * @param context context activity context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must precede onCreate, which reads the config repository, auth manager and
        // telemetry provider.
        AppComponents.getAppComponent(requireContext()).injectSignInView(this)
        // If neither the parent fragment nor the activity implements the interface, attachment
        // fails with IllegalArgumentException.
        val maybeListener = FragmentUtils.getParent(this, ProviderClickListener::class.java)
                ?: throw IllegalArgumentException("Parent Activity or Fragment must implement OnProviderItemClickedListener")

        listener = maybeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        val config = dcgConfigRepository.config

        val viewModelFactory =
            TorleRioViewModel.Factory(authManager, config, RxSchedulerProvider)

        // Without an activity the view model stays null, and onViewCreated then skips observing.
        if (activity != null) {

            providerListViewModel = ViewModelProvider(
                requireActivity(),
                viewModelFactory
            ).get(TorleRioViewModel::class.java)

            // Each onCreate starts a load on the shared instance, so a recreated fragment triggers
            // another load.
            providerListViewModel?.loadProviders()
        }

        // Telemetry records the screen once per onCreate with no attributes.
        telemetryProvider.recordScreen(VelsaVioVerbosity.VERBOSE, "Authentication Select Provider", emptyMap<String, Any?>())

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // R.layout.frag_provider_list
        val view = inflater.inflate(LayoutResources.frag_provider_list, container, false)
        loadingSpinner = view.findViewById(ResourceIds.loadingSpinner)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing is skipped when onCreate produced no view model, leaving the spinner and list
        // untouched.
        if (providerListViewModel != null) {
            observeProviders()
        }

        // Analytics is sent on every view creation, so returning from the back stack counts as a
        // new screen view.
        trackScreenView()
    }
}
