/*
 * Shows the onboarding welcome screen: a scrolling list of marketing panels, MVPD provider logos,
 * and a free-trial button. Once the user scrolls down, the button animates into a pinned bottom
 * layout. WelcomeScreenViewModel supplies panels as Status values and provider lists, and the
 * fragment maps Loading, Success and Error to view visibility; an error shows a dialog that
 * finishes the activity. User actions go to a parent WelcomeFragmentListener resolved in onAttach.
 * Injection in onCreate must come before the first access of the lazily built view model, and
 * panel observation starts only once the fragment is resumed and app launch is complete.
 */
package com.briveria.foxnation.onboarding

import android.content.Context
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.metrics.optimizely.OptimizelyABExperiment
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker
import com.privoza.delta.analytics.reporter.marketing.MarketingMetricsEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.decorator.ProviderList
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.delegate.data.ViewTypeDelegate
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.commonuilib.view.OnRecyclerViewReachedTopOrScrolledDown
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.d2c.onboarding.mapper.MvpdAppSignInTemplateAdapter
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.HomeScreenCategoriesCache
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.dalrero.DalreRo
import com.privoza.delta.network.dalrero.DalreRoHelper
import com.briveria.foxnation.R
import com.briveria.foxnation.eventhandler.MvpdLoginScreenEventHandler
import com.briveria.foxnation.getFoxNationComponent
import com.briveria.foxnation.viewmodel.WelcomeScreenViewModel
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"
private const val ERROR_DIALOG_FRAGMENT_TAG = "ERROR_DIALOG_FRAGMENT_TAG"
private const val DEFAULT_BACKGROUND_TRANSITION_INTERVAL = 1000
private const val PERSIST_CURRENT_TIME = "PERSIST_CURRENT_TIME"

class WelcomeFragment : RxFragment(), MarketingEventListener {

    @Inject
    lateinit var appLaunchInteractor: AppLaunchInteractor

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var abHelper: ABHelper

    @Inject
    lateinit var mvpdLoginEventHandler: MvpdLoginScreenEventHandler

    @Inject
    lateinit var dalreRoHelper: DalreRoHelper

    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    @Inject
    lateinit var homeScreenCategoriesCache: HomeScreenCategoriesCache

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var welcomeScreenRepository: WelcomeScreenRepository

    @Inject
    lateinit var discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor

    @Inject
    lateinit var telemetryStartUpTimeTracker: TelemetryStartUpTimeTracker

    private lateinit var listener: WelcomeFragmentListener

    private lateinit var dividerGroup: Group

    private lateinit var marketingLandingPageAdapter: MarketingLandingPageAdapter

    /**
     * Stays anonymous unless the arguments carry a UserState. It decides whether a free-trial
     * selection is reported as coming from a logged-in profile.
     */
    private var userState: UserState = UserState.AnonymousUser

    private var errorDialogFragment: ErrorDialogFragment? = null

    /**
     * True while the free-trial button sits in the pinned bottom layout. Only the scroll trigger
     * toggles it, and onViewCreated resets it.
     */
    private var isButtonAtBottom = false

    /**
     * constraintSetOld is a snapshot of the inflated layout with the button in its hero position.
     * constraintSetNew is loaded from fragment_welcome_bottom_button, and applying one or the
     * other moves the button.
     */
    private val constraintSetOld = ConstraintSet()
    private val constraintSetNew = ConstraintSet()

    /**
     * Two separate transitions let each carry its own listener for the button background
     * animation.
     */
    private val recyclerViewReachedTopTransition = AutoTransition()
    private val recyclerViewScrolledDownTransition = AutoTransition()

    /**
     * Cleared in onViewCreated before resubscribing, so a recreated view does not keep a second
     * discovery subscription. It is disposed in onDestroy.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Built on first access from injected fields, so it must not be touched before inject() runs
     * in onCreate. ViewModelProvider scopes it to this fragment.
     */
    private val welcomeScreenViewModel: WelcomeScreenViewModel by lazy {
        val factory = WelcomeScreenViewModel.WelcomeScreenViewModelFactory(
            welcomeScreenRepository = welcomeScreenRepository,
            authProviderList = ProviderList(authManager, AppSchedulerProvider),
            signInTemplateAdapter = MvpdAppSignInTemplateAdapter.factory(dcgConfigRepository),
            schedulerProvider = AppSchedulerProvider,
            telemetryStartUpTimeTracker = telemetryStartUpTimeTracker
        )
        ViewModelProvider(this, factory).get(WelcomeScreenViewModel::class.java)
    }

    /**
     * False only for the first onStart after a restore from saved state, so that recreation does
     * not report the screen view a second time.
     */
    private var enableTrackForeground = true

    /**
     * Swaps between the hero and pinned button layouts. The isButtonAtBottom checks run each
     * transition once per direction instead of on every scroll event.
     */
    private val freeTrailAnimationScrollTrigger =
        object : OnRecyclerViewReachedTopOrScrolledDown() {
            override fun onScrollReachedTop() {
                if (isButtonAtBottom) {
                    TransitionManager.beginDelayedTransition(
                        requireView().findViewById<ConstraintLayout>(R.id.constraint_parent),
                        recyclerViewReachedTopTransition
                    )
                    // The snapshot keeps the visibilities it had when cloned. These are overridden
                    // here to hide the spinner and show the list and button before the snapshot is
                    // reapplied.
                    constraintSetOld.setVisibility(
                        requireView().findViewById<LoaderImageView>(R.id.loading_spinner).id,
                        ConstraintSet.INVISIBLE
                    )
                    constraintSetOld.setVisibility(
                        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).id,
                        ConstraintSet.VISIBLE
                    )
                    constraintSetOld.setVisibility(
                        requireView().findViewById<FrameLayout>(R.id.button_free_trial).id,
                        ConstraintSet.VISIBLE
                    )
                    constraintSetOld.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraint_parent))
                    isButtonAtBottom = false
                }
            }

            override fun onScrolledDown(dy: Int) {
                if (!isButtonAtBottom) {
                    TransitionManager.beginDelayedTransition(
                        requireView().findViewById<ConstraintLayout>(R.id.constraint_parent),
                        recyclerViewScrolledDownTransition
                    )
                    // beginDelayedTransition above animates the switch to the bottom-button
                    // constraints.
                    constraintSetNew.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraint_parent))
                    isButtonAtBottom = true
                }
            }
        }

    // Leaves room below the last panel for the free trial button
    private val bottomMarginDecorator = object : RecyclerView.ItemDecoration() {
        // Pads only the last adapter item. For example, with 5 panels, position 4 gets
        // marketing_page_free_trial_height of bottom offset so it can scroll clear of the pinned
        // button. Nothing is added while context is null.
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == marketingLandingPageAdapter.itemCount - 1) {
                context?.apply {
                    outRect.bottom =
                        this.resources.getDimensionPixelOffset(R.dimen.marketing_page_free_trial_height)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A newly inflated view starts in the original layout, so the flag must match that
        // whatever the previous view's state was.
        isButtonAtBottom = false

        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager =
            LinearLayoutManager(context)

        // The button label is read from the MLP experiment variable, with the sign-up button
        // string supplied in the request.
        requireView().findViewById<TextView>(R.id.button_free_trial_text).text =
            featureFlagReader.getVariable(
                with(OptimizelyABExperiment.MLP) {
                    FeatureVariableRequest(
                        featureFlagKey,
                        variableKey,
                        CommonStringsProvider.getString(R.string.iap_signUpButton)
                    )
                }
            )

        featureFlagReader.isFeatureEnabled(FeatureFlagKey.MLP)

        requireView().findViewById<FrameLayout>(R.id.button_free_trial).setOnClickListener { onFreeTrialClicked() }
        // The clone must happen after inflation so the old set matches the current view. applyTo
        // matches constraints by view id, so fragment_welcome_bottom_button must use the same ids.
        constraintSetOld.clone(requireView().findViewById<ConstraintLayout>(R.id.constraint_parent))
        constraintSetNew.clone(context, R.layout.fragment_welcome_bottom_button)

        // Attaches the button-background animations to both transitions before the scroll listener
        // can start them.
        initRecyclerViewScrolledTransitionListeners()
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
            .addOnScrollListener(freeTrailAnimationScrollTrigger)
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
            .addItemDecoration(bottomMarginDecorator)

        dividerGroup = view.findViewById(R.id.group_divider)

        // The logo request's results arrive through mvpdProviders(), which onActivityCreated
        // observes.
        welcomeScreenViewModel.loadMvpdProviderLogos()
        compositeDisposable.clear()
        // A successful discovery login is forwarded to the host as a second-screen sign-in.
        discoveryLoginStatusInteractor.discoveryOnSuccess
            .subscribe { onDiscoveryLogin() }
            .addTo(compositeDisposable)

        welcomeScreenViewModel.trackScreenLoaded()
    }

    /**
     * Detaching and reattaching the fragment tagged TAG_ONBOARDING_FRAGMENT destroys and recreates
     * its view, so layouts for the new configuration are inflated. commitNow keeps both steps
     * synchronous and in order before initMarketingLanding runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val welcomeFragment =
            activity?.supportFragmentManager?.findFragmentByTag("TAG_ONBOARDING_FRAGMENT")
        if(welcomeFragment is WelcomeFragment) {
            activity?.supportFragmentManager?.apply {
                beginTransaction().apply {
                    detach(welcomeFragment)
                    commitNowAllowingStateLoss()
                }
                beginTransaction().apply {
                    attach(welcomeFragment)
                    commitNowAllowingStateLoss()
                }
            }
        }
        // Observes panels again against the current view lifecycle owner. This does nothing unless
        // the fragment is resumed and app launch is complete.
        initMarketingLanding()
    }

    private fun initRecyclerViewScrolledTransitionListeners() {
        recyclerViewReachedTopTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            // Snaps the button background back to its first layer when the button returns to the
            // hero position. The background of button_free_trial must be a TransitionDrawable, or
            // this cast throws.
            override fun onTransitionStart(transition: Transition) {
                (requireView().findViewById<FrameLayout>(R.id.button_free_trial).background as TransitionDrawable).resetTransition()
            }
        })
        recyclerViewScrolledDownTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            // Fades the button background to its second layer over 1000 ms as the button moves to
            // the bottom.
            override fun onTransitionStart(transition: Transition) {
                (requireView().findViewById<FrameLayout>(R.id.button_free_trial).background as TransitionDrawable).startTransition(
                    1000
                )
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before trackScreenLoadStart below, because that call builds the view model from
        // the injected fields.
        context?.getFoxNationComponent()?.inject(this)

        welcomeScreenViewModel.trackScreenLoadStart()

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // A restored instance reads the false written by onSaveInstanceState; a fresh instance
        // defaults to true.
        enableTrackForeground =
            savedInstanceState?.getBoolean("ARGS_ENABLE_TRACK_FOREGROUND", true) ?: true
        // Phones are locked to portrait, while tablets leave orientation to the system. onResume
        // repeats this call.
        setOrientation()

        getAppComponent(requireContext()).getTelemetryProvider().recordScreen(
            VelsaVioVerbosity.VERBOSE,
            "Welcome",
            emptyMap()
        )

        homeScreenCategoriesCache.clearCache()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_welcome,
            container, false
        )
    }

    private fun setOrientation() {
        if (isTablet(resources)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onResume() {
        super.onResume()
        setOrientation()
        initMarketingLanding()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (arguments?.getSerializable(EXTRA_IS_USER_STATE))?.apply {
            if (this is UserState) {
                userState = this
            }
        }
        val childFragmentManager = this.childFragmentManager
        // The adapter hosts child fragments, so it is given this fragment's child fragment
        // manager.
        marketingLandingPageAdapter =
            MarketingLandingPageAdapter(childFragmentManager, this, imageResizer = ImageResizer())
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).adapter =
            marketingLandingPageAdapter

        // The provider list feeds the adapter and also controls the divider group, which is hidden
        // when no providers are returned.
        welcomeScreenViewModel.mvpdProviders().observe(viewLifecycleOwner, Observer { providers ->
            marketingLandingPageAdapter.updateProviders(providers)
            dividerGroup.visibility = if (providers.isEmpty()) View.GONE else View.VISIBLE
        })

        // The fetch starts here, but its results reach the screen only after initMarketingLanding
        // registers the observer.
        welcomeScreenViewModel.fetchMarketingLandingPage()
    }

    /**
     * A null Status is logged and ignored, leaving the current view state unchanged.
     */
    private val marketingPanelsObserver = Observer<Status<List<ViewTypeDelegate>>?> { result ->
        result?.apply {
            handleMarketingPanelResult(this)
        } ?: Timber.w("Result was null")
    }

    private fun initMarketingLanding() {
        // LiveData ignores a repeat observe with the same observer and owner. Calling this from
        // both onResume and onConfigurationChanged therefore registers the observer once per view.
        if (isResumed && appLaunchInteractor.isAppLaunchComplete()) {
            welcomeScreenViewModel.marketingPanelsLiveData.observe(
                viewLifecycleOwner,
                marketingPanelsObserver
            )
        }
    }

    private fun handleMarketingPanelResult(result: Status<List<ViewTypeDelegate>>) {
        // Each Status case sets spinner, list, button and indicator visibility before any content
        // or dialog work.
        when (result) {
            is Status.Loading -> showLoadingState()
            is Status.Success -> {
                showLoadedState()
                updateMarketingPanels(result.model)
            }
            is Status.Error -> {
                showErrorState()
                Timber.e(result.error, "Error loading welcome screen.")

                // An HttpException includes its status code in the lookup; for example, a 503
                // response calls getDalreRo with 503. Any other error uses the form without a
                // code.
                val errorResponse: DalreRo =
                    if (result.error is HttpException) dalreRoHelper.getDalreRo(
                        "MKT001",
                        (result.error as HttpException).code()
                    ) else dalreRoHelper.getDalreRo("MKT001")
                // The dialog body chosen above is also recorded as the error message of the
                // handled-exception metric.
                errorMetricsEvent.recordHandledException(
                    ErrorMetricsData(
                        throwable = result.error,
                        screenName = "Welcome",
                        errorMessage = errorResponse.dialogBody
                    )
                )

                // Dismissing the dialog finishes the activity, so a failed panel load ends this
                // screen.
                showDalreRo(errorResponse) {
                    requireActivity().finish()
                }
            }

        }
    }

    /**
     * While loading, only the spinner is shown. The list, button and indicator stay invisible, so
     * their layout space is kept.
     */
    private fun showLoadingState() {
        requireView().findViewById<LoaderImageView>(R.id.loading_spinner).startProgress()
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).visibility =
            View.INVISIBLE
        requireView().findViewById<FrameLayout>(R.id.button_free_trial).visibility =
            View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.imageview_more_content_indicator).visibility =
            View.INVISIBLE
    }

    private fun showLoadedState() {
        requireView().findViewById<LoaderImageView>(R.id.loading_spinner).hideSpinner()
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).visibility =
            View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.button_free_trial).visibility =
            View.VISIBLE

        // The more-content indicator stays hidden when the button is already pinned at the bottom.
        if(!isButtonAtBottom) {
            requireView().findViewById<ImageView>(R.id.imageview_more_content_indicator).visibility =
                View.VISIBLE
        }
    }

    /**
     * Matches the loading state except that the spinner is hidden as well, leaving the error
     * dialog as the only content.
     */
    private fun showErrorState() {
        requireView().findViewById<LoaderImageView>(R.id.loading_spinner).hideSpinner()
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).visibility =
            View.INVISIBLE
        requireView().findViewById<FrameLayout>(R.id.button_free_trial).visibility =
            View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.imageview_more_content_indicator).visibility =
            View.INVISIBLE
    }

    private fun updateMarketingPanels(updatePanels: List<ViewTypeDelegate>) {
        marketingLandingPageAdapter.updatePanels(updatePanels)
    }

    override fun onStart() {
        super.onStart()
        trackMarketingLandingScreenViewed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Marks the next onCreate as a restore, which suppresses one duplicate screen-view track.
        // The current time is also stored in the activity's intent.
        outState.putBoolean("ARGS_ENABLE_TRACK_FOREGROUND", false)
        super.onSaveInstanceState(outState)
        activity?.intent?.putExtra(
            "PERSIST_CURRENT_TIME",
            System.currentTimeMillis()
        )
    }

    private fun showDalreRo(dalreRo: DalreRo, dismissAction: () -> Unit) {
        // Nothing is shown while the activity is finishing. Any earlier dialog is dismissed first,
        // so only one error dialog is open at a time.
        if (!CommonUtils.checkIfActivityIsFinishing(requireActivity())) {
            val fm = parentFragmentManager
            errorDialogFragment?.dismiss()
            errorDialogFragment = ErrorDialogFragment.newInstance(dalreRo, dismissAction)
            // The dismiss listener finishes the activity too, alongside the dismissAction passed
            // to newInstance.
            errorDialogFragment?.setOnDismissListener {
                requireActivity().finish()
            }
            errorDialogFragment?.show(fm, "ERROR_DIALOG_FRAGMENT_TAG")
        }
    }

    /**
     * Host callbacks: sign-in, provider selection, free trial and second-screen actions on this
     * screen are forwarded through these.
     */
    interface WelcomeFragmentListener {
        fun onSignInClicked()
        fun onShowProviderSelectionScreenClicked(mvpdProviders: List<MvpdProvider>)
        fun onSignInWithMvpd(provider: MvpdProvider)
        fun onFreeTrialSelected(isLoggedInProfile: Boolean)
        fun onSecondScreenSignIn()
        fun showLoadingFragment()
    }

    private fun trackMarketingLandingScreenViewed() {
        // Uses up the suppression flag: a restored instance skips one track, then tracking is
        // re-enabled for later starts.
        if (enableTrackForeground) {
            AnalyticsHelper.trackScreenMarketingLanding(requireActivity().baseContext)
        } else {
            enableTrackForeground = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener comes from FragmentUtils.getParent. If that returns null, require throws
        // IllegalArgumentException and the attach fails.
        val parent = FragmentUtils.getParent(this, WelcomeFragmentListener::class.java)
        require(parent != null) { "$context must implement WelcomeFragmentListener" }
        listener = parent as WelcomeFragmentListener
    }

    companion object {
        const val EXTRA_IS_USER_STATE: String = "is_user_state"

        @JvmStatic
        fun newInstance(userState: UserState): WelcomeFragment {
            val welcomeFragment = WelcomeFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_IS_USER_STATE, userState)
            welcomeFragment.arguments = bundle
            return welcomeFragment
        }
    }

    override fun onFreeTrialClicked() {
        // first and second supply the screen and panel names reported with the purchase CTA click.
        val panelInfo = marketingLandingPageAdapter.getPanelInfo()
        val screenName = panelInfo.first
        val panelName = panelInfo.second

        val ctaText = requireView().findViewById<TextView>(R.id.button_free_trial_text).text.toString()

        // PINNED once the button has moved to the bottom layout, otherwise HERO.
        val ctaLocation = if(isButtonAtBottom) MarketingMetricsEvent.CTALocation.PINNED else MarketingMetricsEvent.CTALocation.HERO
        mvpdLoginEventHandler.trackPurchaseCTAClicked(screenName, panelName, ctaText, ctaLocation)

        // Any UserState other than AnonymousUser counts as a logged-in profile.
        listener.onFreeTrialSelected(userState !is UserState.AnonymousUser)
        AnalyticsHelper.trackMarketingLandingActionEvent(
            CommonStringsProvider.getString(R.string.iap_signUpButton)
        )
    }

    override fun onSignInClicked() {
        listener.onSignInClicked()
        AnalyticsHelper.trackMarketingLandingActionEvent(
            CommonStringsProvider.getString(R.string.iap_signInButton)
        )
    }

    override fun onProviderSignInClicked(mvpdProviders: List<MvpdProvider?>) {
        // Nulls are dropped before counting. For example, [null, A] signs in directly with A, [A,
        // B] opens the selection screen, and [null] does nothing.
        val providers = mvpdProviders.filterNotNull()

        when (providers.size) {
            0 -> return
            1 -> listener.onSignInWithMvpd(providers[0])
            else -> listener.onShowProviderSelectionScreenClicked(providers)
        }
    }

    private fun onDiscoveryLogin() {
        listener.onSecondScreenSignIn()
    }
}
