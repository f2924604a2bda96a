/*
 * Runs a configurable multi-step purchase and onboarding flow in which each visible module of a
 * loaded flow configuration becomes one fragment shown in a single container. onCreate reads the
 * launch extras, builds the view models and attaches their observers, then starts the background
 * image load and the flow config load. processFlowConfig flattens the config into displaySteps and
 * starts navigation. The fragments call back through the listener methods, which record user data
 * such as email, names, plan and subscription state and then call navigateStep. currentStep,
 * displaySteps, isNewUser and isUserSubscribed decide which fragment comes next, and every normal
 * exit goes through finishWithResult. When the test-mode extra is set, only a Compose test screen
 * is shown and none of this flow runs.
 */
package com.privoza.delta.d2c.activity

import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.analytics.AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import app.databinding.IapBinding
import com.privoza.delta.authentication.activity.GenericWebActivity
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.util.disposeWhenStateLeaves
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.extension.loadImageWithFallback
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.models.IapFlowConfig
import com.privoza.delta.configuration.models.IapFlowConfigStatus
import com.privoza.delta.configuration.models.IapMajorStep
import com.privoza.delta.configuration.models.IapModule
import com.privoza.delta.configuration.models.IapModuleId
import com.google.android.material.snackbar.Snackbar
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.network.dalrero.DalreRoHelper
import com.privoza.delta.network.dalrero.DalreRo
import com.privoza.delta.d2c.eventhandler.IapEventHandler
import app.ext.getBooleanOr
import com.privoza.delta.d2c.settings.GenderSelectionFragment
import com.privoza.delta.d2c.activity.viewmodel.IapScreenSharedViewModel
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.d2c.onboarding.SkuInterface
import com.privoza.delta.d2c.onboarding.OnNameUserListener
import com.privoza.delta.d2c.onboarding.PaymentFragment
import com.privoza.delta.d2c.onboarding.SubscriptionListener
import com.privoza.delta.d2c.onboarding.PlanSelectionListener
import com.privoza.delta.d2c.onboarding.OnPasswordCreationListener
import com.privoza.delta.d2c.onboarding.EmailListener
import com.privoza.delta.d2c.onboarding.GenderSelectionListener
import com.privoza.delta.d2c.onboarding.SignInListener
import com.privoza.delta.d2c.onboarding.SignUpListener
import com.privoza.delta.d2c.util.OnboardingImagesHelper
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import com.privoza.delta.activity.BaseActivity
import com.trello.rxlifecycle3.android.ActivityEvent
import logging.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsAdapter
import com.privoza.delta.d2c.analytics.OnBoardingInstrumentation
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.privoza.delta.d2c.onboarding.profile.BirthdateEntryFragment
import com.privoza.delta.d2c.onboarding.profile.PasswordCreationFragment
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment
import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileNameState
import com.privoza.delta.d2c.onboarding.usersetup.NameUserFragment
import com.privoza.delta.d2c.onboarding.viewmodel.UserStateViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.NameUserViewModel
import iap.ui.IapTestModeScreen
import theme.ColorThemedDLLTheme
import com.privoza.delta.d2c.auth.UserStateInteractor

class IapActivity : BaseActivity(),
    SignUpListener,
    EmailListener,
    GenderSelectionListener,
    IapStepListener,
    PlanSelectionListener,
    OnNameUserListener,
    OnPasswordCreationListener,
    SubscriptionListener,
    SignInListener,
    SkuInterface,
    PlanSelectionAnalyticsListener {

    /**
     * newIntent writes the extras that onCreate and readSelectedPlanSku read back under the same
     * keys. HAS_PURCHASE is read in onCreate with a default of false, and newIntent does not put
     * it.
     */
    companion object {
        private const val HAS_PURCHASE_EXTRA_KEY = "HAS_PURCHASE"


        /**
         * With the default empty selectionPlanSku the flow starts at the first step. Setting
         * resultTestModeActivation to true makes onCreate show only the test-mode screen.
         */
        fun newIntent(
            activity: Context,
            isUserLoggedInProfile: Boolean,
            source: String,
            activationCode: String = "",
            selectionPlanSku: String = "",
            resultTestModeActivation: Boolean = false,
        ) =
            Intent(activity, IapActivity::class.java)
                .putExtra("ARGS_IS_USER_LOGGED_IN_PROFILE", isUserLoggedInProfile)
                .putExtra("ARGS_SOURCE", source)
                .putExtra("SELECTED_PLAN_SKU", selectionPlanSku)
                .putExtra("ARG_ACTIVATION_CODE", activationCode)
                .putExtra("RESULT_TEST_MODE_ACTIVATED", resultTestModeActivation)

        val hasPurchaseExtraKey
            get() = HAS_PURCHASE_EXTRA_KEY
    }

    /**
     * Used only through updateFragmentState, which tells it whether a flow fragment is attached.
     */
    private val iapViewModel: IapScreenSharedViewModel by viewModels()
    /**
     * Both lateinit strings are assigned only on the non-test-mode path of onCreate.
     */
    private lateinit var activationCode: String
    private lateinit var selectionPlanSkuFromWelcomeScreen: String
    /**
     * Starts as the welcome-screen SKU when one was passed and is replaced by onPlanSelected.
     * getSku returns "" while it is null.
     */
    private var selectedPlanSku: String? = null
    private lateinit var bindings: IapBinding
    private lateinit var nameUserViewModel: NameUserViewModel
    private var paymentViewModel: UserStateViewModel? = null
    private var errorDialogFragment: ErrorDialogFragment? = null
    /**
     * Built in onPlanSelected and returned by getPlanSelectionAnalyticsData. It stays null until a
     * plan is picked.
     */
    private var paymentFlow: PlanSelectionAnalyticsData? = null
    @Inject lateinit var dcgConfigManager: DcgConfigManager
    @Inject lateinit var d2cScreenRepository: D2CScreenRepository
    @Inject lateinit var profileRepository: ProfileRepository
    @Inject lateinit var userStateInteractor: UserStateInteractor
    @Inject lateinit var profileAccountInteractor: ProfileAccountInteractor
    @Inject lateinit var dalreRoHelper: DalreRoHelper
    @Inject lateinit var eventHandler: IapEventHandler
    @Inject lateinit var errorMetricsEvent: ErrorMetricsEvent
    @Inject lateinit var onBoardingInstrumentation: OnBoardingInstrumentation

    /**
     * The password creation module is kept out of displaySteps and held here, so index lookups for
     * it go through afterPasswordStep instead.
     */
    private var passwordStep: DisplayStep? = null
    /**
     * Stays null until the first navigateStep call picks the starting step. Later it becomes null
     * again when getNextStep runs past the end.
     */
    private var currentStep: DisplayStep? = null
    private var afterPasswordStep: DisplayStep? = null

    private var isUserLoggedIn = false
    private var email: String? = null
    private var birthYear: String? = null
    private var birthMonth: String? = null
    private var firstName = ""
    private var lastName = ""
    /**
     * termsAccepted and contractVersion are passed to PasswordCreationFragment only for new users.
     */
    private var termsAccepted = true
    private var contractVersion = "1"
    private var isNewUser = true
    private var isUserSubscribed = false
    private var hasPurchase = false
    /**
     * finishWithResult returns this code, so callers set it before finishing: CANCELED on cancel
     * paths and OK when the flow completes.
     */
    private var resultCode: Int = Activity.RESULT_OK
    private var source = "general"
    /**
     * A snapshot of isNewUser taken when the plan fragment is created, later passed to
     * PaymentFragment even if isNewUser has changed since.
     */
    private var isNewUserTracked = true

    /**
     * Holds the visible modules in config order, except password creation. Positions in this list
     * drive forward and back navigation.
     */
    private var displaySteps = mutableListOf<DisplayStep>()
    private val breadcrumbTitles = mutableListOf<String>()
    /**
     * Holds a step whose fragment could not be committed because state was already saved.
     */
    private var pendingStep: DisplayStep? = null

    /**
     * The pending step is cleared before it is shown, so showCurrentStep can store it again if
     * state is still saved.
     */
    override fun onPostResume() {
        super.onPostResume()
        pendingStep?.let {
            pendingStep = null
            showCurrentStep(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        d2cComponent.inject(this)

        val testModeActivated = intent.extras.getBooleanOr("RESULT_TEST_MODE_ACTIVATED", false)

        if (testModeActivated) {
            // The test screen's finish callback sets its own result and closes. The early return
            // skips binding, extras, view models and config loading.
            setContent {
                ColorThemedDLLTheme {
                    IapTestModeScreen(
                        doFinish = { resultCode: Int, data: Intent? ->
                            setResult(resultCode, data)
                            closeActivity()
                        },
                    )
                }
            }
            return
        }

        bindings = IapBinding.inflate(layoutInflater)
        // The second argument, false, registers the instrumentation callbacks for this activity's
        // fragments only, not for nested child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(onBoardingInstrumentation, false)
        setContentView(bindings.root)

        // Missing extras fall back to not logged in, a source of "general" and an empty activation
        // code.
        isUserLoggedIn = intent.getBooleanExtra("ARGS_IS_USER_LOGGED_IN_PROFILE", false)
        source = intent.getStringExtra("ARGS_SOURCE") ?: "general"
        activationCode = intent.getStringExtra("ARG_ACTIVATION_CODE") ?: ""
        readSelectedPlanSku()
        // Any user who is not logged in is treated as new; onValidEmail and onAccountCreated can
        // later switch to new-user handling.
        isNewUser = !isUserLoggedIn
        hasPurchase = intent.getBooleanExtra(hasPurchaseExtraKey, false)

        // The toolbar's navigation icon follows the same rules as the system back press.
        bindings.progressView.setNavigationOnClickListener {
            onBackPressed()
        }

        val schedulerProvider = AppSchedulerProvider

        // Because the view models come from ViewModelProvider with factories, the same instances
        // survive configuration changes of this activity.
        nameUserViewModel = ViewModelProvider(
            this, NameUserViewModel.Factory(d2cScreenRepository, schedulerProvider)
        )[NameUserViewModel::class.java]

        paymentViewModel = ViewModelProvider(
            this,
            UserStateViewModel.LaunchScreenModelFactory(userStateInteractor, profileAccountInteractor, schedulerProvider)
        )[UserStateViewModel::class.java]
        // The observers are attached before any request below is started.
        observeViewModels()

        // Returning users have their name fetched so that name entry can be prefilled or skipped
        // by skipNameEntryIfPrefilled.
        if (!isNewUser) {
            nameUserViewModel.getProfileFirstLastName()
        }

        // loadDalvoLio also starts the flow config load, which drives the first navigation.
        loadDalvoLio()
    }

    private fun observeViewModels() {
        // A successful load only stores the names, and navigation does not change here. On error
        // the names stay "", so name entry is not skipped.
        nameUserViewModel.profileInfo.observe(this) {
            when (it) {
                is ProfileNameState.Success -> {
                    firstName = it.firstName
                    lastName = it.lastName
                }
                is ProfileNameState.Error -> AppLogger.w(it.error, "Error loading user name.")
            }
        }

        // This receives the result of refreshPlans. On success, only a FoxUser updates the
        // subscription flag; other user types keep the previous value. navigateStep(false) then
        // either starts the flow or shows the current step again. On error, a dialog whose retry
        // action requests the state again is shown.
        paymentViewModel?.userState?.observe(this) {
            when (it) {
                is Status.Loading -> {}
                is Status.Error -> showDalreRo(it.error, it.errorResponseCode)
                is Status.Success -> {
                    val userState = it.model
                    if (userState is UserState.FoxUser) {
                        isUserSubscribed = userState.hasSubscription
                    }
                    navigateStep(false)
                }
            }
        }
    }

    /**
     * Before each action the view model is told whether a flow fragment is attached at that
     * moment; only then does it end the fragment's IAP connection.
     */
    private fun updateFragmentState(updateState: () -> Unit = {}) {
        iapViewModel.endIapConnection(
            supportFragmentManager.findFragmentByTag("IapFragment") != null)

        // The action runs only after the view model has been told about the attached fragment, so
        // finishing or replacing the fragment comes second.
        updateState()
    }

    private fun readSelectedPlanSku() {
        selectionPlanSkuFromWelcomeScreen = intent.getStringExtra("SELECTED_PLAN_SKU") ?: ""
        // An empty SKU leaves selectedPlanSku null, and the flow then starts at index 0 in
        // navigateStep.
        if (selectionPlanSkuFromWelcomeScreen.isNotEmpty()) {
            selectedPlanSku = selectionPlanSkuFromWelcomeScreen
        }
    }

    private fun refreshPlans() {
        // The answer arrives in the userState observer, which then navigates.
        paymentViewModel?.processUserState()
    }

    private fun showGenericError() {
        val message = ResourceStrings.getString(R.string.msg_error_generic)
        // The snackbar stays until OK is tapped, and OK ends the whole flow with RESULT_CANCELED.
        Snackbar.make(bindings.fragmentContainer, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(android.R.string.ok) {
                updateFragmentState {
                    resultCode = Activity.RESULT_CANCELED
                    finishWithResult(Intent())
                }
            }
            .show()
    }

    private fun showCurrentStep(currentStep: DisplayStep?) {
        if (currentStep == null) {
            AppLogger.i("Module not found")
            showGenericError()
            return
        }

        // A null module id is passed as "", and any unknown id gives a null fragment. In that case
        // no transaction is committed and the breadcrumb visibility is unchanged, but the
        // breadcrumb position below is still updated.
        val fragment = createFragmentForModule(currentStep.module.id ?: "")

        updateFragmentState {
            // A fragment commit after state is saved would throw, so the step is kept and shown
            // once the activity resumes.
            if (supportFragmentManager.isStateSaved) {
                pendingStep = currentStep
                return@updateFragmentState
            }
            fragment?.let {
                // The tag "IapFragment" is the one updateFragmentState looks up to decide whether
                // a flow fragment is attached.
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.fast_fade_in,
                        R.anim.fast_fade_out,
                        R.anim.fast_fade_in,
                        R.anim.fast_fade_out
                    )
                    .replace(R.id.fragment_container, it, "IapFragment")
                    .commit()

                bindings.progressView.visibility =
                    if (currentStep.step.showBreadcrumb) View.VISIBLE else View.GONE
            }

            // The breadcrumb position is the index of the step title among the breadcrumb titles.
            // With titles [Plan, Account, Pay], a step titled Account sets position 1, and a title
            // not in the list leaves the position unchanged.
            breadcrumbTitles.indexOf(currentStep.step.title).takeIf { it >= 0 }?.let { position ->
                bindings.progressView.position = position
            }
        }
    }

    private fun finishWithResult(data: Intent) {
        // Completion of onboarding is recorded only for subscribed users. The subscription flag
        // and the source are added to every result intent that passes through here.
        if (isUserSubscribed) onBoardingInstrumentation.onCompleteOnBoarding()
        data.putExtra("ARGS_IS_USER_SUBSCRIBED", isUserSubscribed)
        data.putExtra("ARGS_SOURCE", source)
        setResult(resultCode, data)
        closeActivity()
    }

    private fun closeActivity() {
        finish()
        // The 0 means no enter animation for the screen underneath, while this activity slides out
        // to the right.
        overridePendingTransition(0, R.anim.iap_slide_out_right)
    }

    /**
     * Only visible modules of visible steps are kept, in config order. For example, visible step A
     * with [choosePlan, passwordCreation] and step B with [review] give displaySteps
     * [A/choosePlan, B/review] and passwordStep A/passwordCreation. A step title joins the
     * breadcrumbs once, and only if that step has a visible module and shows a breadcrumb.
     */
    private fun processFlowConfig(config: IapFlowConfig) {
        config.steps?.forEach { step ->
            if (step.visible) {
                step.modules?.forEach { module ->
                    if (module.visible) {
                        if (module.id != "passwordCreation") {
                            displaySteps.add(DisplayStep(step, module))
                        } else {
                            passwordStep = DisplayStep(step, module)
                        }
                        if (step.showBreadcrumb && !breadcrumbTitles.contains(step.title)) {
                            breadcrumbTitles.add(step.title ?: "")
                        }
                    }
                }
            }
        }
        // A config with no displayable module ends in the generic error, and nothing is shown.
        if (displaySteps.isEmpty()) showGenericError()
        else {
            bindings.progressView.setLabels(breadcrumbTitles)
            // Logged-in users first fetch their user state, so the subscription flag is known
            // before the first step is picked; the observer then navigates. Others start right
            // away.
            if (isUserLoggedIn) refreshPlans()
            else navigateStep(false)
        }
    }

    private fun loadDalvoLio() {
        // The config only supplies the background image; an error shows the generic error. The
        // flow config load below starts at once and does not wait for this result.
        val observable = dcgConfigManager.dalvoLio
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is DalvoLioStatus.Success -> {
                        bindings.backgroundImage.loadImageWithFallback(
                            OnboardingImagesHelper.getOnboardingScreenBackgroundImageUrl(resources, it.dalvoLio),
                            OnboardingImagesHelper.getOnboardingScreenFallbackBackgroundImage(resources)
                        )
                    }
                    is DalvoLioStatus.Error -> {
                        AppLogger.e(it.throwable, "Error getting IAP config")
                        showGenericError()
                    }
                }
            }, {
                AppLogger.e(it, "Error getting IAP config")
                showGenericError()
            })
        // The subscription is disposed through the lifecycle observer once the activity leaves the
        // CREATED state.
        lifecycle.addObserver(observable.disposeWhenStateLeaves(Lifecycle.State.CREATED))
        loadIapFlowConfig()
    }

    private fun loadIapFlowConfig() {
        // The work runs on the IO scheduler and results arrive on the main thread, so
        // processFlowConfig can touch views. bindUntilEvent drops the stream when the activity is
        // destroyed.
        dcgConfigManager.getIapFlowConfig(this)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (it) {
                    is IapFlowConfigStatus.Success -> {
                        processFlowConfig(it.iapFlowConfig)
                    }
                    is IapFlowConfigStatus.Error -> {
                        AppLogger.e(it.throwable, "Error getting IAP flow config")
                        showGenericError()
                    }
                }
            }, {
                AppLogger.e(it, "Error getting IAP flow config")
                showGenericError()
            })
    }

    private fun createFragmentForModule(moduleIdString: String): Fragment? {
        // An id that IapModuleId does not map to a handled case falls to the else branch, which
        // logs it and returns null.
        val moduleId = IapModuleId.getModuleId(moduleIdString)
        var fragment: Fragment? = null
        when (moduleId) {
            IapModuleId.CHOOSE_PLAN -> {
                // The new-user flag is captured here so that the review step later gets the value
                // in force when the plan was chosen.
                isNewUserTracked = isNewUser
                fragment = PlanSelectionFragment.newInstance(source,isNewUser, activationCode,hasPurchase)
            }

            IapModuleId.EMAIL_ENTRY -> {
                // EMAIL_ENTRY and PASSWORD_CREATION build the same fragment. New users get the
                // collected profile data, while returning users get only the source and email; a
                // missing email is passed as "".
                if (isNewUser) {
                    fragment = PasswordCreationFragment.newInstance(
                        source, email ?: "", birthYear, birthMonth,
                        firstName, lastName, termsAccepted, contractVersion
                    )
                } else {
                    fragment = PasswordCreationFragment.newInstance(source, email ?: "")
                }
            }

            IapModuleId.BIRTHDATE -> {
                fragment = BirthdateEntryFragment.newInstance()
            }

            IapModuleId.NAME_ENTRY -> {
                fragment = NameUserFragment.newInstance(source, isNewUser)
            }

            IapModuleId.GENDER_ENTRY ->
                fragment =
                    GenderSelectionFragment.newInstance(false)

            IapModuleId.PASSWORD_CREATION -> {
                if (isNewUser) {
                    fragment = PasswordCreationFragment.newInstance(
                        source, email ?: "", birthYear, birthMonth,
                        firstName, lastName, termsAccepted, contractVersion
                    )
                } else {
                    fragment = PasswordCreationFragment.newInstance(source, email ?: "")
                }
            }

            IapModuleId.REVIEW -> {
                fragment = PaymentFragment.newInstance(source, isNewUserTracked)
            }

            else -> {
                AppLogger.i("Unknown module: $moduleId")
            }
        }
        return fragment
    }

    /**
     * Besides returning the next step, this has a side effect: past the last index it finishes the
     * activity with RESULT_OK and returns null. For example, with 4 steps and index 3 it finishes.
     * Callers stop when they get null.
     */
    private fun getNextStep(currentIndex: Int): DisplayStep? {
        return if (currentIndex + 1 < displaySteps.size) {
            displaySteps[currentIndex + 1]
        } else {
            // Past the last step: the flow is done
            AppLogger.d("No next module")
            updateFragmentState {
                resultCode = Activity.RESULT_OK
                finishWithResult(Intent())
            }
            null
        }
    }

    /**
     * With false it starts the flow or shows the current step again. With true it moves forward
     * and then applies the skip rules in order: email and password, then review for subscribers,
     * then prefilled name.
     */
    private fun navigateStep(gotoNext: Boolean) {
        if (currentStep == null && displaySteps.isNotEmpty()) {
            // On the first call there is no current step yet, so the flow starts at index 0, or at
            // index 1 when a plan SKU arrived from the welcome screen, which skips the first
            // configured step. With only one display step, the flow starts at index 0.
            currentStep = displaySteps[if (selectionPlanSkuFromWelcomeScreen.isEmpty() || displaySteps.size < 2) 0 else 1]
            skipEmailAndPasswordSteps()
        } else {
            // The password step is not in displaySteps, so its position is taken from
            // afterPasswordStep.
            var currentIndex = displaySteps.indexOf(currentStep)
            if (currentStep == passwordStep) {
                currentIndex = displaySteps.indexOf(afterPasswordStep)
            }
            // A current step that is not in the list gives -1, which shows the generic error
            // instead of navigating.
            if (currentIndex < 0) {
                showGenericError()
                AppLogger.i("Next module not found")
                return
            }

            if (gotoNext) {
                currentStep = getNextStep(currentIndex)

                skipEmailAndPasswordSteps()

                // Subscribed users skip the review module. getNextStep is given the review step's
                // own index, so the step after review is chosen; for example, review at 3 leads
                // to step 4.
                if (isUserSubscribed && currentStep?.module?.id == IapModuleId.REVIEW.id) {
                    currentStep = getNextStep(displaySteps.indexOf(currentStep))
                }
                skipNameEntryIfPrefilled()

                // A null step means getNextStep has already finished the activity, so nothing is
                // shown.
                if (currentStep == null) return
            }
        }
        showCurrentStep(currentStep)
    }

    private fun showErrorDialog(
        throwable: Throwable,
        dalreRo: DalreRo,
        onDismissAction: () -> Unit,
        onRetryAction: () -> Unit
    ) {
        // Nothing is recorded or shown once the activity is finishing. Any earlier dialog is
        // dismissed so that only one error dialog is open at a time.
        if (!CommonUtils.checkIfActivityIsFinishing(this)) {
            errorMetricsEvent.recordHandledException(
                ErrorMetricsData(
                    throwable = throwable,
                    siteLocation = "Payment Started",
                    userMessage = dalreRo.errorDetail
                )
            )
            errorDialogFragment?.dismiss()
            errorDialogFragment = ErrorDialogFragment.newInstance(
                dalreRo,
                onDismissAction,
                onRetryAction
            )
            errorDialogFragment?.show(supportFragmentManager, "ERROR_DIALOG_FRAGMENT_TAG")
            AppLogger.i(dalreRo.errorDetail)
        }
    }

    private fun showDalreRo(error: Throwable, errorCode: Int) {
        // Dismissing calls finish directly rather than finishWithResult, so the subscription and
        // source extras are not added. Retry repeats the user-state request.
        showErrorDialog(
            throwable = error,
            dalreRo = dalreRoHelper.getDalreRo("A011-2", errorCode),
            onDismissAction = { finish() },
            onRetryAction = { refreshPlans() }
        )
    }

    /**
     * Unlike the email and password skip, this moves forward exactly once and does not check the
     * new step again.
     */
    private fun skipNameEntryIfPrefilled() {
        if (currentStep?.module?.id == IapModuleId.NAME_ENTRY.id && !isNewUser && firstName.isNotEmpty() && lastName.isNotEmpty()) {
            val stepIndex = displaySteps.indexOf(currentStep).takeIf { it >= 0 } ?: return
            // The flow moves one position from the name entry step. With name entry at index 2,
            // the flow goes to index 3, or finishes if fewer steps remain.
            currentStep = getNextStep(stepIndex)
        }
    }

    /**
     * Logged-in users move past consecutive email and password modules. For example, [plan, email,
     * password, review] with the current step on email moves to password and then to review. The
     * loop ends early when the step is null because the flow finished, or when it is missing from
     * the list.
     */
    private fun skipEmailAndPasswordSteps() {
        if (isUserLoggedIn) {
            while (currentStep?.module?.id == IapModuleId.EMAIL_ENTRY.id || currentStep?.module?.id == IapModuleId.PASSWORD_CREATION.id) {
                val stepIndex = displaySteps.indexOf(currentStep).takeIf { it >= 0 } ?: break
                currentStep = getNextStep(stepIndex)
            }
        }
    }

    /**
     * The flow ends with an intent that marks an existing account and carries the email, using the
     * current resultCode, which is OK unless something changed it.
     */
    override fun onEmailUserExist(email: String) {
        eventHandler.trackEventProfileSignInStarted(source)
        AnalyticsHelper.trackUserSignInSuccessfully(this, source, AnalyticsHelper.PROFILE_TYPE_GENERAL)
        val accountExistsIntent = Intent()
        accountExistsIntent.putExtra("actionType", "signInAccountExists")
        accountExistsIntent.putExtra("toBeFilledEmail", email)
        finishWithResult(accountExistsIntent)
    }

    override fun onSubscriptionFound() {
        // The flag is set before advancing, so navigateStep skips the review module.
        isUserSubscribed = true
        navigateStep(true)
    }

    override fun onUserSignedIn() {
        // The observer only stores the refreshed names, so no navigation follows from this call.
        nameUserViewModel.getProfileFirstLastName()
    }

    override fun onProfileNameUpdated(firstName: String, lastName: String) {
        this.firstName = firstName
        this.lastName = lastName
        navigateStep(true)
    }

    override fun getPlanSelectionAnalyticsData(): PlanSelectionAnalyticsData? {
        return paymentFlow
    }

    override fun onValidPasswordEntered(isValid: Boolean) {
    }

    /**
     * Marking the user as new before advancing makes later fragments, such as name entry, get
     * new-user arguments.
     */
    override fun onAccountCreated() {
        isNewUser = true
        navigateStep(true)
    }

    /**
     * The result code comes from the fragment. The view model is told about the fragment before
     * the flow ends.
     */
    override fun onCancelFlow(resultCode: Int) {
        this.resultCode = resultCode
        updateFragmentState()
        finishWithResult(Intent())
    }

    override fun onForgotPassword() {
        // This activity stays underneath, so the flow keeps its state when the user returns.
        startActivity(ForgotPasswordActivity.newIntent(this))
    }

    override fun onErrorUpdatingProfile() {
        // A failed profile update still moves the flow forward.
        navigateStep(true)
    }

    override fun onContinueClicked() {
        navigateStep(true)
    }

    override fun webLinkSelected(url: String) {
        startActivity(
            GenericWebActivity.createIntent(
                this,
                url
            )
        )
    }

    /**
     * The email is stored and the user is treated as new, but no navigation happens here.
     */
    override fun onValidEmail(email: String) {
        this.termsAccepted = true
        this.email = email
        this.isNewUser = true
    }


    override fun onBackPressed() {

        var currentStepIndex =
            currentStep?.let { displaySteps.indexOf(it) } ?: -1

        when {
            // When the flow started at index 1 because of a welcome-screen SKU, step 0 was never
            // shown, so back closes instead of moving to it.
            currentStepIndex == 1 && selectionPlanSkuFromWelcomeScreen.isNotEmpty() -> updateFragmentState {
                closeActivity()
            }
            currentStepIndex > 0 -> {
                // The step before the current one decides what happens. If it is review, the
                // current step stays. If it is email entry, the flow is cancelled. Anything else
                // is shown again. For example, going back from index 2 with name entry at index 1
                // shows name entry.
                val previousStep = displaySteps[--currentStepIndex]
                when (previousStep.module.id ?: "") {
                    IapModuleId.REVIEW.id -> updateFragmentState()

                    IapModuleId.EMAIL_ENTRY.id -> {
                        updateFragmentState {
                            resultCode = Activity.RESULT_CANCELED
                            finishWithResult(Intent())
                        }
                    }

                    else -> {
                        currentStep = previousStep
                        navigateStep(false)
                    }
                }
            }
            // The password step has index -1 in displaySteps, so it is handled here: back goes to
            // afterPasswordStep and marks the user as new.
            currentStep != null && currentStep == passwordStep -> {
                currentStep = afterPasswordStep
                isNewUser = true
                showCurrentStep(currentStep)
            }
            else -> updateFragmentState {
                closeActivity()
            }
        }
    }

    override fun getSku(): String {
        return selectedPlanSku ?: ""
    }

    override fun getCurrentEmail(): String? {
        return email
    }

    override fun setTitle(title: String) {
    }

    override fun onGenderSelected(newPosition: Int) {
        return
    }

    override fun onPlanSelected(selectedPlan: PlanViewModel) {
        selectedPlanSku = selectedPlan.sku
        val activationFactory = PlanSelectionAnalyticsAdapter()
        // The activation method is MOBILE_APP when an activation code was passed in, and UNKNOWN
        // when the code is blank.
        paymentFlow = activationFactory.adapt(
            selectedPlan, activationCode,
            if (!activationCode.isBlank()) ProfileActivationMethod.MOBILE_APP else ProfileActivationMethod.UNKNOWN
        )
    }

    /**
     * As a data class, it compares by step and module values, so indexOf and the == checks match
     * equal content. With two equal pairs, indexOf returns the first.
     */
    private data class DisplayStep(val step: IapMajorStep, val module: IapModule)
}
