/*
 * Runs the onboarding flow and hands off to the main screen or a deep-linked page at the end. In
 * onCreate, the onboarding component is built, then setupDependencies lets the subclass inject,
 * creates the view models and attaches observers, and finally starts the flow on a first launch.
 * Each current-step value from the onboarding view model picks the next fragment: PROFILE is shown
 * through the navigator, FAVORITES through a manual transaction, and any other step saves
 * favorites and finishes onboarding. Back stack changes are fed back as the current step, and the
 * three Rx containers are cleared or disposed in onStop and onDestroy.
 */
package app.onboarding2

import app.account.AuthService
import analytics.AnalyticsUtilities
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.appsflyer.AppsFlyerLib
import com.privoza.delta.common.Network2
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.inject.ProfileComponentAccess
import com.privoza.delta.main.MainScreen
import app.component2.getAppComponent
import deeplink.DeepLinkResolver
import app.di6.AppComponent2
import login2.DiscoveryLoginViewModel
import app.onboarding4.FavoritesRepository
import favorites.FavoritesViewModel
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import logging.Logger
import onboarding2.CreateProfileViewModel
import onboarding2.ProfileLoginViewModel
import navigation.FragmentNavigator
import navigation.NavigatorOwner
import navigation.showFragment
import onboarding.OnboardingViewModel.OnboardingStep
import resources.R
import app.coroutine.RxSchedulerProvider
import app.epg.items.Clock2
import app.tracking3.ProfileActivationTracker
import ui.BaseActivity
import app.util6.FragmentRemoverUtils

/**
 * Onboarding orchestrator with dynamic injection, favorites management, and deep link handling.
 * Implements navigation and lifecycle observation.
 */
abstract class OnboardingActivity2 : BaseActivity(), OnboardingDialogFragment.OnboardingDialogListener, NavigatorOwner {
    /**
     * Protected so subclasses can add subscriptions. onStop only clears it, so it stays usable
     * after a restart, while onDestroy disposes it for good.
     */
    protected val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Starts as an already-disposed handle, so navigateToDeepLink and onDestroy can dispose it
     * without a null check.
     */
    private var linkDisposable: io.reactivex.disposables.Disposable = io.reactivex.disposables.Disposables.disposed()
    /**
     * Kept apart from disposables so that onStop's clear cannot cancel a favorites save in
     * progress; only onDestroy disposes it.
     */
    private val favoritesDisposables = io.reactivex.disposables.CompositeDisposable()

    private val navigator: FragmentNavigator = FragmentNavigator()

    /**
     * Never assigned in this class, so a subclass must set it no later than injectDependencies;
     * setupDependencies reads it right after that call and would throw on an uninitialized
     * lateinit.
     */
    protected open lateinit var onboardingViewModel: OnboardingViewModel
    private lateinit var signUpViewModel: CreateProfileViewModel

    private lateinit var favoritesViewModel: FavoritesViewModel
    private var shouldAnimate = true

    private lateinit var apiWrapper: ProfileActivationTracker
    protected lateinit var signInViewModel: ProfileLoginViewModel

    private lateinit var connectivityMonitor: Network2
    private lateinit var deepLinkNavigationProvider: DeepLinkResolver
    private lateinit var preferences: FeatureFlagReader
    /**
     * Built in onCreate before setupDependencies runs, which needs it for the login and session
     * view models; the PROFILE step also uses it.
     */
    private lateinit var component: OnboardingComponent

    lateinit var navHostFragment: View
    lateinit var fragmentContainer: FrameLayout

    override fun getNavigator(): FragmentNavigator {
        return navigator
    }

    /**
     * Called once from setupDependencies, before any observer is attached; this is where a
     * subclass wires its own view models.
     */
    protected abstract fun injectDependencies(
        authService: AuthService,
        featureToggles: FeatureToggles,
        discoveryLoginViewModel: DiscoveryLoginViewModel
    )

    private fun closeTask() {
        finishAndRemoveTask()
    }

    private fun initFavoritesViewModel(service: AuthService, repository: FavoritesRepository) {
        val factory = FavoritesViewModel.FavoritesViewModelFactory(repository, service, RxSchedulerProvider)

        favoritesViewModel = ViewModelProvider(this, factory).get(FavoritesViewModel::class.java)
    }

    /**
     * The order matters: injection first, then the favorites view model, then the sign-in and
     * sign-up view models, and only then observers and the back stack listener. When the bundle is
     * non-null (a recreated activity), the flow is not restarted.
     */
    private fun setupDependencies(savedInstanceState: Bundle?) {
        val componentAccess = ApplicationComponentAccess.getAppComponent(this)
        val authService = componentAccess.getAuthService()
        val resolver = componentAccess.getDiscoveryLoginViewModel()
        val settings = componentAccess.getAppSettings()
        val repository = componentAccess.getConnectivityMonitor()

        injectDependencies(authService, settings, resolver)
        initFavoritesViewModel(authService, repository)

        signInViewModel = component.getLoginComponent()
        signUpViewModel = component.getSessionComponent()

        observeViewModels()
        registerBackStackListener()

        if (savedInstanceState == null) {
            onboardingViewModel.checkInternetAndProceed(hasDeepLinkData())
        }
    }

    /**
     * True when the current intent has a data URI; onNewIntent replaces the intent only for a
     * non-empty one.
     */
    private fun hasDeepLinkData() = intent?.data != null

    /**
     * Without a URI it opens the main screen in online mode. With one, it fetches the onboarding
     * screen config, resolves the URI against it and finishes. On failure it logs, falls back to
     * the main screen and finishes. Results are handled on the main thread because they start
     * activities.
     */
    private fun navigateToDeepLink() {
        if (!hasDeepLinkData()) {
            navigateToMainScreen(false)

            return
        }

        // Cancels any earlier resolution so that two results cannot both navigate and finish.
        linkDisposable.dispose()

        // Resolve the deep link once the onboarding screen configuration is available
        linkDisposable = onboardingViewModel.getOnboardingScreens()
            .flatMap { screenApi -> deepLinkNavigationProvider.fetchEndpoints(intent.data, screenApi) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onboardingViewModel.markOnboardingDone()
                    it.getTaskStackBuilder().q()
                    finish()
                },
                {
                    Logger.logWarning(it, "There was an error linking to the correct page.")
                    navigateToMainScreen(false)
                    finish()
                }
            )
    }

    private fun registerBackStackListener() {
        supportFragmentManager.l { handleBackStackChange() }
    }

    /**
     * Syncs the view model to the top back stack entry. For example, if that entry is named
     * "PROFILE", setCurrentStep(PROFILE) is called. With an empty stack it returns early, because
     * count - 1 would be -1. Names that fromTag does not map to a step are ignored.
     */
    private fun handleBackStackChange() {
        val count = supportFragmentManager.u0()

        if (count < 1) {
            return
        }

        val entry = supportFragmentManager.getBackStackEntryAt(count - 1)
        val step = OnboardingStep.fromTag(entry.name)

        step?.let { onboardingViewModel.setCurrentStep(it) }
    }

    /**
     * Saving runs on the io scheduler. doAfterTerminate fires on both success and error, so
     * onboarding still completes and navigates when the save fails.
     */
    private fun loadFavorites() {
        favoritesDisposables.add(
            favoritesViewModel.saveFavorites()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // This runs once saving favorites ends, whether it succeeded or failed; a failure is
                    // also logged.
                    AnalyticsUtilities.setHasAccount(null)

                    onboardingViewModel.markOnboardingDone()
                    navigateToDeepLink()
                }
                .subscribe({}) {
                    Logger.logError(
                        it,
                        "An error occurred while saving user's favorites."
                    )
                }
        )
    }

    /**
     * In the four-argument setCustomAnimations, the order is enter, exit, popEnter, popExit. The
     * outgoing fragment stays static, popEnter has no animation (0), and the exit argument is used
     * only when popping.
     */
    private fun applyCustomAnimations(
        transaction: FragmentTransaction,
        enter: Int,
        exit: Int
    ): FragmentTransaction =
        transaction.setCustomAnimations(enter, R.anim.static_anim, 0, exit)

    /**
     * Skipped once finishing, which is why the deep-link error path calls it before finish().
     * CLEAR_TASK with NEW_TASK leaves MainScreen as the task's only activity, and the extra tells
     * it whether it was launched offline.
     */
    protected fun navigateToMainScreen(launchedOffline: Boolean) {
        if (isFinishing) {
            return
        }

        Intent(this, MainScreen::class.java).apply {
            putExtras(bundleOf("EXTRAS_LAUNCHED_OFFLINE" to launchedOffline))
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

            startActivity(this)
        }
    }

    protected open fun observeSignUpEvents() {
        // Advances the step on every value observed from the profile loading stream, whatever the
        // value is.
        signUpViewModel.getProfileLoading().i(this, Observer { onboardingViewModel.advanceStep() })
    }

    protected abstract fun observeAdditionalState()

    protected abstract fun onSessionChanged()

    /**
     * Called once from setupDependencies. An override that skips super loses step handling,
     * completion and error routing, and both subclass hooks.
     */
    protected open fun observeViewModels() {
        onboardingViewModel.getCurrentStep()
            .i(this, Observer { screen ->
                shouldAnimate = false

                val currentExit = R.anim.slide_out_left
                // The first step slides up from the bottom; every later step slides in from the
                // right.
                val isFirstStep = onboardingViewModel.isFirstStep(screen)
                val enter = if (isFirstStep) R.anim.slide_in_up else R.anim.slide_in_right

                // Any step other than PROFILE or FAVORITES saves favorites, which then marks
                // onboarding done and navigates onward.
                when (screen) {
                    OnboardingStep.PROFILE -> {
                        // Guards against stacking a second copy when the same step is set again,
                        // for example by handleBackStackChange after popping back to PROFILE.
                        if (getNavigator().isShowing("PROFILE")) {
                            return@Observer
                        }

                        // PROFILE is added to the back stack only when it is the first step.
                        getNavigator().showFragment(
                            tag = "PROFILE",
                            enter = enter,
                            exit = R.anim.static_anim,
                            postExit = currentExit,
                            addToBackStack = isFirstStep,
                            fragment = {
                                component.getProfileBuilder().build().getProfileFragmentProvider().newInstance(
                                    hasDeepLinkData(),
                                    false
                                )
                            }
                        )
                    }

                    OnboardingStep.FAVORITES -> {
                        if (getNavigator().isShowing("FAVORITES")) {
                            return@Observer
                        }

                        // The favorites fragment receives the current time in milliseconds from
                        // Clock2.
                        val args = OnboardingFavoritesFragment.createArgs(Clock2.getCalendar().timeMillis)
                        val factory = supportFragmentManager
                        val transaction = factory.beginTransaction()

                        if (isFirstStep) {
                            supportFragmentManager.j1(0, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        }

                        // Here currentExit (slide_out_left) becomes the pop-exit animation.
                        applyCustomAnimations(transaction, enter, currentExit)
                        transaction.replace(
                            R.id.fragment_container,
                            OnboardingFavoritesFragment::class.java,
                            args,
                            null
                        )
                        // The entry name matches a step tag, so handleBackStackChange can turn it
                        // back into FAVORITES.
                        transaction.addToBackStack("FAVORITES")
                        transaction.i()
                    }

                    else -> loadFavorites()
                }
            })

        // A completion event goes straight to deep-link or main-screen navigation without saving
        // favorites; error events are passed to the subclass.
        onboardingViewModel.getCompletedEvents().i(this, Observer { navigateToDeepLink() })
        onboardingViewModel.getErrorEvents().i(this, Observer { onSessionChanged() })

        // The subclass hooks run only after the base observers are registered.
        observeAdditionalState()
        observeSignUpEvents()
    }

    /**
     * Does nothing while finishing. It removes any dialog with the same tag first, so at most one
     * is shown. The dialog cannot be dismissed by back or outside taps, and it uses request code
     * 400, which onNegativeButtonClicked matches to close the task.
     */
    protected fun showConnectionErrorDialog() {
        if (isFinishing) {
            return
        }

        FragmentRemoverUtils.removeFragmentByTag(supportFragmentManager, "ONBOARDING_DIALOG_TAG")

        val title = ResourceStrings.getString(R.string.connectionError_serverTitle)
        val message = ResourceStrings.getString(R.string.connectionError_serverMessage)
        val button = ResourceStrings.getString(R.string.network_error_dialog_ok)
        val args = OnboardingDialogFragment.buildArguments(title, message, button, false, requestCode = 400)

        OnboardingDialogFragment.createFragment(args).apply {
            isCancelable = false
            show(supportFragmentManager, "ONBOARDING_DIALOG_TAG")
        }
    }

    /**
     * Back presses go to the navigator instead of the default activity handling.
     */
    override fun onBackPressed() {
        getNavigator().onBackPressed()
    }

    /**
     * Dependencies, view models and observers are set up before super.onCreate. The layout, views
     * and navigator come only after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.windowBackground)

        val appComponentAccess = ApplicationComponentAccess.getAppComponent(this)
        val trackingPrefs = getAppComponent().getAnalyticsSettings()

        apiWrapper = ProfileActivationTracker(trackingPrefs)
        deepLinkNavigationProvider = appComponentAccess.getClock2()
        component =
            OnboardingComponents.builder().activity(this).appComponent(appComponentAccess).build()
        supportFragmentManager.G1(component.getFragmentFactory())

        setupDependencies(savedInstanceState)

        connectivityMonitor = AppComponent2.get(applicationContext).getAppState().f()
        preferences = ProfileComponentAccess.get(this).getNavigator()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding_redesign)

        navHostFragment = findViewById(R.id.nav_host_fragment)
        fragmentContainer = findViewById(R.id.fragment_container)

        // This must follow the findViewById calls because it receives both views.
        getNavigator().configure(this, fragmentContainer, navHostFragment)

        AppsFlyerLib.getInstance().start(this)

        // Tablets follow the sensor orientation; phones are locked to portrait.
        requestedOrientation = when {
            resources.getBoolean(R.bool.isTablet) -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        favoritesDisposables.dispose()
        linkDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Only a non-empty data URI replaces the stored intent, so a later launch without data keeps
     * an earlier deep link for hasDeepLinkData.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val data = intent.data

        if (data != null && !TextUtils.isEmpty(data.toString())) {
            setIntent(intent)
        }
    }

    /**
     * Clearing instead of disposing lets subscriptions be added again after the activity restarts.
     */
    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    /**
     * 400 is the connection-error dialog's request code; its negative button ends the whole task.
     */
    override fun onNegativeButtonClicked(tag: Int?) {
        if (tag == 400) {
            closeTask()
        }
    }

    override fun onPositiveButtonClicked(tag: Int?) {
    }

    companion object {
        /**
         * Runs once when the class is initialized, before any instance exists, so vector resources
         * are enabled before the first layout inflates.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
