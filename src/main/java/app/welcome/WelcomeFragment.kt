/*
 * Shows a marketing landing screen: a list of panels, a sign-up button that pins to the bottom
 * once the user scrolls down, and loading, error and content states driven by the view model's
 * screen status. Panels, providers, purchase history and a debug-id event arrive through LiveData
 * observed on the view lifecycle, while the logged-in stream is an Rx subscription held in a
 * CompositeDisposable. Host actions go out through the Listener found among the parents at attach
 * time. The view model is built lazily from injected fields, so injection in onCreate must run
 * before its first use. The screen-status observer is attached only once the fragment is resumed
 * and the app has launched.
 */
package app.welcome

import account.state.UserState
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsTracker
import app.auth.IapViewModel2
import app.callback.HomeScreenCategoriesCache
import app.coroutine.RxSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.error2.ErrorMessageProvider
import app.error2.DalreRo
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.launch2.LaunchStateProvider
import app.network3.ProfileManager
import app.reporting.CtaReporter.CtaLocation
import app.result.Status2
import app.screenpanel.MvpdAppSignInTemplateAdapter
import app.ui.instrumentation.ViewInstrumentation
import app.util6.DeviceUtils
import app.resources13.AuthManager
import app.lifecycle2.BaseFragment
import campaign.CampaignEventTracker
import com.privoza.delta.authentication.decorator.AuthProviderRepository
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.commonuilib.view.OnRecyclerViewReachedTopOrScrolledDown
import com.privoza.delta.inject.applicationComponentAccess
import com.briveria.foxnation.R
import com.briveria.foxnation.eventhandler.MvpdLoginScreenEventHandler
import com.briveria.foxnation.getFoxNationComponent
import config.mapping.ConfigRepository
import databinding.WelcomeBinding
import definitions.FeatureDefinition
import logging.Logger2
import iap.IapInteractor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import javax.inject.Provider
import loglevel.LogLevel
import login2.DiscoveryLoginViewModel
import myaccount.ui.CustomerDialog
import profile.Profile
import profile.ProfileViewModel
import retrofit2.HttpException
import screens.WelcomeScreenRepository
import telemetry.PageLoadTimer

class WelcomeFragment : BaseFragment(), WelcomeView {

    /**
     * Callbacks the hosting parent must implement; onAttach throws when no parent provides them,
     * so every other method can call listener without a null check.
     */
    interface Listener {
        fun onMvpdProviderLoaded(
            mvpdProvider: MvpdProvider
        )
        fun onMvpdProvidersLoaded(mvpdProviders: List<MvpdProvider>)
        fun onCloseRequested()
        fun onSignInRequested()
        fun onLoggedInStateChanged(isLoggedIn: Boolean)
    }

    companion object {
        private const val USER_STATE_KEY = "is_user_state"

        /**
         * The UserState travels as a Serializable argument; onActivityCreated reads it back and
         * keeps the LoggedOut default when the argument is missing or of another type.
         */
        fun newInstance(userState: UserState) = WelcomeFragment().apply {
            arguments = Bundle().apply {
                putSerializable(USER_STATE_KEY, userState)
            }
        }
    }

    @Inject
            lateinit var welcomeScreenRepository: WelcomeScreenRepository
    @Inject
            lateinit var authManager: AuthManager
    /**
     * Kept so showErrorDialog can dismiss the dialog already shown before it shows a new one.
     */
    private var errorDialog: ErrorDialogFragment? = null
    /**
     * Feeds userProfileFlow, which the view model factory reads once when welcomeViewModel is
     * first created, so setUserProfileSource has effect only if called before that.
     */
    private var userProfileSource: Single<ProfileManager>? = null
    @Inject
            lateinit var dalreRoHelper: ErrorMessageProvider
    @Inject
            lateinit var mvpdLoginEventHandler: MvpdLoginScreenEventHandler
    @Inject
            lateinit var discoveryLoginStatusInteractor: DiscoveryLoginViewModel
    @Inject
            lateinit var telemetryStartUpTimeTracker: PageLoadTimer
    /**
     * True once a downward scroll has applied the bottom-button constraint set; false again on
     * reaching the top and on each new view. It also picks the CTA location in onSignUpClicked and
     * keeps the divider hidden in showContentState.
     */
    private var isPinned = false
    @Inject
            lateinit var appLaunchInteractor: LaunchStateProvider
    private lateinit var dividerGroup: Group
    @Inject
            lateinit var featureFlagReader: FeatureFlagReader
    @Inject
            lateinit var iapInteractor: IapInteractor
    private var debugIdInfo: CustomerDialog? = null

    @Inject
            lateinit var homeScreenCategoriesCache: HomeScreenCategoriesCache

    @Inject
            lateinit var errorMetricsEvent: ErrorMetricsEvent

    @Inject
            lateinit var campaignEventTracker: Provider<CampaignEventTracker>

    @Inject
            lateinit var schedulerProvider: SchedulerProvider

    @Inject
            lateinit var sharedPreferences: SharedPreferences

    /**
     * Created on first access with a factory that captures userProfileFlow and several injected
     * fields; the first access is stopStartUpTracking in onCreate, after injectSession, so the
     * lateinit fields are set by then. The store is this fragment's own.
     */
    private val welcomeViewModel by lazy {
        ViewModelProvider(
            this, ProfileViewModel.Factory(
                userProfileFlow,
                welcomeScreenRepository,
                AuthProviderRepository(authManager, RxSchedulerProvider),
                MvpdAppSignInTemplateAdapter.create(dcgConfigRepository),
                RxSchedulerProvider,
                telemetryStartUpTimeTracker
            )
        )[ProfileViewModel::class.java]
    }
    /**
     * Uses the activity's store, so every fragment of the same activity asking for IapViewModel2
     * gets this same instance and its purchase history.
     */
    private val marketingViewModel by lazy {
        ViewModelProvider(requireActivity(), IapViewModel2.Factory(iapInteractor))[IapViewModel2::class.java]
    }

    private lateinit var binding: WelcomeBinding
    private lateinit var listener: Listener
    private lateinit var marketingLandingPageAdapter: MarketingLandingPageAdapter
    @Inject
            lateinit var dcgConfigRepository: ConfigRepository
    private var userState: UserState = UserState.LoggedOut
    /**
     * False only after a restore from saved state, which makes trackPageView skip one page view
     * and then switch itself back to true.
     */
    private var trackForeground: Boolean = true

    /**
     * The top set is cloned from the inflated layout and the bottom set from a separate layout in
     * onViewCreated; the scroll listener swaps between them with an animated transition.
     */
    private val topConstraintSet = ConstraintSet()
    private val bottomButtonConstraintSet = ConstraintSet()
    /**
     * Two separate transitions so observeCampaigns can attach a different start action to each:
     * scrolling up resets the button background, scrolling down fades it.
     */
    private val scrollUpTransition = AutoTransition()
    private val scrollDownTransition = AutoTransition()

    private val disposables = CompositeDisposable()

    private val scrollListener = object : OnRecyclerViewReachedTopOrScrolledDown() {
        override fun onScrollReachedTop() {
            // Guarded by isPinned so repeated top callbacks animate only once. A ConstraintSet
            // also stores visibility, so these three are set explicitly to show the list and
            // button and hide the spinner when the set cloned at view creation is applied.
            if (isPinned) {
                TransitionManager.beginDelayedTransition(binding.rootLayout, scrollUpTransition)
                topConstraintSet.setVisibility(binding.spinner.id, View.INVISIBLE)
                topConstraintSet.setVisibility(binding.recyclerView.id, View.VISIBLE)
                topConstraintSet.setVisibility(binding.signUpButton.id, View.VISIBLE)
                topConstraintSet.applyTo(binding.rootLayout)
                isPinned = false
            }
        }

        override fun onScrolledDown(distance: Int) {
            // Guarded so only the first downward scroll after reaching the top applies the bottom
            // layout; later scroll events are ignored until the top is reached again.
            if (!isPinned) {
                TransitionManager.beginDelayedTransition(binding.rootLayout, scrollDownTransition)
                bottomButtonConstraintSet.applyTo(binding.rootLayout)
                isPinned = true
            }
        }
    }

    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // Only the last adapter position gets extra bottom space; with five items, only
            // position 4 is offset.
            if (position == marketingLandingPageAdapter.itemCount - 1) { //if last view
                // When the fragment has no context, spacing is null and the offset stays as the
                // superclass left it.
                val spacing = context?.resources?.getDimensionPixelOffset(R.dimen.marketing_page_free_trial_height)
                spacing?.let {
                    outRect.bottom = it
                }
            }
        }
    }

    override fun onSignInClicked() {
        listener.onSignInRequested()
        AnalyticsTracker.trackMarketingLandingAction(ResourceStrings.getString(R.string.iap_signInButton))
    }

    override fun onSignUpClicked() {

        // The current landing is a pair: first is its name and second its type, both passed on to
        // the dialog with the button text and location.
        val landing = marketingLandingPageAdapter.currentLanding
        val landingName = landing.first
        val landingType = landing.second
        val ctaText = binding.bottomButtonText.text.toString()
        // PINNED when the button sits in the bottom layout after scrolling, HERO otherwise.
        val location =  if (isPinned) CtaLocation.PINNED else CtaLocation.HERO

        mvpdLoginEventHandler.showDialog(landingName, landingType, ctaText, location)
        // Reports logged in for any UserState other than LoggedOut.
        listener.onLoggedInStateChanged(userState !is UserState.LoggedOut)
        AnalyticsTracker.trackMarketingLandingAction(ResourceStrings.getString(R.string.iap_signUpButton))
    }

    override fun onProvidersLoaded(mvpdProviders: List<MvpdProvider>) {
        // toList makes a separate copy, so the listener receives a list that later changes to the
        // caller's list do not reach.
        val finalList = mvpdProviders.toList()
        // An empty list notifies nothing, exactly one provider goes to the single-provider
        // callback, and two or more go to the list callback; three providers, for example, arrive
        // together in onMvpdProvidersLoaded.
        when (finalList.size) {
            0 -> {
                // nothing to do
            }

            1 -> listener.onMvpdProviderLoaded(mvpdProvider = finalList.first())
            else -> listener.onMvpdProvidersLoaded(mvpdProviders = finalList)
        }
    }

    /**
     * Runs after onViewCreated, so binding and dividerGroup already exist when the adapter and the
     * panels observer are set up here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.let {
            val userState = it.getSerializable(USER_STATE_KEY)
            if (userState is UserState) {
                this.userState = userState
            }
        }

        marketingLandingPageAdapter = MarketingLandingPageAdapter(childFragmentManager, this, ImageResizer())
        binding.recyclerView.adapter = marketingLandingPageAdapter

        // Each emission replaces the adapter items; an empty list hides the divider group, any
        // other shows it.
        welcomeViewModel.panelsEventLiveData.observe(viewLifecycleOwner) { panels ->
            marketingLandingPageAdapter.updateItems(panels)
            dividerGroup.visibility = if (panels.isEmpty()) View.GONE else View.VISIBLE
        }

        // Fetched after the observer is registered, so the first result is delivered to it.
        welcomeViewModel.fetchMarketingLanding()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = FragmentUtils.getParent(this, Listener::class.java)
            ?: throw IllegalArgumentException("$context must implement WelcomeFragmentListener")
    }

    /**
     * Detaches and then reattaches the fragment found under the onboarding tag in two commits,
     * which destroys and recreates that fragment's view for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val fragmentManager: FragmentManager? = activity?.supportFragmentManager
        fragmentManager?.let {
            val tag = "TAG_ONBOARDING_FRAGMENT"
            val fragment: Fragment? = it.findFragmentByTag(tag)

            if (fragment != null && fragment is WelcomeFragment) {
                it.beginTransaction().also { transaction ->
                    transaction.detach(fragment)
                    transaction.commit()
                }
                it.beginTransaction().also { transaction ->
                    transaction.attach(fragment)
                    transaction.commit()
                }
            }
        }
        // A new observer is registered only when none is registered yet. Observers are removed
        // when the view lifecycle is destroyed.
        observeWelcomeStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before the welcomeViewModel access below builds its
        // factory from the injected fields.
        context?.getFoxNationComponent()?.injectSession(this)

        welcomeViewModel.stopStartUpTracking()
        // Set input mode for keyboard
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // onSaveInstanceState always writes false, so a restored fragment starts with tracking off
        // and a fresh one with the default true.
        trackForeground = savedInstanceState?.getBoolean("ARGS_ENABLE_TRACK_FOREGROUND", true) ?: true
        lockOrientation()
        requireContext().applicationComponentAccess().logger.track(LogLevel.VERBOSE, "Welcome", emptyMap())

        // The home categories cache is emptied each time this fragment is created.
        homeScreenCategoriesCache.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // dispose, unlike the clear in onViewCreated, leaves the container unusable; anything
        // added later is disposed at once.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        lockOrientation()
        observeWelcomeStatus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written as false so the onCreate after a restore suppresses one page view.
        outState.putBoolean("ARGS_ENABLE_TRACK_FOREGROUND", false)
        super.onSaveInstanceState(outState)

        // Stores the current time in milliseconds on the activity's intent under
        // PERSIST_CURRENT_TIME.
        activity?.intent?.putExtra("PERSIST_CURRENT_TIME", System.currentTimeMillis())
    }

    override fun onStart() {
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()
        trackPageView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts with the top layout, so the pinned flag is reset to match it.
        isPinned = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        observePurchaseHistory()
        featureFlagReader.trackExposure(FeatureFlagKey.MLP)
        binding.signUpButton.setOnClickListener { view ->
            ViewInstrumentation.onViewClick(view)
            onSignUpClicked()
        }
        binding.retryButton.setOnClickListener { view ->
            ViewInstrumentation.onViewClick(view)
            welcomeViewModel.startProfileLoad()
        }
        // Must follow inflation: the top set captures the constraints of the view as inflated,
        // before any scroll has changed them.
        topConstraintSet.clone(binding.rootLayout)
        bottomButtonConstraintSet.apply {
            clone(context, R.layout.fragment_welcome_bottom_button)
        }
        observeCampaigns()
        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.recyclerView.addItemDecoration(itemDecoration)
        // The divider group is looked up from another module's R class rather than through the
        // binding.
        dividerGroup = view.findViewById(tv.belsario.R.id.group_divider)
        welcomeViewModel.loadProviders()
        // Clearing drops the subscription made for a previous view, so only one loggedInState
        // subscription is live; each emission, whatever its value, asks the host to close.
        disposables.clear()
        discoveryLoginStatusInteractor.loggedInState
            .subscribe {
                notifyListenerClose()
            }.addTo(disposables)
        welcomeViewModel.trackProfileScreen()
        observeDebugId()
    }

    private fun notifyListenerClose() {
        listener.onCloseRequested()
    }

    private fun lockOrientation() {
        if (DeviceUtils.isTablet(this.resources)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    private fun showErrorDialog(
        dalreRo: DalreRo,
        dismissAction: () -> Unit
    ) {
        // Skipped while the activity is finishing, since showing a dialog then has no use.
        if (!CommonUtils.checkIfActivityIsFinishing(requireActivity())) {
            // The old dialog's dismiss listener is emptied first, so dismissing it here does not
            // run its finish of the activity.
            errorDialog?.setOnDismissListener { }
            errorDialog?.dismiss()
            errorDialog = ErrorDialogFragment.newInstance(dalreRo, dismissAction)?.apply {
                // Dismissing the new dialog finishes the activity.
                setOnDismissListener {
                    this@WelcomeFragment.requireActivity().finish()
                }
            }
            errorDialog?.show(parentFragmentManager, "ERROR_DIALOG_FRAGMENT_TAG")
        }
    }

    private fun showPanels(panels: List<ContentType>) {
        marketingLandingPageAdapter.setPanels(panels)
    }

    private fun trackPageView() {
        // When tracking is off, one page view is skipped and the flag is turned back on, so the
        // next onStart tracks normally.
        if (trackForeground) {
            AnalyticsTracker.trackMarketingLanding(requireActivity().baseContext)
            campaignEventTracker.get().trackScreen(
                analyticsEventScreenName = "Marketing Landing",
                attributeSet = mapOf(
                    Pair("page_name", "delta:android:marketing landing"),
                    Pair("page_type", "marketing landing")
                )
            )
        } else {
            trackForeground = true
        }
    }

    /**
     * Loading, error and content states differ only in spinner and in the visibility of list,
     * button and divider.
     */
    private fun showLoadingState() {
        binding.spinner.startProgress()
        binding.recyclerView.visibility = View.INVISIBLE
        binding.signUpButton.visibility = View.INVISIBLE
        binding.divider.visibility = View.INVISIBLE
    }

    private fun showErrorState() {
        binding.spinner.hideSpinner()
        binding.recyclerView.visibility = View.INVISIBLE
        binding.signUpButton.visibility = View.INVISIBLE
        binding.divider.visibility = View.INVISIBLE
    }

    private fun showContentState() {
        binding.spinner.hideSpinner()
        binding.recyclerView.visibility = View.VISIBLE
        binding.signUpButton.visibility = View.VISIBLE
        // While pinned, the divider stays as the bottom layout left it.
        if (!isPinned) {
            binding.divider.visibility = View.VISIBLE
        }
    }

    private fun observePurchaseHistory() {
        marketingViewModel.purchaseHistory
            .observe(viewLifecycleOwner) { result ->
                if (result is Status2.SuccessStatus<*>) {
                    // A non-empty purchase history shows the join-now text; an empty one takes the
                    // button text from the MLP feature variable, falling back to the sign-up
                    // string; an error shows the sign-up string.
                    if (result.value.isNotEmpty()) {
                        ViewInstrumentation.setTextCharSequence(
                            binding.bottomButtonText,
                            ResourceStrings.getString(R.string.iap_joinNowButton)
                        )
                    } else {
                        val buttonText = binding.bottomButtonText
                        val featureDefinition = FeatureDefinition.MLP
                        val variableRequest = FeatureVariableRequest(
                            featureDefinition.featureKey,
                            featureDefinition.variableKey,
                            ResourceStrings.getString(R.string.iap_signUpButton)
                        )
                        // The variable is requested as a String and used as a CharSequence for the
                        // button text.
                        ViewInstrumentation.setTextCharSequence(
                            buttonText,
                            featureFlagReader.getVariable(
                                GetFeatureVariableRequest(
                                    variableRequest.featureKey,
                                    variableRequest.featureVariable,
                                    String::class,
                                    variableRequest.fallback
                                )
                            ) as CharSequence
                        )
                    }
                } else if (result is Status2.ErrorStatus) {
                    Logger2.error(result.error, "Error getting overall Purchase History")
                    ViewInstrumentation.setTextCharSequence(
                        binding.bottomButtonText,
                        ResourceStrings.getString(R.string.iap_signUpButton)
                    )
                }
            }
    }

    private fun handleStatus(status: Status2) {
        when (status) {
            is Status2.LoadingStatus -> showLoadingState()
            is Status2.ErrorStatus -> {
                showErrorState()
                val mktError = status.error
                Logger2.error(mktError, "Error loading welcome screen.")
                // An HttpException adds its HTTP status code to the built error; for a 503
                // response this is buildError("MKT001", 503). Other errors build with the code
                // alone.
                val dalreRo: DalreRo = if (mktError is HttpException) {
                    dalreRoHelper.buildError("MKT001", mktError.code())
                } else {
                    dalreRoHelper.buildError("MKT001")
                }
                // The metric carries the error code taken from the built error, so it matches what
                // the dialog shows.
                errorMetricsEvent.recordHandledException(ErrorMetricsData(mktError,"Welcome",dalreRo.errorCode))
                // The dismiss action also finishes the activity, as does the dismiss listener set
                // in showErrorDialog.
                showErrorDialog(
                    dalreRo
                ) { requireActivity().finish() }
            }
            is Status2.SuccessStatus<*> -> {
                showContentState()
                showPanels(status.value)
            }
        }
    }

    private fun observeWelcomeStatus() {
        // Needs the fragment resumed and the app launched; the hasObservers check keeps the calls
        // from onResume and onConfigurationChanged from registering a second observer.
        if (isResumed && appLaunchInteractor.isLaunched && !welcomeViewModel.screenLiveData.hasObservers()) {
            welcomeViewModel.screenLiveData.observe(viewLifecycleOwner) { result ->
                result?.let { status ->
                    handleStatus(status)
                } ?: Logger2.warn("Result was null")
            }
        }
    }

    private fun observeCampaigns () {
        // The listeners go on the transition fields, so they fire whenever the scroll listener
        // starts those transitions; each casts the sign-up background to TransitionDrawable.
        scrollUpTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionCancel(transition: Transition) { }
            override fun onTransitionEnd(transition: Transition) { }
            override fun onTransitionPause(transition: Transition) { }
            override fun onTransitionResume(transition: Transition) { }
            // Scrolling back up resets the background to its first layer at once.
            override fun onTransitionStart(transition: Transition) {
                (binding.signUpButton.background as TransitionDrawable).resetTransition()
            }
        })
        scrollDownTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionCancel(transition: Transition) { }
            override fun onTransitionEnd(transition: Transition) { }
            override fun onTransitionPause(transition: Transition) { }
            override fun onTransitionResume(transition: Transition) { }
            // Scrolling down fades the background to its second layer over 1000 ms.
            override fun onTransitionStart(transition: Transition) {
                (binding.signUpButton.background as TransitionDrawable).startTransition(1000)
            }
        })
    }

    /**
     * Sets the source that userProfileFlow maps into Profile values.
     */
    fun setUserProfileSource(userSource: Single<ProfileManager>?) {
        this.userProfileSource = userSource
    }

    fun observeDebugId() {
        welcomeViewModel.marketingEvent
            .observe(viewLifecycleOwner) { result ->
                result?.let { status ->
                    when (status) {
                        is Status2.SuccessStatus<*> -> {
                            val value = status.value
                            // The stored identifier defaults to an empty string, and orEmpty turns
                            // a null result into one too.
                            val debugId = sharedPreferences.getString("DeviceIdentifier", "")
                            debugIdInfo = CustomerDialog.newInstance("", debugId.orEmpty())
                            debugIdInfo!!.show(parentFragmentManager, "FRAGMENT_TAG_DEBUG_ID_DIALOG")
                        }
                        else -> Logger2.warn(
                            (status as Status2.ErrorStatus).error,
                            "There was an error getting the debug id"
                        )
                    }
                }
            }
    }

    /**
     * Null when no source was set; otherwise each get builds a new Observable that maps every
     * ProfileManager into a Profile of its data and id.
     */
    val userProfileFlow: Observable<Profile>?
        get() {
            return userProfileSource?.toObservable()?.map { profileManager ->
                Profile(
                    profileManager.profileData,
                    profileManager.profileId
                )
            }
        }
}
