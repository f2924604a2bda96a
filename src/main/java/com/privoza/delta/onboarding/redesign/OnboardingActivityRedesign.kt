/*
 * Runs the onboarding flow. onCreate builds the Dagger component and the view models before
 * super.onCreate, then LiveData events from the onboarding, sign-in and sign-up view models push
 * fragments into the fragment container, either through direct supportFragmentManager transactions
 * or through DeltaNavigatorImpl. Back stack changes are mapped back to onboarding steps and
 * reported to the onboarding view model, so the view model's current step follows the user's
 * navigation. A step event that names neither FAVORITES nor PROFILE saves the selected favorites
 * and then opens either MainActivity or the deep-link target parsed from the intent data. Rx work
 * is held in three containers with different lifetimes: one is cleared on stop, and two are
 * released only on destroy.
 */
package com.privoza.delta.onboarding.redesign

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.AnimRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.replace
import androidx.lifecycle.ViewModelProvider

import com.appsflyer.AppsFlyerLib
import com.privoza.delta.activity.BaseActivity
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.inject.analyticsComponent
import com.privoza.delta.auth.FacebookLinkProfileFragment
import com.privoza.delta.auth.FacebookSignUpFragment
import com.privoza.delta.auth.GoogleSignInAuthType
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.SignUpFragment
import com.privoza.delta.auth.SignUpViewModel
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import app.util6.removeFragmentByTag
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.ProfileEventHandler
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.appComponent
import com.privoza.delta.inject.cmsComponent
import com.privoza.delta.main.MainActivity
import com.privoza.delta.navigation.DeltaNavigatorImpl
import com.privoza.delta.navigation.DeltaNavigatorOwner
import com.privoza.delta.onboarding.redesign.OnboardingViewModel.OnboardingStep.FAVORITES
import com.privoza.delta.onboarding.redesign.OnboardingViewModel.OnboardingStep.PROFILE
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesViewModel
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

private const val NETWORK_CONNECTION_ERROR_REQUEST_CODE = 400

/**
 * Open, with protected open hooks for view model creation, event observation and the network-error
 * reaction, so a subclass can replace those steps and keep the rest of the flow.
 */
open class OnboardingActivityRedesign :
    BaseActivity(),
    OnboardingDialogFragment.OnboardingDialogListener,
    DeltaNavigatorOwner {

    companion object {
        /**
         * Runs once when the class is loaded, before any instance inflates a layout, so vector
         * drawables referenced from resources work in every layout this activity shows.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        private const val ONBOARDING_DIALOG_TAG = "ONBOARDING_DIALOG_TAG"

        private const val ERROR_DIALOG_DISMISS_APP_REQUEST_CODE = 400
    }

    /**
     * Created with the activity but given its container views only in onCreate, after
     * setContentView, because those views exist only once the layout is inflated.
     */
    private val deltaNavigator: DeltaNavigatorImpl = DeltaNavigatorImpl()

    override fun getDeltaNavigator(): DeltaNavigatorImpl = deltaNavigator
    lateinit var component: OnboardingActivityRedesignComponent
    private lateinit var profileEventHandler: ProfileEventHandler

    private lateinit var deepLinkNavigationProvider: DeepLinkNavigationProvider

    protected open lateinit var onboardingViewModel: OnboardingViewModel

    protected lateinit var signInViewModel: SignInViewModel

    private lateinit var favoritesViewModel: OnboardingFavoritesViewModel
    private lateinit var signUpViewModel: SignUpViewModel
    private lateinit var frontDoor: FrontDoor
    /**
     * Cleared in onStop and disposed in onDestroy. Clearing keeps the container usable after a
     * restart, whereas anything added after dispose is disposed at once.
     */
    protected var compositeDisposable = CompositeDisposable()

    private lateinit var featureFlagReader: FeatureFlagReader
    lateinit var fragmentContainer: FrameLayout
    lateinit var navHostFragment: View
    /**
     * Starts out already disposed so that launchNextActivity can call dispose unconditionally,
     * even before the first deep-link subscription exists.
     */
    private var deepLinkDisposable: Disposable = Disposables.disposed()
    /**
     * Kept apart from compositeDisposable so that onStop's clear does not cancel an in-flight
     * favorites save. It is released only in onDestroy.
     */
    private val favoritesDisposables = CompositeDisposable()

    private var isOnboardingSkipped = true

    private fun FragmentTransaction.setPushAnimations(
        @AnimRes enter: Int,
        @AnimRes popExit: Int
    ): FragmentTransaction {
        // The outgoing fragment plays static_anim, so it holds still while the new one slides over
        // it. The 0 turns off the animation of the fragment that reappears on pop.
        setCustomAnimations(enter, R.anim.static_anim, 0, popExit)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.windowBackground)
        val appComponent = this.appComponent
        profileEventHandler = ProfileEventHandler(this.analyticsComponent.userProfileMetricsEvent)
        deepLinkNavigationProvider = appComponent.deepLinkNavigationProvider
        val googleSignInActivityComponentFactory = appComponent.getGoogleSignInActivityComponentFactory()
        // The component combines the application component with a Google sign-in subcomponent
        // created for this activity. The fragment factory and the sign-in and sign-up view models
        // both come from it.
        component = DaggerOnboardingActivityRedesignComponent
            .builder()
            .activity(this)
            .applicationComponent(appComponent)
            .googleSignInActivityComponent(
                googleSignInActivityComponentFactory.create(this)
            )
            .build()

        // `super.onCreate` calls `onCreate` on existing fragments
        // which requires dependencies to be already set up
        supportFragmentManager.fragmentFactory = component.getFragmentFactory()

        // Must run after the component is built, because it reads the sign-in and sign-up view
        // models from it. It also registers every LiveData observer and the back stack listener
        // before super.onCreate restores fragments.
        initViewModels(savedInstanceState)
        frontDoor = this.applicationContext.commonComponent.frontDoorPlugin.frontDoor
        featureFlagReader = this.cmsComponent.getFeatureFlagReader()
        // Restores any saved fragments using the fragment factory set above, so those fragments
        // can already reach the view models initialised before this call.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_redesign)

        navHostFragment = findViewById(R.id.nav_host_fragment)
        fragmentContainer = findViewById(R.id.fragment_container)
        // Called after setContentView because the navigator needs both inflated containers:
        // fragment_container for pushed fragments and nav_host_fragment.
        deltaNavigator.init(this, fragmentContainer, navHostFragment)

        // Passes the launching intent to AppsFlyer's deep-link handling. Only the first intent is
        // handed over here; onNewIntent does not repeat the call.
        AppsFlyerLib.getInstance().performOnDeepLinking(intent, this)

        // The isTablet resource decides orientation: tablets follow the sensor, and phones are
        // locked to portrait.
        requestedOrientation =
            if (resources.getBoolean(R.bool.isTablet)) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun onStop() {
        // clear rather than dispose, so subscriptions added after the activity restarts still
        // work.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        favoritesDisposables.dispose()
        deepLinkDisposable.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.data
        // Replaces the activity intent only when the new one carries a non-empty data URI. An
        // intent without data therefore never erases a pending deep link, which
        // isLaunchedFromDeepLinking and launchNextActivity read from getIntent().
        if (data != null && !TextUtils.isEmpty(data.toString())) {
            setIntent(intent)
        }
    }

    /**
     * Order matters: all four view models are assigned before observeViewModels, which
     * dereferences each lateinit property. The flow is started only on a fresh launch; after
     * recreation, the activity-scoped onboarding view model keeps its state and is not restarted.
     */
    private fun initViewModels(savedInstanceState: Bundle?) {
        val appComponent = this.appComponent

        val profileRepository = appComponent.profileRepository
        val discoveryLoginStatusInteractor = appComponent.discoveryLoginStatusInteractor
        val onboardingRepository = appComponent.onboardingRepository
        val favoritesRepository = appComponent.favoritesRepository

        initOnboardingViewModel(profileRepository, onboardingRepository, discoveryLoginStatusInteractor)
        initFavoritesViewModel(profileRepository, favoritesRepository)

        signInViewModel = component.getSignInViewModel()
        signUpViewModel = component.getSignUpViewModel()

        observeViewModels()
        observeBackStackChanges()

        if (savedInstanceState == null) {
            onboardingViewModel.init(isLaunchedFromDeepLinking())
        }
    }

    protected open fun initOnboardingViewModel(
        profileRepository: ProfileRepository,
        onboardingRepository: OnboardingRepository,
        discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor
    ) {
        // Scoped to the activity through ViewModelProvider, so the same instance survives
        // configuration changes. The factory is used only when no instance exists yet.
        onboardingViewModel = ViewModelProvider(
            this,
            OnboardingViewModel.Factory(
                onboardingRepository = onboardingRepository,
                profileRepository = profileRepository,
                discoveryLoginStatusInteractor = discoveryLoginStatusInteractor,
                schedulers = AppSchedulerProvider,
                telemetryStartUpTimeTracker = this.appComponent.telemetryStartUpTimeTracker
            )
        ).get(OnboardingViewModel::class.java)
    }

    private fun initFavoritesViewModel(
        profileRepository: ProfileRepository,
        favoritesRepository: FavoritesRepository
    ) {
        favoritesViewModel = ViewModelProvider(
            this,
            OnboardingFavoritesViewModel.Factory(
                favoritesRepository = favoritesRepository,
                profileRepository = profileRepository,
                schedulers = AppSchedulerProvider
            )
        ).get(OnboardingFavoritesViewModel::class.java)
    }

    protected open fun observeViewModels() {
        onboardingViewModel.getOnNextOnboardingStepEvent().observe(this) { step ->
            isOnboardingSkipped = false
            val exitAnimation = R.anim.slide_out_left
            // The exit animation is always slide_out_left. The enter animation slides up from the
            // bottom for the first onboarding step and in from the right for any later step.
            val enterAnimation =
                if (onboardingViewModel.isFirstOnboardingStep(step)) {
                    R.anim.slide_in_up
                } else {
                    R.anim.slide_in_right
                }
            // Any step other than FAVORITES and PROFILE is treated as the end of onboarding.
            when (step) {
                FAVORITES -> {
                    // Returns early when the navigator already reports FAVORITES as current, so a
                    // repeated event does not stack a second copy.
                    if (deltaNavigator.isCurrentFragment(FAVORITES.name)) {
                        return@observe
                    }

                    // The arguments carry the current system time in milliseconds, taken when this
                    // event is handled.
                    val args = OnboardingFavoritesFragment.createArgs(now = DateProvider.SYSTEM.currentTimeMillis)
                    supportFragmentManager
                        .beginTransaction()
                        .also { transaction ->
                            // Pop all on back stack so we only have one onboarding fragment
                            // in our back stack.
                            if (onboardingViewModel.isFirstOnboardingStep(step)) {
                                supportFragmentManager.popBackStack(
                                    0,
                                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                                )
                            }
                            transaction.setPushAnimations(enterAnimation, exitAnimation)
                            transaction.replace<OnboardingFavoritesFragment>(R.id.fragment_container, null, args)
                            // The back stack entry is named after the step, and
                            // observeBackStackChanges turns that name back into the step through
                            // maybeValue.
                            transaction.addToBackStack(FAVORITES.name)
                            transaction.commit()
                        }
                }
                PROFILE -> {
                    if (deltaNavigator.isCurrentFragment(PROFILE.name)) return@observe
                    // Pop all on back stack so we only have one onboarding fragment
                    // in our back stack.
                    val clearBackStack = onboardingViewModel.isFirstOnboardingStep(step)
                    // PROFILE goes through the navigator rather than a raw transaction. It uses
                    // the same first-step rule to decide whether the back stack is cleared, and
                    // the fragment is built lazily in fragMaker from a component subcomponent,
                    // with the deep-link flag as an argument.
                    deltaNavigator.pushFragment(
                        tag = PROFILE.name,
                        enterAnim = enterAnimation,
                        exitAnim = R.anim.static_anim,
                        popExitAnim = exitAnimation,
                        clearBackStack = clearBackStack,
                        fragMaker = {
                            component
                                .getOnboardingProfileFragmentBuilder()
                                .build()
                                .fragment
                                .withArguments(isLaunchedFromDeepLinking(), false)
                        }
                    )
                }
                else -> onOnboardingCompleted()
            }
        }
        // Opens the next screen directly, without saving favorites or marking onboarding completed
        // first.
        onboardingViewModel.onLaunchNextActivityEvent.observe(this) {
            launchNextActivity()
        }
        // Delegates to an open hook. The base class always shows the blocking error dialog, and
        // subclasses may proceed instead.
        onboardingViewModel.getOnShowNetworkNotAvailableErrorOrProceedEvent().observe(this) {
            showNetworkConnectionErrorOrProceed()
        }
        observeSignInViewModel()
        observeSignUpViewModel()
    }

    protected open fun observeSignInViewModel() {
        // A successful sign-in advances to the next onboarding step, as a successful sign-up does
        // below.
        signInViewModel.onSuccessfullySignedInEvent.observe(this) {
            onboardingViewModel.toNextOnboardingStep()
        }
        signInViewModel.onSignUpRequestedEvent.observe(this) {
            val profileTag = OnboardingViewModel.OnboardingStep.PROFILE.name
            val profileFragment = supportFragmentManager.findFragmentByTag(profileTag)
            supportFragmentManager
                .beginTransaction()
                .also { transaction ->
                    val args = SignUpFragment.createArgs("onboarding")
                    // The slide-up and slide-down animations apply only while the profile fragment
                    // is visible. Otherwise the replace uses the default transition.
                    if (profileFragment?.isVisible == true) {
                        transaction.setCustomAnimations(
                            R.anim.slide_in_up,
                            R.anim.static_anim,
                            0,
                            R.anim.slide_out_down
                        )
                    }
                    transaction.replace<SignUpFragment>(
                        R.id.fragment_container,
                        "SignUpFragment",
                        args
                    )
                    // The entry name "SignUpFragment" passes through the back stack listener too.
                    // When maybeValue yields no step for it, the ?.let skips the view model call.
                    transaction.addToBackStack("SignUpFragment")
                    transaction.commit()
                }
        }
        // The email and token are passed through as given, even when null, and the last argument
        // is always null here.
        signInViewModel.onRegistrationFromFacebookRequestedEvent.observe(this) {
            deltaNavigator.pushFragment(
                tag = "FacebookSignUpFragment",
                fragMaker = {
                    FacebookSignUpFragment.newInstance(
                        "onboarding",
                        it?.email,
                        it?.token,
                        null
                    )
                }
            )
        }
        signInViewModel.onFacebookProfileLinkRequestedEvent.observe(this) {
            safeLet(it?.email, it?.token) { email, token ->
                deltaNavigator.pushFragment(
                    tag = "FacebookLinkProfileFragment",
                    fragMaker = {
                        FacebookLinkProfileFragment
                            .newInstance("onboarding", email, token)
                    }
                )
            }
        }
        // This event opens a fragment tagged "GoogleSignUpFragment" built with the GOOGLE_SIGN_IN
        // auth type, using the same slide-up entry and slide-down pop exit as the sign-up sheet.
        signInViewModel.onGoogleProfileLinkRequestedEvent.observe(this) {
            deltaNavigator.pushFragment(
                tag = "GoogleSignUpFragment",
                enterAnim = R.anim.slide_in_up,
                exitAnim = R.anim.static_anim,
                popExitAnim = R.anim.slide_out_down,
                fragMaker = {
                    component
                        .getGoogleSignUpFragmentBuilder()
                        .build()
                        .getFragment()
                        .withArguments(GoogleSignInAuthType.GOOGLE_SIGN_IN, "onboarding")
                }
            )
        }
    }

    protected open fun observeSignUpViewModel() {
        signUpViewModel.onSuccessfullySignedUpEvent.observe(this) {
            onboardingViewModel.toNextOnboardingStep()
        }
    }

    private fun observeBackStackChanges() {
        // Fires after pushes as well as pops, so onBackPressed receives whichever step is now on
        // top after every change. For example, popping back to a stack whose only entry is
        // "FAVORITES" gives count 1, reads entry 0 and calls onBackPressed(FAVORITES). An empty
        // stack is skipped.
        supportFragmentManager.addOnBackStackChangedListener {
            val index = supportFragmentManager.backStackEntryCount
            if (index >= 1) {
                OnboardingViewModel.OnboardingStep
                    .maybeValue(supportFragmentManager.getBackStackEntryAt(index - 1).name)
                    ?.let { step -> onboardingViewModel.onBackPressed(step) }
            }
        }
    }

    override fun onBackPressed() {
        // Every back press is routed to the navigator; super.onBackPressed is not called here.
        deltaNavigator.onBackPressed()
    }

    private fun onOnboardingCompleted() {
        favoritesDisposables.add(
            favoritesViewModel
                .saveSelectedFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // doAfterTerminate runs after success and after error, so a failed save still
                    // clears the shared favorites list, marks onboarding completed and opens the
                    // next screen. The error is only logged.
                    SharedAnalyticsData.onboardFavoritesList = null
                    onboardingViewModel.setOnboardingCompleted()
                    this.launchNextActivity()
                }
                .subscribe({},
                    { throwable: Throwable? ->
                        Timber.w(throwable, "An error occurred while saving user's favorites.")
                    })
        )
    }

    private fun launchNextActivity() {
        if (!isLaunchedFromDeepLinking()) {
            launchHomePage(false)
        } else {
            // Cancel previous deep link navigation process
            deepLinkDisposable.dispose()
            // The screen API result and the intent's data URI are parsed into a task stack. On
            // success, onboarding is marked completed, the stack is started and this activity
            // finishes. On any error, the home page opens instead and this activity still
            // finishes.
            deepLinkDisposable = onboardingViewModel
                .getScreenApi()
                .flatMap {
                    deepLinkNavigationProvider.parseDeepLink(intent.data, it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deepLinkWrapper ->
                    onboardingViewModel.setOnboardingCompleted()
                    deepLinkWrapper.getTaskBuilder().startActivities()
                    finish()
                }, { throwable ->
                    Timber.e(throwable, "There was an error linking to the correct page.")
                    launchHomePage(false)
                    finish()
                })
        }
    }

    internal fun isLaunchedFromDeepLinking(): Boolean {
        val intent = intent
        // True whenever the current intent has any data URI. Because onNewIntent only swaps in
        // intents that carry data, once this is true it stays true for the activity's lifetime.
        return intent?.data != null
    }

    protected open fun showNetworkConnectionErrorOrProceed() {
        showNetworkConnectionError()
    }

    protected fun launchHomePage(launchInOfflineMode: Boolean) {
        // Does nothing while the activity is finishing. NEW_TASK together with CLEAR_TASK removes
        // the existing task, including this activity, before MainActivity starts with the offline
        // flag in its extras.
        if (isFinishing) return
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtras(bundleOf("EXTRAS_LAUNCHED_OFFLINE" to launchInOfflineMode))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    protected fun showNetworkConnectionError() {
        if (isFinishing) return
        // Removes any dialog already shown under the same tag, so at most one error dialog is
        // present.
        removeFragmentByTag(supportFragmentManager, ONBOARDING_DIALOG_TAG)
        val title = CommonStringsProvider.getString(R.string.connectionError_serverTitle)
        val message = CommonStringsProvider.getString(R.string.connectionError_serverMessage)
        val button = CommonStringsProvider.getString(R.string.network_error_dialog_ok)
        val dialog = OnboardingDialogFragment.newInstance(
            OnboardingDialogFragment.getBundle(
                title = title,
                message = message,
                positiveButtonText = button,
                requestCode = ERROR_DIALOG_DISMISS_APP_REQUEST_CODE
            )
        ).apply {
            // Not cancelable, so back presses and outside taps cannot dismiss it. Only its button
            // ends it, and the button reports the request code that onDialogPositiveButtonClicked
            // checks.
            isCancelable = false
        }
        dialog.show(supportFragmentManager, ONBOARDING_DIALOG_TAG)
    }

    private fun exitApp() {
        finishAndRemoveTask()
    }

    override fun onDialogPositiveButtonClicked(requestCode: Int?) {
        // Only the dismiss request code closes the task. Any other code, or null, is ignored.
        if (requestCode == ERROR_DIALOG_DISMISS_APP_REQUEST_CODE) {
            this.exitApp()
        }
    }

    fun checkNetworkStatus() { }

    override fun onDialogNegativeButtonClicked(requestCode: Int?) { }
}
