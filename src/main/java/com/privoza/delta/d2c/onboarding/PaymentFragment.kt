/*
 * Runs the review-and-payment step of onboarding. Once the view exists, it checks the user's
 * subscription state and any existing store subscription, and starts a purchase when none is
 * found. Every failure or cancellation becomes an error dialog plus metrics and analytics. The
 * host found in onAttach supplies the SKU and plan data and receives onSubscriptionFound or
 * onCancelFlow. onCreate must inject and build the view models and IAP delegate before
 * onViewCreated wires their LiveData and flow into the observers, which route problems through
 * showDalreRoForPurchase.
 */
package com.privoza.delta.d2c.onboarding

import android.content.Context
import android.os.Build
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

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus
import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatusWithPurchasePrice
import com.privoza.delta.common.model.AppData
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.d2c.eventhandler.PaymentScreenEventHandler
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate
import com.privoza.delta.d2c.onboarding.payment.model.PaymentState
import com.privoza.delta.d2c.onboarding.viewmodel.AnalyticsSubscriptionViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.PaymentViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.SubscriptionsViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.UserStateViewModel
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.dalrero.DalreRo
import com.privoza.delta.network.dalrero.DalreRoHelper
import com.privoza.delta.profile.ProfileAccountInteractor
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class PaymentFragment : RxFragment() {

    @Inject
    lateinit var dcgConfigManager: DcgConfigManager
    @Inject
    lateinit var userStateInteractor: UserStateInteractor
    @Inject
    lateinit var profileAccountInteractor: ProfileAccountInteractor
    @Inject
    lateinit var dalreRoHelper: DalreRoHelper
    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var profileRepository: ProfileRepository
    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository
    @Inject
    lateinit var paymentViewIapConnectionDelegateFactory: PaymentViewIapConnectionDelegate.Factory
    @Inject
    lateinit var IapInteractor: IapInteractor
    /**
     * Built in onCreate from the injected factory and added to this fragment's lifecycle, so
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var paymentViewIapConnectionDelegate: PaymentViewIapConnectionDelegate

    private lateinit var paymentScreenEventHandler: PaymentScreenEventHandler

    private lateinit var listener: IapStepListener
    /**
     * Nullable because its creation in onCreate sits in a try that only logs an
     * IllegalStateException.
     */
    private var paymentViewModel: PaymentViewModel? = null
    private lateinit var userStateViewModel: UserStateViewModel
    private lateinit var playSubsViewModel: SubscriptionsViewModel
    private var analyticsSubscriptionViewModel: AnalyticsSubscriptionViewModel? = null
    private var errorDialogFragment: ErrorDialogFragment? = null

    /**
     * Read from arguments in extractDataFromBundle; becomes an empty string when absent.
     */
    private var source: String? = null
    private var isNewUser = true
    /**
     * Restored as false after a state save, so the next onStart skips the screen-viewed event once
     * and then resets it to true.
     */
    private var enableTrackForeground = true

    /**
     * Handles the analytics view model's subscription status. It hides the spinner and tells the
     * host a subscription was found whatever the status. It records payment-completed with the
     * purchase price only for PurchaseSubscriptionStatus.Success.
     */
    private val analyticsHasSubscriptionObserver: (PurchaseSubscriptionStatusWithPurchasePrice) -> Unit = { analyticsSubscriptionData ->
        view!!.findViewById<LoaderImageView>(R.id.loading_spinner).hideSpinner()
        (listener as SubscriptionListener).onSubscriptionFound()
        val purchaseSubscriptionStatus = analyticsSubscriptionData.purchaseSubscriptionStatus
        val purchasePrice = analyticsSubscriptionData.purchasePrice
        if (purchaseSubscriptionStatus is PurchaseSubscriptionStatus.Success) {
            val data = planSelectionAnalyticsData
            paymentScreenEventHandler.trackPaymentCompleted(source, data.packageName, purchasePrice, data.planId, isNewUser, data.activationCode, data.profileActivationMethod)
        }
    }

    /**
     * Loading is ignored. Only a FoxUser with hasSubscription advances the flow. An error, a
     * non-Fox user, or a Fox user without a subscription all open the generic server dialog,
     * because error is always null here.
     */
    private val subscriptionObserver = Observer<Status<UserState>> { status: Status<UserState> ->
        when (status) {
            is Status.Loading -> return@Observer
            is Status.Error -> {
                Timber.e("error getting subscription status ${status.error}")
                buildDalreRoForFailedServerDependency(error = null)
            }
            is Status.Success -> {
                when (val userState = status.model) {
                    is UserState.FoxUser -> {
                        if (userState.hasSubscription) {
                            (listener as SubscriptionListener).onSubscriptionFound()
                        } else {
                            buildDalreRoForFailedServerDependency(error = null)
                        }
                    }
                    else -> buildDalreRoForFailedServerDependency(error = null)
                }
            }
        }
    }

    /**
     * Wires purchase results: a LiveData of status with price and a paymentState flow. Both are
     * scoped to the view lifecycle, so it must run after the view exists, as onViewCreated does.
     */
    private fun observeLiveData() {
        paymentViewModel?.let { paymentVm ->
            paymentVm.subscriptionStatusWithPurchasePrice.observe(viewLifecycleOwner) { data ->
                when (data) {
                    is AppData.Failure -> showDalreRoForPurchase(0, "CLIENT_SIDE") { makePurchase() }
                    is AppData.Success -> analyticsSubscriptionViewModel?.updateSubscriptionStatusLiveData(data)
                    else -> {}
                }
            }

            // repeatOnLifecycle cancels collection when the view drops below STARTED and
            // relaunches it on return, so paymentState is only handled while the view is started.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    paymentVm.paymentState.collect { state ->
                        when (state) {
                            is PaymentState.ShowCancelled -> buildDalreRoForPurchaseCanceled() //Purchase is Cancelled
                            is PaymentState.ShowFailed -> showPurchaseFailedErrorFromGooglePlay(state.billingResponseCode.name) //Purchase is Failed
                            is PaymentState.ConnectionFailed -> showPurchaseFailedErrorFromGooglePlay(
                                state.connectionFailedResponse.billingResponseCode.name,
                                state.connectionFailedResponse.onRetryAction,
                                state.connectionFailedResponse.onDismissAction
                            )
                            else -> {}
                        }
                    }
                }
            }
        }

        // Feeds analyticsHasSubscriptionObserver from the same view model that receives successful
        // results above.
        analyticsSubscriptionViewModel?.let { analyticsSubscriptionViewModel ->
            analyticsSubscriptionViewModel.purchaseSubscriptionStatusLiveData.observe(viewLifecycleOwner, analyticsHasSubscriptionObserver)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null parent listener fails attachment with IllegalArgumentException, as do the two
        // require checks below, so later unchecked casts of listener to SkuInterface or
        // SubscriptionListener rely on these checks.
        listener = FragmentUtils.getParent(this, IapStepListener::class.java)
                ?: throw IllegalArgumentException("$context must implement IapStepListener")
        require(listener is SkuInterface) { "$context must implement SkuInterface" }
        require(listener is SubscriptionListener) { "$context must implement SubscriptionListener" }
        paymentScreenEventHandler = PaymentScreenEventHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before injection. Injection must come before the factories below,
        // since they take the injected IapInteractor, userStateInteractor and
        // profileAccountInteractor.
        extractDataFromBundle()
        requireContext().d2cComponent.inject(this)
        // Example: on first creation savedInstanceState is null, giving true. After recreation,
        // onSaveInstanceState stored false, so the first onStart does not log the screen view
        // again.
        enableTrackForeground = savedInstanceState?.getBoolean(ARGS_ENABLE_TRACK_FOREGROUND, true) ?: true
        try {
            val viewModelFactory = PaymentViewModel.Factory(IapInteractor)
            paymentViewModel = ViewModelProvider(this, viewModelFactory).get(PaymentViewModel::class.java)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
        // If context is null, userStateViewModel stays uninitialised and onViewCreated would throw
        // when observing it.
        if (context != null) {
            userStateViewModel = ViewModelProvider(
                this,
                UserStateViewModel.LaunchScreenModelFactory(userStateInteractor, profileAccountInteractor, AppSchedulerProvider)
            ).get(UserStateViewModel::class.java)
        }
        try {
            val viewModelFactory = SubscriptionsViewModel.Factory(IapInteractor)
            playSubsViewModel = ViewModelProvider(this, viewModelFactory).get(SubscriptionsViewModel::class.java)
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
        val analyticsSubscriptionViewModelFactory = AnalyticsSubscriptionViewModel.AnalyticsSubscriptionViewModelFactory()
        analyticsSubscriptionViewModel = ViewModelProvider(this, analyticsSubscriptionViewModelFactory).get(AnalyticsSubscriptionViewModel::class.java)
        // Must run last: the delegate needs playSubsViewModel and paymentViewModel created above.
        initiatePaymentDelegate()
    }

    private fun initiatePaymentDelegate() {
        paymentViewIapConnectionDelegate = paymentViewIapConnectionDelegateFactory.create(
            this,
            playSubsViewModel,
            this@PaymentFragment.paymentViewModel!!
        )
        // Registering the delegate lets it receive this fragment's lifecycle callbacks.
        lifecycle.addObserver(paymentViewIapConnectionDelegate)
    }

    private fun extractDataFromBundle() {
        source = arguments?.getString(ARGS_SOURCE) ?: ""
        // Bundle.getBoolean returns false for a missing key, so true applies only when there are
        // no arguments at all.
        isNewUser = arguments?.getBoolean(ARGS_IS_NEW_USER) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.findViewById<TextView>(R.id.title_text_view).text = CommonStringsProvider.getString(
            R.string.iap_reviewAndPayment_header
        )

        // The user-state check, the store-subscription check and payment-started tracking all
        // begin here, each time the view is created.
        userStateViewModel.userState.observe(viewLifecycleOwner, subscriptionObserver)
        checkPlaySubscriptions()
        trackPaymentStarted()
        observeLiveData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written only to saved state, never to arguments, so restored fragments skip one
        // screen-viewed event.
        outState.putBoolean(ARGS_ENABLE_TRACK_FOREGROUND, false)
        super.onSaveInstanceState(outState)
    }

    /**
     * Short form for generic errors: errorCode goes with the "A012" key. When no dismiss action is
     * given, dismissing calls onCancelFlow(500). function1 is the retry action.
     */
    private fun showDalreRoForPurchase(errorCode: Int, errorType: String, function: () -> Unit = { listener.onCancelFlow(500) }, function1: () -> Unit) {
        showDalreRoForPurchase(
            dalreRoHelper.getDalreRo("A012", errorCode),
            onDismissAction = function,
            onRetryAction = function1,
            errorType = errorType
        )
    }


    /**
     * Only the two listed error values select their specific DalreRo. Any other value, including
     * null, falls back to the generic key; all three use 424, and dismiss cancels the flow with
     * 424.
     */
    private fun buildDalreRoForFailedServerDependency(error: String?) {
        val dalreRo = when (error) {
            "eV2402" -> dalreRoHelper.getDalreRo("A012-eV2402", 424)
            "eV2378" -> dalreRoHelper.getDalreRo("A012-eV2378", 424)
            else -> dalreRoHelper.getDalreRo("A012", 424)
        }
        showDalreRoForPurchase(
            dalreRo = dalreRo,
            onDismissAction = { listener.onCancelFlow(424) },
            onRetryAction = if (error == "eV2402" || error == "eV2378") {
                // dummy retry button, will only dismiss dialog
                ErrorDialogFragment.EMPTY_ACTION
            } else {
                //Retrying user subscription status API
                { userStateViewModel.processUserState() }
            },
            errorType = "SERVER_SIDE"
        )
    }

    /**
     * Cancelled purchases get a dialog whose positive button reads Purchase and retries
     * makePurchase. Cancel ends the flow with code 0.
     */
    private fun buildDalreRoForPurchaseCanceled() {
        showDalreRoForPurchase(
            dalreRoHelper.getDalreRoWithErrorCodeExtraText("A013-3"),
            onDismissAction = { listener.onCancelFlow(0) },
            onRetryAction = { makePurchase() },
            positiveLabel = CommonStringsProvider.getString(R.string.global_purchase),
            negativeLabel = CommonStringsProvider.getString(R.string.global_cancel),
            errorType = "CLIENT_SIDE"
        )
    }

    /**
     * Common sink for every error dialog. It shows at most one dialog, logs the body, records a
     * handled-exception metric, and reports the payment error to analytics. Empty labels are
     * passed through to ErrorDialogFragment.newInstance unchanged.
     */
    private fun showDalreRoForPurchase(
        dalreRo: DalreRo,
        onDismissAction: () -> Unit,
        onRetryAction: () -> Unit,
        positiveLabel: String = "",
        negativeLabel: String = "",
        errorType: String
    ) {
        // When the activity is finishing, nothing is shown, logged or tracked.
        if (CommonUtils.checkIfActivityIsFinishing(activity)) return
        // The previous dialog is dismissed first, so errorDialogFragment always refers to the
        // latest one.
        if (null != errorDialogFragment) {
            errorDialogFragment?.dismiss()
        }
        val fragment = ErrorDialogFragment.newInstance(dalreRo,
            onDismissAction,
            onRetryAction,
            false,
            false,
            positiveLabel, negativeLabel)
        errorDialogFragment = fragment
        // With no fragmentManager the dialog is skipped, but logging, metrics and analytics below
        // still run.
        fragmentManager?.let {
            // On API 23 the dialog is added with commitAllowingStateLoss, which does not throw if
            // state is already saved; other versions use show().
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                it.beginTransaction().add(fragment, PAYMENT_ERROR_DIALOG_FRAGMENT_TAG).commitAllowingStateLoss()
            } else {
                fragment.show(it, PAYMENT_ERROR_DIALOG_FRAGMENT_TAG)
            }
        }
        Timber.w(dalreRo.dialogBody)
        // A fresh Throwable is recorded only to carry the dialog body as the user message; its stack
        // trace points here, not at the real failure.
        errorMetricsEvent.recordHandledException(
            ErrorMetricsData(
                throwable = Throwable(),
                siteLocation = "Payment Started",
                userMessage = dalreRo.dialogBody
            )
        )

        // requireContext inside throws if the fragment is no longer attached.
        trackPaymentError(errorType, dalreRo.errorDetail)
    }

    /**
     * Store purchase failures append the billing response name to the "A013-2" text. By default,
     * retry makes a new purchase and dismiss cancels with 0; connection failures pass their own
     * actions instead.
     */
    private fun showPurchaseFailedErrorFromGooglePlay(billingResponseError: String, onRetryAction: () -> Unit = { makePurchase() }, onDismissAction: () -> Unit = { listener.onCancelFlow(0) }) {
        showDalreRoForPurchase(
            dalreRoHelper.getDalreRoWithErrorCodeExtraText(
                "A013-2",
                billingResponseError
            ),
            onDismissAction = onDismissAction,
            onRetryAction = onRetryAction,
            errorType = "CLIENT_SIDE"
        )
    }

    override fun onStart() {
        super.onStart()
        trackReviewAndPaymentScreenViewed()
    }

    /**
     * Decides whether to buy. Non-null purchase details open a dialog whose retry sends those
     * details to the backend instead of buying. A null model or an error starts a purchase, and
     * other statuses do nothing.
     */
    private fun checkPlaySubscriptions() {
        playSubsViewModel.subscriptionsStatus.observe(viewLifecycleOwner, Observer { status: Status<IapPurchaseDetails?> ->
            if (status is Status.Success) {
                status.model?.let { iapPurchaseDetails ->
                    showDalreRoForPurchase(
                        0,
                        "CLIENT_SIDE",
                        function1 = {
                            //Retry Button
                            paymentViewModel?.updateFoxBackEndAboutSubscriptions(iapPurchaseDetails)
                        }
                    )
                } ?: makePurchase()
            } else if (status is Status.Error) {
                Timber.e(status.error, "Error getting subscriptions")
                makePurchase()
            }
        })
    }

    /**
     * Without an activity no purchase is started; the SKU comes from the host each time.
     */
    private fun makePurchase() {
        activity?.let {
            val sku = (listener as SkuInterface).getSku()
            paymentViewModel?.makePurchase(it, sku)
        }
    }

    /**
     * Example: after a rotation, enableTrackForeground is false, so this onStart sends nothing and
     * re-arms the flag; the following onStart sends the event.
     */
    private fun trackReviewAndPaymentScreenViewed() {
        if (enableTrackForeground) {
            val planData = planSelectionAnalyticsData
            AnalyticsHelper.trackReviewAndPaymentScreenViewed(
                context,
                source,
                planData.packageName
            )
        } else {
            enableTrackForeground = true
        }
    }

    private fun trackPaymentStarted() {
        val data = planSelectionAnalyticsData
        paymentScreenEventHandler.trackPaymentStarted(
            source,
            data.packageName,
            data.planPrice,
            data.planId,
            isNewUser,
            data.activationCode,
            data.profileActivationMethod
        )
    }

    /**
     * Reports the same error twice: once through AnalyticsHelper, then as ErrorAnalyticsData
     * through the event handler with plan fields.
     */
    private fun trackPaymentError(errorType: String, errorDetail: String?) {
        val data = planSelectionAnalyticsData
        AnalyticsHelper.trackPaymentError(
            requireContext(),
            source,
            data.packageName,
            errorDetail,
            errorType
        )
        val errorData = ErrorAnalyticsData(errorType, errorDetail)
        paymentScreenEventHandler.trackPaymentError(
            errorData,
            source,
            data.packageName,
            data.planId,
            isNewUser,
            data.activationCode,
            data.profileActivationMethod
        )
    }

    /**
     * Re-read from the host on every access. A null result becomes a default-constructed
     * PlanSelectionAnalyticsData, so tracking calls never receive null plan data.
     */
    private val planSelectionAnalyticsData: PlanSelectionAnalyticsData
        get() = (listener as PlanSelectionAnalyticsListener).getPlanSelectionAnalyticsData()
            ?: PlanSelectionAnalyticsData()

    companion object {
        const val ARGS_SOURCE = "ARGS_SOURCE"
        const val ARGS_IS_NEW_USER = "ARGS_IS_NEW_USER"
        private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"
        private const val PAYMENT_ERROR_DIALOG_FRAGMENT_TAG = "PAYMENT_ERROR_DIALOG_FRAGMENT_TAG"

        // Packs source and isNewUser into arguments, which extractDataFromBundle reads back in
        // onCreate.
        @JvmStatic
        fun newInstance(source: String, isNewUser: Boolean) =
            PaymentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_SOURCE, source)
                    putBoolean(ARGS_IS_NEW_USER, isNewUser)
                }
            }
    }
}
