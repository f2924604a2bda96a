/*
 * Runs the onboarding flow for this app and sends users to the in-app purchase screen when they
 * need to sign in or subscribe. The view model is built in injectDependencies from injected
 * repositories, and the observers then turn its events into dialogs, navigation or an IAP launch.
 * The IAP screen reports back through onActivityResult under request code 101: a subscribed user
 * reloads the onboarding screens, while anyone else is sent back to IAP. Error dialogs carry
 * request code 700, so the dialog button callbacks can handle them separately from the base
 * class's dialogs.
 */
package com.briveria.foxnation.onboarding.redesign

import app.account.AuthService
import acdc.AdobeUserMetaData
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.resources13.AuthManager
import com.privoza.delta.authentication.decorator.DefaultAuthProviderRepository
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.d2c.activity.IapActivity
import com.briveria.foxnation.R
import com.briveria.foxnation.getFoxNationComponent
import config.mapping.ConfigRepository
import app.content2.D2CScreenRepository
import app.content2.LoginState
import app.coroutine.RxSchedulerProvider
import app.download.model.DownloadResult
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import app.error2.ErrorMessageProvider
import app.error2.DalreRo
import iap.IapInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import logging.AppLogger
import login2.DiscoveryLoginViewModel
import app.onboarding2.FeatureToggles
import app.onboarding2.OnboardingActivity2
import app.onboarding2.OnboardingDialogFragment
import onboarding.OnboardingViewModel
import app.reporting.CompositeCtaReporter
import app.screenpanel.MvpdAppSignInTemplateAdapter
import subscription2.SubscriptionStatusProvider
import telemetry.PageLoadTimer
import ui.OnboardingUiSource
import util.removeFragmentByTag

class NationOnboardingActivity : OnboardingActivity2(), OnboardingDialogFragment.OnboardingDialogListener {

    /**
     * Typed reference to the same object the base class holds in onboardingViewModel. It is
     * assigned at the end of injectDependencies and must not be read before then.
     */
    private lateinit var nationOnboardingViewModel: NationOnboardingViewModel

    @Inject
    lateinit var dcgConfigRepository: ConfigRepository

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var userStateInteractor: SubscriptionStatusProvider

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var dalreRoHelper: ErrorMessageProvider

    @Inject
    lateinit var telemetryStartUpTimeTracker: PageLoadTimer

    @Inject
    lateinit var IapInteractor: IapInteractor

    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    /**
     * The three parameters come from the base class. The factory combines them with this
     * activity's injected fields, so those fields must already be injected when this runs.
     * ViewModelProvider returns the existing view model for this activity if there is one, so the
     * factory only runs the first time.
     */
    override fun injectDependencies(
        profileRepository: AuthService,
        onboardingRepository: FeatureToggles,
        discoveryLoginStatusInteractor: DiscoveryLoginViewModel,
    ) {
        // The same scheduler provider is shared by the auth provider repository and the view model
        // factory.
        val schedulerProvider = RxSchedulerProvider

        onboardingViewModel = ViewModelProvider(
            this,
            NationOnboardingViewModel.Factory(
                userStateInteractor,
                onboardingRepository,
                profileRepository,
                IapInteractor,
                OnboardingUiSource(
                    d2CScreenRepository,
                    MvpdAppSignInTemplateAdapter.create(dcgConfigRepository),
                    DefaultAuthProviderRepository(authManager, schedulerProvider),
                ),
                discoveryLoginStatusInteractor,
                schedulerProvider,
                CompositeCtaReporter(),
                telemetryStartUpTimeTracker,
            ),
        ).get(OnboardingViewModel::class.java)
        // The cast holds because this factory only builds NationOnboardingViewModel.
        nationOnboardingViewModel = onboardingViewModel as NationOnboardingViewModel
    }

    override fun observeAdditionalState() {
        // A successful sign-in is left to the view model. A failed one still opens IAP, but as
        // signed out.
        discoveryLoginStatusInteractor.signInSuccessEvent.observe(this) {
            nationOnboardingViewModel.handleSignInSuccess()
        }

        discoveryLoginStatusInteractor.signInErrorEvent.observe(this) {
            launchIapScreen(isSignedIn = false, source = SIGN_IN_SOURCE)
        }
    }

    override fun observeViewModels() {
        super.observeViewModels()
        // Null errors are ignored. The dialog uses request code 700, so Retry is a no-op and
        // Dismiss puts the view model back into loading.
        nationOnboardingViewModel.userStateError.observe(this) {
            if (it != null) {
                showDalreRo(dalreRoHelper.createDalreRo(message = it.errorMessage, title = it.title), ON_SCREEN_ERROR_TAG)
                AppLogger.warn(
                    "Received user state error: ${it.errorMessage}".trimMargin(),
                )
            }
        }
        // Old observers are removed before a new one is added. Without this, repeated events would
        // stack observers, and a single download result would navigate or show the dialog several
        // times.
        nationOnboardingViewModel.downloadStatusEvent.observe(this) {
            offlineVideoViewModel?.status?.removeObservers(this)
            offlineVideoViewModel?.status?.observe(this) { downloadResult ->
                when (downloadResult) {
                    is DownloadResult.Success -> navigateToMainScreen(true)
                    is DownloadResult.Error -> showConnectionErrorDialog()
                    else -> {
                        // no-op - don't care about other states
                    }
                }
            }
        }
        // A null value counts as not signed in, because only true passes the equality check.
        nationOnboardingViewModel.signedInEvent.observe(this) { signedIn ->
            launchIapScreen(signedIn == true, SIGN_IN_SOURCE)
        }
        nationOnboardingViewModel.navigateToMainEvent.observe(this) {
            Navigation.findNavController(this, R.id.nav_host_fragment).popBackStack()
        }
        nationOnboardingViewModel.connectionErrorEvent.observe(this) {
            showConnectionErrorDialog()
        }

        // Only the loading and entitlement-error states lead to an action; every other state is
        // ignored.
        nationOnboardingViewModel.loginStateEvent.observe(this) {
            when (it) {
                is LoginState.Loading -> nationOnboardingViewModel.setLoading()
                is LoginState.EntitlementError -> nationOnboardingViewModel.showEntitlementError()
                else -> Unit
            }
        }
    }

    /**
     * The debug-build flag is passed in, and the result is delivered on the main thread so it can
     * update the view model. The subscription goes into disposables so it is released together
     * with them.
     */
    override fun onSessionChanged() {
        disposables.add(
            nationOnboardingViewModel
                .getOfflineDownloadEnabled(resources.getBoolean(R.bool.isDebugBuild))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { downloadsEnabled ->
                        nationOnboardingViewModel.setDownloadsEnabled(downloadsEnabled)
                    },
                    {
                        // Any failure to read the download setting is logged and reported to the
                        // user as a connection error.
                        AppLogger.e(it, "Error getting download settings")
                        showConnectionErrorDialog()
                    },
                ),
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == IAP_SCREEN_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    // A missing intent, bundle or key counts as not subscribed. The source falls
                    // back to the free-trial source, both through getString's default and through
                    // the elvis operator when data or extras is null. For example, a null intent
                    // gives false and "welcome free trial", so IAP is relaunched as signed in with
                    // that source.
                    val isUserSubscribed = data?.extras?.getBoolean(IAP_IS_SUBSCRIBED, false) == true
                    val source = data?.extras?.getString(ARGS_SOURCE, SIGN_IN_FREE_TRIAL_SOURCE) ?: SIGN_IN_FREE_TRIAL_SOURCE

                    if (isUserSubscribed) {
                        nationOnboardingViewModel.loadOnboardingScreens()
                    } else {
                        launchIapScreen(isSignedIn = true, source = source)
                    }
                }
                // The platform cancel code and the custom codes 424 and 500 all reset the view
                // model to loading. Any other result code is ignored.
                RESULT_CANCELED,
                RESULT_CANCELED_WITH_ERROR,
                RESULT_CANCELED_NO_INTERNET, ->
                    nationOnboardingViewModel.setLoading()
            }
        }
    }

    override fun onBackPressed() {
        val currentNavDestination = Navigation.findNavController(this, R.id.nav_host_fragment).currentDestination
        // On the favorites destination, back closes the whole activity instead of popping the
        // navigation stack.
        if (currentNavDestination?.id == R.id.onboarding_favorites_content) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate. Reading a lateinit field that has not been
        // injected yet throws UninitializedPropertyAccessException.
        getFoxNationComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSupportNavigateUp(): Boolean = Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp()

    override fun onUserMetaData(adobeUserMetaData: AdobeUserMetaData?) {
        super.onUserMetaData(adobeUserMetaData)
        nationOnboardingViewModel.setUserMetaData(adobeUserMetaData)
    }

    /**
     * If the sign-in fragment is visible, it is popped first so it is not left showing behind the
     * IAP screen. Request code 101 is the code onActivityResult checks for.
     */
    private fun launchIapScreen(isSignedIn: Boolean, source: String) {
        val currentFragment: Fragment? = supportFragmentManager.findFragmentByTag(SIGN_IN_TAG)
        if (currentFragment?.isVisible == true) {
            Navigation.findNavController(this, R.id.nav_host_fragment).popBackStack()
        }
        startActivityForResult(IapActivity.launch(context = this, isSignedIn = isSignedIn, source = source), IAP_SCREEN_REQUEST_CODE)
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
    }

    override fun onPositiveButtonClicked(requestCode: Int?) {
        when (requestCode) {
            // Retry on the user-state error dialog does nothing beyond closing it.
            ON_SCREEN_ERROR_TAG -> Unit
            else -> super.onPositiveButtonClicked(requestCode)
        }
    }

    override fun onNegativeButtonClicked(requestCode: Int?) {
        when (requestCode) {
            // Dismissing the user-state error puts the view model back into loading.
            ON_SCREEN_ERROR_TAG -> nationOnboardingViewModel.setLoading()
            else -> super.onNegativeButtonClicked(requestCode)
        }
    }

    private fun showDalreRo(dalreRo: DalreRo, requestCode: Int) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing) {
            return
        }

        // Any earlier dialog with the same tag is removed, so at most one onboarding dialog shows
        // at a time.
        removeFragmentByTag(supportFragmentManager, ONBOARDING_DIALOG_TAG)
        // A fresh Throwable is recorded together with the dialog message, under the site
        // "Welcome".
        errorMetricsEvent.recordHandledException(ErrorMetricsData(siteLocation = "Welcome", throwable = Throwable(), userMessage = dalreRo.message))
        val retryText = ResourceStrings.getString(R.string.global_retry)
        val dismissText = ResourceStrings.getString(R.string.global_dismiss)

        with(OnboardingDialogFragment) {
            // Retry is the positive button and Dismiss is the negative one. The request code comes
            // back through onPositiveButtonClicked and onNegativeButtonClicked.
            createFragment(buildArguments(dalreRo.title, dalreRo.message, retryText, false, dismissText, requestCode)).apply {
                // Because the dialog cannot be cancelled, the user must press a button, so one of
                // the button callbacks always runs.
                isCancelable = false
                show(supportFragmentManager, ONBOARDING_DIALOG_TAG)
            }
        }
    }

    companion object {
        private const val SIGN_IN_FREE_TRIAL_SOURCE = "welcome free trial"
        private const val SIGN_IN_SOURCE = "welcome sign in"
        private const val SIGN_IN_TAG = "SignInFragment"
        /**
         * Request code shared by the user-state error dialog and its button handlers.
         */
        private const val ON_SCREEN_ERROR_TAG = 700
        private const val ONBOARDING_DIALOG_TAG = "ONBOARDING_DIALOG_TAG"
        private const val IAP_SCREEN_REQUEST_CODE = 101
        private const val IAP_IS_SUBSCRIBED = "ARGS_IS_USER_SUBSCRIBED"
        private const val ARGS_SOURCE = "ARGS_SOURCE"
        /**
         * Custom result codes that onActivityResult treats as cancellations.
         */
        private const val RESULT_CANCELED_WITH_ERROR = 424
        private const val RESULT_CANCELED_NO_INTERNET = 500
    }
}
