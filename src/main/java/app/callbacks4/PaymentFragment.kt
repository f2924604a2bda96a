/*
 * Drives a payment screen. On creation it builds four view models and an in-app purchase
 * connection delegate. Once the view exists, it observes user state, existing purchases, purchase
 * results and purchase price, and turns each outcome into a purchase launch, a parent refresh or
 * an error dialog. The parent found in onAttach supplies the SKU, the plan analytics data and the
 * navigation targets that dialog buttons call through onItemSelected. Every error dialog goes
 * through one helper, which replaces any open dialog and records the error in logs, metrics and
 * analytics.
 */
package app.callbacks4

import account.state.UserState
import app.analytics3.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.account.AuthService
import app.lifecycle2.BaseFragment
import billing.PurchaseSubscriptionStatus
import billing.PurchaseSubscriptionStatusWithPurchasePrice
import app.billing.BillingState
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.d2c.eventhandler.PaymentScreenEventHandler
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate
import app.content2.D2CScreenRepository
import app.component2.getAppComponent
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import app.error2.ErrorMessageProvider
import com.privoza.delta.network.dalrero.DalreRo
import iap.IapInteractor
import app.ui.instrumentation.ViewInstrumentation
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLogger
import loglevel.LogLevel
import app.metrics.ErrorAnalyticsData
import app.metrics.PlanSelectionAnalyticsData
import profile.ProfileAccountInteractor
import di.providers.HolderSource
import app.billing3.PurchaseDetails
import app.resources9.LayoutIds
import app.resources9.StringIds
import app.resources9.ViewIds
import app.result.Result
import result.Status
import app.coroutine.RxSchedulerProvider
import app.resources13.AuthManager
import subscription2.SubscriptionStatusProvider
import telemetry.TelemetryProvider
import tracking.EventTracker
import viewmodel.IapViewModel
import app.auth.LaunchViewModel
import app.auth.PaymentViewModel
import app.auth.PurchasePriceViewModel

/**
 * The view models live in this fragment's ViewModel store, but their observers are bound to the
 * view lifecycle, so they are registered again for each new view.
 */
class PaymentFragment : BaseFragment() {

    companion object {
        /**
         * Both values are read back by readArguments in onCreate, so these keys must match the
         * ones read there.
         */
        fun newInstance(source: String, isNewUser: Boolean): PaymentFragment {
            val paymentFragment = PaymentFragment()
            val arguments = Bundle()
            arguments.putString("ARGS_SOURCE", source)
            arguments.putBoolean("ARGS_IS_NEW_USER", isNewUser)
            paymentFragment.arguments = arguments
            return paymentFragment
        }
    }

    /**
     * Runs for each subscription status from the price view model. It always hides the spinner and
     * refreshes the parent. It reports a plan selection only for a Subscribed status, pairing the
     * parent's plan data with the price carried in the status.
     */
    private val analyticsObserver: (PurchaseSubscriptionStatusWithPurchasePrice) -> Unit = {
        loadingSpinner?.hideSpinner()
        (listener as Refreshable).refresh()
        val status = it.purchaseSubscriptionStatus
        val purchasePrice = it.purchasePrice
        if (status is PurchaseSubscriptionStatus.Subscribed) {
            val planSelectionAnalyticsData = getPaymentData()
            paymentScreenEventHandler.trackPlanSelected(
                source,
                planSelectionAnalyticsData.packageName,
                purchasePrice,
                planSelectionAnalyticsData.planId,
                isNewUser,
                planSelectionAnalyticsData.activationCode,
                planSelectionAnalyticsData.profileActivationMethod
            )
        }
    }

    /**
     * Set in onAttach. The same object is cast to SkuInterface, Refreshable and HolderSource
     * wherever those roles are needed.
     */
    private lateinit var listener: IndexCallbacks
    private lateinit var userStateViewModel: LaunchViewModel
    private lateinit var playSubsViewModel: IapViewModel
    private var source: String? = null

    /**
     * Stays null until onViewCreated looks it up, so analyticsObserver reaches it through a safe
     * call.
     */
    private var loadingSpinner: LoaderImageView? = null
    /**
     * Stays null if its factory throws IllegalStateException in onCreate. Most uses are safe
     * calls, but initIapConnection forces it non-null.
     */
    private var paymentViewModel: PaymentViewModel? = null
    private var iapViewModel: PurchasePriceViewModel? = null
    private var isNewUser = true
    /**
     * Keeps the last shown dialog so that the next error can dismiss it before showing a
     * replacement.
     */
    private var errorDialog: ErrorDialogFragment? = null
    /**
     * Set to false from saved state, so the foreground event is skipped once after recreation.
     */
    private var enableTrackForeground = true

    @Inject
    lateinit var paymentViewIapConnectionDelegateFactory: PaymentViewIapConnectionDelegate.Factory

    @Inject
    lateinit var paymentInteractor: D2CScreenRepository

    @Inject
    lateinit var configProvider: AuthService

    @Inject
    lateinit var userStateInteractor: SubscriptionStatusProvider

    @Inject
    lateinit var profileAccountInteractor: ProfileAccountInteractor

    @Inject
    lateinit var dalreRoHelper: ErrorMessageProvider

    @Inject
    lateinit var stringProvider: AuthManager

    @Inject
    lateinit var IapInteractor: IapInteractor

    @Inject
    lateinit var paymentScreenEventHandler: PaymentScreenEventHandler

    @Inject
    lateinit var paymentViewIapConnectionDelegate: PaymentViewIapConnectionDelegate

    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    /**
     * Loading is ignored. An error, or any success other than a SubscribedUser with a
     * subscription, ends in showServerError(null). That dialog's retry refreshes the user state
     * and so feeds this observer again. A success holding null also reaches the else branch,
     * because the cast is to UserState?.
     */
    private val paymentResultObserver = Observer<Status> {
        when (it) {
            is Status.LoadingStatus -> {}
            is Status.ErrorStatus -> {
                AppLogger.info("error getting subscription status ${it.error}")
                showServerError(null)
            }
            is Status.SuccessStatus<*> -> {
                when (val userState = it.value as UserState?) {
                    is UserState.SubscribedUser -> {
                        if (userState.hasSubscription()) {
                            (listener as Refreshable).refresh()
                        } else {
                            showServerError(null)
                        }
                    }
                    else -> {
                        showServerError(null)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Finds the nearest parent of this type. If there is none, attaching fails with
        // IllegalArgumentException.
        listener = FragmentUtils.getParent(this, IndexCallbacks::class.java)
                ?: throw IllegalArgumentException("$context must implement IapStepListener")
        // require throws IllegalArgumentException, so a parent missing either interface fails at
        // attach time rather than at the first cast.
        require(listener is SkuInterface) {
            "$context must implement SkuInterface"
        }
        require(listener is Refreshable) {
            "$context must implement SubscriptionListener"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before anything else, so source and isNewUser are set before any
        // tracking call uses them.
        readArguments()
        requireContext().getAppComponent().inject(this)
        // With no saved state the flag stays true. After recreation it reads the false written by
        // onSaveInstanceState.
        enableTrackForeground = savedInstanceState?.getBoolean("ARGS_ENABLE_TRACK_FOREGROUND", true) ?: true
        // If this throws IllegalStateException, the error is only logged and paymentViewModel
        // stays null.
        try {
            val paymentViewModelFactory = PaymentViewModel.Factory(this.IapInteractor, telemetryProvider)
            paymentViewModel = ViewModelProvider(this, paymentViewModelFactory).get(PaymentViewModel::class.java)
        } catch (exception: IllegalStateException) {
            AppLogger.logException(exception)
        }

        // LaunchViewModel is created only when a context is present, yet the lateinit
        // userStateViewModel is read unconditionally in onViewCreated.
        context?.also {
            val viewModelFactory = LaunchViewModel.LaunchViewModelFactory(
                userStateInteractor,
                profileAccountInteractor,
                RxSchedulerProvider
            )
            userStateViewModel =
                    ViewModelProvider(this, viewModelFactory).get(LaunchViewModel::class.java)
        }

        // A failure here leaves the lateinit playSubsViewModel unset, and initIapConnection reads
        // it right after.
        try {
            val playSubscriptionsViewModelFactory = IapViewModel.Factory(this.IapInteractor)
            playSubsViewModel = ViewModelProvider(this, playSubscriptionsViewModelFactory).get(IapViewModel::class.java)
        } catch (exception: IllegalStateException) {
            AppLogger.logException(exception)
        }
        val iapViewModelFactory = PurchasePriceViewModel.Factory()
        iapViewModel = ViewModelProvider(this, iapViewModelFactory).get(PurchasePriceViewModel::class.java)
        // Runs last because the delegate needs both playSubsViewModel and paymentViewModel.
        initIapConnection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_payment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Always stores false, so a fragment restored from this bundle skips its next foreground
        // event once.
        outState.putBoolean("ARGS_ENABLE_TRACK_FOREGROUND", false)
        super.onSaveInstanceState(outState)
    }

    /**
     * Track Foreground event
     */
    override fun onStart() {
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()
        trackForegroundIfNeeded()
        trackScreenStarted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingSpinner = view.findViewById(ViewIds.loading_spinner)

        ViewInstrumentation.setTextCharSequence(
            view.findViewById<TextView>(ViewIds.title_text_view),
            ResourceStrings.getString(StringIds.iap_reviewAndPayment_header)
        )

        // Every observer bound to viewLifecycleOwner stops when the view is destroyed.
        userStateViewModel.userState.observe(viewLifecycleOwner, paymentResultObserver)
        observePlaySubscriptions()
        // Sent on each onViewCreated, so a recreated view reports the screen as loaded again.
        trackPaymentLoaded()

        observeViewModels()
    }

    /**
     * A success carrying purchase details means a purchase already exists, and that dialog's retry
     * verifies it instead of buying again. A success with null, or an error, starts a new
     * purchase. Loading states do nothing.
     */
    private fun observePlaySubscriptions() {
        playSubsViewModel.subscriptions.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Status.SuccessStatus<*> -> {
                    val purchaseDetails = it.value as PurchaseDetails?
                    if (purchaseDetails != null) {
                        showErrorDialog(0, "CLIENT_SIDE") {
                            paymentViewModel?.verifyPurchase(purchaseDetails)
                        }
                    } else {
                        launchPurchase()
                    }
                }
                is Status.ErrorStatus -> {
                    AppLogger.errorWithCause(it.error, "Error getting subscriptions")
                    launchPurchase()
                }
            }
        })
    }

    /**
     * With no arguments bundle, source becomes "" and isNewUser stays true. With a bundle that
     * lacks the boolean key, Bundle.getBoolean returns false, so isNewUser becomes false.
     */
    private fun readArguments() {
        source = arguments?.getString("ARGS_SOURCE") ?: ""
        isNewUser = arguments?.getBoolean("ARGS_IS_NEW_USER") ?: true
    }

    /**
     * Requires the parent to implement HolderSource, which onAttach does not check. A null source
     * falls back to an empty PlanSelectionAnalyticsData, so the tracking calls still run.
     */
    private fun getPaymentData(): PlanSelectionAnalyticsData {
        return (listener as HolderSource).source ?: PlanSelectionAnalyticsData()
    }

    /**
     * Replaces the injected delegate with one built for this fragment and its view models. It is
     * registered on the fragment lifecycle, not the view lifecycle. Throws NullPointerException if
     * paymentViewModel was not created.
     */
    private fun initIapConnection() {
        paymentViewIapConnectionDelegate = paymentViewIapConnectionDelegateFactory.create(this, playSubsViewModel, paymentViewModel!!)
        lifecycle.addObserver(paymentViewIapConnectionDelegate)
    }

    /**
     * Does nothing while the fragment has no activity. The SKU comes from the parent's getName().
     */
    private fun launchPurchase() {
        activity?.also { activity ->
            val sku = (listener as SkuInterface).getName()
            paymentViewModel?.launchPurchase(activity, sku)
        }
    }

    private fun observeViewModels() {
        paymentViewModel?.also { paymentViewModel ->
            paymentViewModel.resultData.observe(viewLifecycleOwner, Observer {
                // A Failure offers a dialog whose retry launches the purchase again. A Success
                // goes to the price view model, whose subscriptionStatus is then handled by
                // analyticsObserver.
                when (it) {
                    is Result.Failure -> showErrorDialog(0, "CLIENT_SIDE") {
                        launchPurchase()
                    }
                    is Result.Success -> {
                        iapViewModel?.handlePurchasePrice(it)
                    }
                }
            })

            // This is tied to viewLifecycleOwner, so the collector ends with the view and each
            // onViewCreated starts only one.
            viewLifecycleOwner.lifecycleScope.launch {
                // Billing states are collected only while the view is at least STARTED, so
                // dialogs are not shown into a stopped screen; collection restarts on each start.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // ShowFailed uses showBillingError's default actions, while ConnectionFailed
                    // supplies its own retry and dismiss actions. Other states are ignored.
                    paymentViewModel.resultFlow.collect { state ->
                        when (state) {
                            is BillingState.ShowCancelled -> showPurchaseErrorDialog()
                            is BillingState.ShowFailed -> showBillingError(state.billingResponseCode.name)
                            is BillingState.ConnectionFailed -> showBillingError(
                                state.connectionFailedResponse.billingResponseCode.name,
                                state.connectionFailedResponse.retryAction,
                                state.connectionFailedResponse.dismissAction
                            )
                        }
                    }
                }
            }
        }
        // Registered even when paymentViewModel is null, because it does not depend on it.
        iapViewModel?.subscriptionStatus?.observe(viewLifecycleOwner, Observer {
            analyticsObserver(it)
        })

    }

    private fun showServerError(errorCode: String?) {
        // Only the two listed codes get a specific error. For example, "eV2378" maps to
        // "A012-eV2378". Any other value, including the null from paymentResultObserver, maps to
        // "A012". All of them use 424.
        val error = when (errorCode) {
            "eV2402" -> dalreRoHelper.errorForCode("A012-eV2402", 424)
            "eV2378" -> dalreRoHelper.errorForCode("A012-eV2378", 424)
            else -> dalreRoHelper.errorForCode("A012", 424)
        }
        // Dismissing sends the parent to item 424.
        val secondaryAction = {
            (listener as IndexCallbacks).onItemSelected(424)
        }
        // For the two listed codes, retry does nothing. For any other code, retry reloads the user
        // state, so a null code yields a dialog that retries.
        val retryAction: () -> Unit = if (errorCode == "eV2402" ||
            errorCode == "eV2378"
        ) {
            ErrorDialogFragment.EMPTY_ACTION
        } else {
            {
                userStateViewModel.refreshUserState()
            }
        }
        showErrorDialogWithLabels(error, secondaryAction, retryAction, "", "", "SERVER_SIDE")
    }

    private fun showPurchaseErrorDialog() {
        // Dismissing selects item 0 in the parent, and retry launches the purchase again.
        val error = dalreRoHelper.errorFor("A013-3")
        showErrorDialogWithLabels(error, { listener.onItemSelected(0) }, { launchPurchase() }, ResourceStrings.getString(StringIds.global_purchase), ResourceStrings.getString(StringIds.global_cancel), "CLIENT_SIDE")
    }

    /**
     * errorCode becomes the code for "A012", and both callers pass 0. Unless overridden,
     * dismissing selects item 500 in the parent.
     */
    private fun showErrorDialog(errorCode: Int, errorType: String, dismissAction: () -> Unit = { listener.onItemSelected(500) }, retryAction: () -> Unit) {
        val error = dalreRoHelper.errorForCode("A012", errorCode)
        showErrorDialogWithLabels(error, dismissAction, retryAction, "", "", errorType)
    }

    private fun showErrorDialogWithLabels(
        dalreRo: DalreRo,
        onDismissAction: () -> Unit,
        onRetryAction: () -> Unit,
        positiveLabel: String,
        negativeLabel: String,
        errorType: String
    ) {
            // When the activity is finishing, showing, logging and tracking are all skipped.
            if(!CommonUtils.checkIfActivityIsFinishing(activity)){
                // Dismissing the previous dialog first means at most one dialog held by this field
                // is on screen.
                this.errorDialog?.dismiss()
                this.errorDialog = ErrorDialogFragment.newInstance(dalreRo, onDismissAction, onRetryAction, false, false, positiveLabel, negativeLabel)
                // The dialog is shown only if fragmentManager exists, but the logging and tracking
                // below run either way.
                this.fragmentManager?.let { this.errorDialog?.show(it, "PAYMENT_ERROR_DIALOG_FRAGMENT_TAG") }
                AppLogger.error(dalreRo.message)
                // A fresh Throwable lets the handled error be recorded with the dialog message
                // under "Payment Started".
                errorMetricsEvent.recordHandledException(ErrorMetricsData(Throwable(), "Payment Started", dalreRo.message))
                trackPaymentError(errorType, dalreRo.detail)
            }
    }

    /**
     * By default, retry relaunches the purchase and dismiss selects item 0. ConnectionFailed
     * passes its own actions instead.
     */
    private fun showBillingError(
        billingResponseError: String,
        retryAction: () -> Unit = { launchPurchase() },
        dismissAction: () -> Unit = { listener.onItemSelected(0) }
    ) {
        val error = dalreRoHelper.billingErrorFor("A013-2", billingResponseError)
        showErrorDialogWithLabels(error, dismissAction, retryAction, "", "", "CLIENT_SIDE")
    }

    /**
     * The same error is reported twice: through AnalyticsTracker with the package name, and
     * through the event handler with the full plan data and the new-user flag.
     */
    private fun trackPaymentError(errorType: String, errorDetail: String?) {
        val planSelectionAnalyticsData = getPaymentData()
        AnalyticsTracker.trackPaymentError(requireContext(), source, planSelectionAnalyticsData.packageName, errorDetail, errorType)

        val errorData = ErrorAnalyticsData(errorType, errorDetail)
        paymentScreenEventHandler.trackPurchaseError(
            errorData,
            source,
            planSelectionAnalyticsData.packageName,
            planSelectionAnalyticsData.planId,
            isNewUser,
            planSelectionAnalyticsData.activationCode,
            planSelectionAnalyticsData.profileActivationMethod
        )
    }

    /**
     * Reports the listed planPrice, whereas analyticsObserver reports the price taken from the
     * purchase result.
     */
    private fun trackPaymentLoaded() {
        val planSelectionAnalyticsData = getPaymentData()
        paymentScreenEventHandler.trackPurchase(
            source,
            planSelectionAnalyticsData.packageName,
            planSelectionAnalyticsData.planPrice,
            planSelectionAnalyticsData.planId,
            isNewUser,
            planSelectionAnalyticsData.activationCode,
            planSelectionAnalyticsData.profileActivationMethod
        )
    }

    /**
     * For example, after a rotation onCreate reads false, so this onStart skips the event and
     * resets the flag. A later return to the foreground then tracks normally.
     */
    private fun trackForegroundIfNeeded() {
        if (enableTrackForeground) {
            val planSelectionAnalyticsData = getPaymentData()
            AnalyticsTracker.trackPaymentStart(context, source, planSelectionAnalyticsData.packageName)
        } else {
            enableTrackForeground = true
        }
    }

    /**
     * Called from onStart on every start. The payload repeats the event type and name alongside
     * the category.
     */
    fun trackScreenStarted() {
        val payload = mutableMapOf<String, String>().apply {
            put("category", "iap_purchase")
            put("event_type", "payment_and_review_screen")
            put("event_name", "payment review screen started")
        }
        telemetryProvider.log(LogLevel.VERBOSE, "payment_and_review_screen", "payment review screen started", payload)
    }
}
