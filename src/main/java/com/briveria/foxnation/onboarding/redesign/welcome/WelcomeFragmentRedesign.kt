/*
 * Shows the marketing welcome screen: a RecyclerView of marketing panels loaded by
 * WelcomeScreenViewModel and a free-trial button that animates between two ConstraintSet layouts
 * as the list scrolls. onCreate injects dependencies and builds the view model. onViewCreated
 * captures both constraint sets and wires up scroll handling. onActivityCreated creates the
 * adapter and observes the panel and provider LiveData. Each panel result sets a loading, loaded
 * or error state, and an error shows a dialog whose dismissal finishes the activity. Clicks arrive
 * through MarketingEventListener and go to analytics, the activity-scoped onboarding view model or
 * navigation.
 */
package com.briveria.foxnation.onboarding.redesign.welcome

import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.reporter.marketing.MarketingMetricsEvent
import com.privoza.delta.auth.SignInFragment
import com.privoza.delta.authentication.AuthManagerImpl
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.decorator.ProviderList
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.delegate.data.ViewTypeDelegate
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.imageutil.ImageResizer
import com.privoza.delta.commonuilib.view.OnRecyclerViewReachedTopOrScrolledDown
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.d2c.onboarding.mapper.MvpdAppSignInTemplateAdapter
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.network.dalrero.DalreRo
import com.privoza.delta.network.dalrero.DalreRoHelper
import com.privoza.delta.onboarding.redesign.OnboardingViewModel
import com.briveria.foxnation.R
import com.briveria.foxnation.getFoxNationComponent
import com.briveria.foxnation.onboarding.MarketingEventListener
import com.briveria.foxnation.onboarding.MarketingLandingPageAdapter
import com.briveria.foxnation.onboarding.redesign.NationOnboardingViewModel
import com.briveria.foxnation.viewmodel.WelcomeScreenViewModel
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_welcome.*
import retrofit2.HttpException
import timber.log.Timber

// Delay when swapping / transitioning background frames
private const val DEFAULT_BACKGROUND_TRANSITION_INTERVAL = 1000
private const val PERSIST_CURRENT_TIME = "PERSIST_CURRENT_TIME"
private const val ERROR_DIALOG_FRAGMENT_TAG = "ERROR_DIALOG_FRAGMENT_TAG"
private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"

class WelcomeFragmentRedesign : RxFragment(), MarketingEventListener {

    companion object {
        /**
         * Argument key under which a UserState may be passed; onActivityCreated reads it as a
         * Serializable and ignores a value of any other type.
         */
        const val EXTRA_IS_USER_STATE = "is_user_state"
    }

    /**
     * True unless the fragment was restored from saved state; onStart then skips the screen-view
     * event once and sets it back to true.
     */
    private var enableTrackForeground = true

    @Inject
    lateinit var welcomeScreenRepository: WelcomeScreenRepository
    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository
    @Inject
    lateinit var dalreRoHelper: DalreRoHelper

    private var errorDialogFragment: ErrorDialogFragment? = null
    /**
     * Stays AnonymousUser unless the arguments carry a UserState under EXTRA_IS_USER_STATE.
     */
    private var userState: UserState = UserState.AnonymousUser
    /**
     * Scoped to the host activity, so other fragments of that activity share it;
     * onFreeTrialClicked casts it to NationOnboardingViewModel to call requestIapFlow.
     */
    private lateinit var nationOnboardingViewModel: OnboardingViewModel
    private lateinit var marketingLandingPageAdapter: MarketingLandingPageAdapter
    /**
     * Records which constraint set is applied: false means constraintSetOld (the inflated layout)
     * and true means constraintSetNew (the bottom-button layout). The scroll callbacks check it,
     * so each change of direction animates only once.
     */
    private var isButtonAtBottom: Boolean = false
    /**
     * Cloned from the inflated fragment_welcome layout in onViewCreated and restored when the list
     * scrolls back to the top.
     */
    private val constraintSetOld = ConstraintSet()
    /**
     * Loaded from fragment_welcome_bottom_button in onViewCreated and applied on the first
     * downward scroll.
     */
    private val constraintSetNew = ConstraintSet()
    /**
     * Listeners added in initRecyclerViewScrolledTransitionListeners keep the button background in
     * step with these layout transitions.
     */
    private val recyclerViewReachedTopTransition = AutoTransition()
    private val recyclerViewScrolledDownTransition = AutoTransition()
    private lateinit var dividerGroup: Group

    /**
     * Built on first access, which is the loadMvpdProviderLogos call in onCreate. The injected
     * repositories must be set by then, or reading the lateinit properties throws.
     */
    private val welcomeScreenViewModel: WelcomeScreenViewModel by lazy {
        val providerList = ProviderList(AuthManagerImpl, AppSchedulerProvider)
        val welcomeScreenViewModelFactory = WelcomeScreenViewModel.WelcomeScreenViewModelFactory(welcomeScreenRepository,
                providerList,
                MvpdAppSignInTemplateAdapter.factory(dcgConfigRepository),
                AppSchedulerProvider)
        ViewModelProvider(this, welcomeScreenViewModelFactory).get(WelcomeScreenViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the lazy view model is first read two lines below, because its factory
        // uses the injected repositories.
        requireContext().getFoxNationComponent().inject(this)
        // onSaveInstanceState writes false under this key, so a restored fragment gets false and a
        // fresh one, with a null bundle, gets true.
        enableTrackForeground = savedInstanceState?.getBoolean("ARGS_ENABLE_TRACK_FOREGROUND", true) ?: true
        // The logos start loading here, and the list arrives later through the mvpdProviders
        // observer in onActivityCreated.
        welcomeScreenViewModel.loadMvpdProviderLogos()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { nationOnboardingViewModel = ViewModelProvider(it).get(OnboardingViewModel::class.java) }
        // A new view starts from the inflated layout with the button in its original place, so the
        // flag is reset to match.
        isButtonAtBottom = false
        baseRecyclerView.layoutManager = LinearLayoutManager(context)
        button_free_trial_text.text = CommonStringsProvider.getString("iap_signUpButton")
        button_free_trial.setOnClickListener { onFreeTrialClicked() }
        // Taken before any scroll can apply constraintSetNew, so this set holds the original
        // layout to return to.
        constraintSetOld.clone(constraint_parent)
        constraintSetNew.clone(context, R.layout.fragment_welcome_bottom_button)
        dividerGroup = view.findViewById<Group>(R.id.group_divider)
        // Runs after the clone, so constraintSetOld keeps the divider group's visibility from the
        // layout, not the value set from the flag.
        toggleDividerVisibility()
        // The listeners are attached before the scroll trigger is added, so the first transition
        // already drives the button background.
        initRecyclerViewScrolledTransitionListeners()
        baseRecyclerView.addOnScrollListener(freeTrailAnimationScrollTrigger)
        baseRecyclerView.addItemDecoration(bottomMarginDecorator)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Arguments may be absent, and the is-check below leaves userState unchanged for a value
        // of any other type.
        val userStateFromArgs = arguments?.getSerializable(EXTRA_IS_USER_STATE)
        if (userStateFromArgs is UserState) {
            userState = userStateFromArgs
        }

        val imageResizer = ImageResizer()
        // Passes this fragment to the adapter as its MarketingEventListener.
        marketingLandingPageAdapter = MarketingLandingPageAdapter(childFragmentManager, this, imageResizer)
        baseRecyclerView.adapter = marketingLandingPageAdapter

        // Tied to viewLifecycleOwner, so the observer goes away with the view; a null result is
        // only logged and changes no UI.
        welcomeScreenViewModel.getMarketingPanelsLiveData().observe(viewLifecycleOwner, Observer { result ->
            result?.let { newResultOnWelcomeScreen -> handleMarketingPanelResult(newResultOnWelcomeScreen) }
                    ?: Timber.w("Result was null")
        })

        // Requested after the observer is attached, and each Status it emits goes through
        // handleMarketingPanelResult.
        welcomeScreenViewModel.fetchMarketingLandingPage()

        // Passes the provider list loaded from onCreate to the adapter each time it changes.
        welcomeScreenViewModel.mvpdProviders().observe(viewLifecycleOwner, Observer { providers ->
            marketingLandingPageAdapter.updateProviders(providers)
        })
    }

    /**
     * Reaching the top resets the button's TransitionDrawable to its first layer, and scrolling
     * down cross-fades it to the second over 1000 ms. Both casts assume the button background is a
     * TransitionDrawable.
     */
    private fun initRecyclerViewScrolledTransitionListeners() {
        recyclerViewReachedTopTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                (button_free_trial.background as TransitionDrawable).resetTransition()
            }

            override fun onTransitionResume(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {}
        })

        recyclerViewScrolledDownTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                (button_free_trial.background as TransitionDrawable).startTransition(1000)
            }

            override fun onTransitionResume(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {}
        })
    }

    /**
     * Example: the first downward scroll, with the flag false, animates to constraintSetNew and
     * sets the flag to true. Later downward scrolls do nothing until the list reaches the top,
     * which animates back to constraintSetOld and clears the flag.
     */
    private val freeTrailAnimationScrollTrigger = object : OnRecyclerViewReachedTopOrScrolledDown {
        override fun onScrollReachedTop() {
            if (isButtonAtBottom) {
                TransitionManager.beginDelayedTransition(constraint_parent, recyclerViewReachedTopTransition)
                // A ConstraintSet also stores view visibility, so the values captured at view
                // creation are overridden here to show the list and button and hide the spinner
                // before applying.
                constraintSetOld.apply {
                    setVisibility(loading_spinner.id, View.INVISIBLE)
                    setVisibility(baseRecyclerView.id, View.VISIBLE)
                    setVisibility(button_free_trial.id, View.VISIBLE)
                    applyTo(constraint_parent)
                }
                isButtonAtBottom = false
            }
            // Called on every top event, including those that run no transition, because applying
            // constraintSetOld can bring back the divider group's layout-time visibility.
            toggleDividerVisibility()
        }

        override fun onScrolledDown(dy: Int) {
            if (!isButtonAtBottom) {
                TransitionManager.beginDelayedTransition(constraint_parent, recyclerViewScrolledDownTransition)
                constraintSetNew.applyTo(constraint_parent)
                isButtonAtBottom = true
            }
        }
    }

    // Adds bottom padding to the last item so it doesn't overlap with the free trial button.
    private val bottomMarginDecorator = object : RecyclerView.ItemDecoration() {
        // Only the last adapter position gets a bottom offset. With five panels, position 4 gets
        // marketing_page_free_trial_height pixels. No offset is set while the fragment has no
        // context.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) == marketingLandingPageAdapter.itemCount - 1) {
                context?.let { context ->
                    outRect.bottom = context.resources.getDimensionPixelOffset(R.dimen.marketing_page_free_trial_height)
                }
            }
        }
    }

    /**
     * Loading shows the spinner, Error hides the content and opens an error dialog, and Success
     * shows the list and passes the panels to the adapter.
     */
    private fun handleMarketingPanelResult(newResult: Status<MutableList<ViewTypeDelegate>>) {
        when (newResult) {
            is Status.Loading -> {
                showLoadingState()
            }
            is Status.Error -> {
                showErrorState()
                Timber.e(newResult.error, "Error loading welcome screen.")
                val error = newResult.error
                // An HTTP failure passes its status code to the lookup along with the MKT001 key,
                // and any other error uses the key alone.
                val dalreRo =
                        if (error is HttpException) dalreRoHelper.getDalreRo("MKT001", error.code())
                        else dalreRoHelper.getDalreRo("MKT001")
                // Closing the dialog through this action finishes the activity.
                onError(dalreRo) {
                    requireActivity().finish()
                }
            }
            is Status.Success -> {
                showLoadedState()
                updateMarketingPanels(newResult.model)
            }
        }
    }

    private fun showLoadingState() {
        loading_spinner.startProgress()
        baseRecyclerView.visibility = View.INVISIBLE
        button_free_trial.visibility = View.INVISIBLE
        imageview_more_content_indicator.visibility = View.INVISIBLE
    }

    private fun showLoadedState() {
        loading_spinner.hideSpinner()
        baseRecyclerView.visibility = View.VISIBLE
        button_free_trial.visibility = View.VISIBLE
        // The more-content indicator is shown only while the button is in its original place.
        if (!isButtonAtBottom) {
            imageview_more_content_indicator.visibility = View.VISIBLE
        }
    }

    private fun showErrorState() {
        loading_spinner.hideSpinner()
        baseRecyclerView.visibility = View.INVISIBLE
        button_free_trial.visibility = View.INVISIBLE
        imageview_more_content_indicator.visibility = View.INVISIBLE
    }

    private fun updateMarketingPanels(newResult: List<ViewTypeDelegate>) {
        marketingLandingPageAdapter.updatePanels(newResult)
    }

    override fun onStart() {
        super.onStart()
        trackMarketingLandingScreenViewed()
    }

    /**
     * A restored fragment reads false here in onCreate, which skips one screen-view event in
     * onStart. The current time is also stored on the activity intent under PERSIST_CURRENT_TIME.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("ARGS_ENABLE_TRACK_FOREGROUND", false)
        super.onSaveInstanceState(outState)
        if (activity != null) {
            activity?.intent?.putExtra("PERSIST_CURRENT_TIME", System.currentTimeMillis())
        }
    }

    private fun onError(dalreRo: DalreRo, dismissAction: () -> Unit) {
        // Does nothing while the activity is finishing. Otherwise any earlier dialog is dismissed
        // first, and no new dialog is shown if the fragment manager is null.
        if (!CommonUtils.checkIfActivityIsFinishing(requireActivity())) {
            errorDialogFragment?.dismiss()
            val fragmentManager = fragmentManager ?: return
            errorDialogFragment = ErrorDialogFragment.newInstance(dalreRo, dismissAction)
            // Finishes the activity on any dismissal, in addition to the dismissAction passed to
            // newInstance.
            errorDialogFragment?.setOnDismissListener(DialogInterface.OnDismissListener {
                requireActivity().finish()
            })
            errorDialogFragment?.show(fragmentManager, "ERROR_DIALOG_FRAGMENT_TAG")
        }
    }

    private fun trackMarketingLandingScreenViewed() {
        // Example: after a rotation the flag is false, so this onStart sends nothing and sets the
        // flag to true; the next onStart, such as a return from the background, sends the event.
        if (enableTrackForeground) {
            AnalyticsHelper.trackScreenMarketingLanding(this.context)
        } else {
            enableTrackForeground = true
        }
    }

    /**
     * The destination slides up on entry and slides down when it is popped.
     */
    private fun navigateTo(resId: Int, args: Bundle? = null) {
        val navOptions = NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_up)
                .setPopExitAnim(R.anim.slide_out_down)
                .build()
        findNavController().navigate(resId, args, navOptions)
    }

    override fun onFreeTrialClicked() {
        // The adapter's panelInfo is split into a promotion label and a name. These go out with
        // the button text and the CTA location, which is PINNED when the button has moved to the
        // bottom and HERO otherwise.
        val (promotionLabel, name) = marketingLandingPageAdapter.panelInfo
        val text = button_free_trial_text.text.toString()
        (nationOnboardingViewModel as NationOnboardingViewModel).requestIapFlow(promotionLabel, name, text, if (isButtonAtBottom) MarketingMetricsEvent.CTALocation.PINNED else MarketingMetricsEvent.CTALocation.HERO)
        AnalyticsHelper.trackMarketingLandingActionEvent(CommonStringsProvider.getString("iap_signUpButton"))
    }

    override fun onSignInClicked() {
        val bundle = SignInFragment.getBundle("welcome sign in", null, false)
        navigateTo(R.id.sign_in_nav_graph, bundle)
        AnalyticsHelper.trackMarketingLandingActionEvent(CommonStringsProvider.getString("iap_signInButton"))
    }

    override fun onProviderSignInClicked(mvpdProviders: MutableList<MvpdProvider>) {
        // Records the analytics event only; this override starts no navigation.
        AnalyticsHelper.trackMarketingLandingActionEvent(CommonStringsProvider.getString("iap_signInMVPDButton"))
    }

    private fun toggleDividerVisibility() {
        // With mvpdSsoEnabled on, the divider group is hidden but keeps its space; with the flag
        // off, the group takes no space.
        dividerGroup.visibility = if (DcgFeatureFlags.getFlag("mvpdSsoEnabled")) View.INVISIBLE else View.GONE
    }
}
