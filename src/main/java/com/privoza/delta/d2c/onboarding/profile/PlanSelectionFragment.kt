/*
 * Shows the plans that can be bought in a list, lets the user pick one, and passes picks and
 * Continue taps to a parent that must implement IapStepListener, PlanSelectionListener and
 * SkuInterface. onCreate injects dependencies, reads the arguments, builds the PlansViewModel and
 * starts collecting billing connection failures. onViewCreated builds the list and observes plan
 * status: success converts the plans, preselects one and fills the adapter, while an error shows a
 * dialog with retry. Most analytics calls share buildPlanParams, which reads selectedPlan, isNew
 * and activationCode. The lateinit fields are filled in lifecycle order (onAttach, onCreate,
 * onCreateView, onViewCreated), so each method relies on the earlier steps having run.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.d2c.onboarding.viewmodel.PlansViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.PlansStatus
import com.privoza.delta.d2c.onboarding.viewmodel.PlanViewModel
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.d2c.onboarding.SkuInterface
import com.privoza.delta.d2c.onboarding.PlanSelectionListener
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.configuration.DcgConfigManager
import com.privoza.delta.d2c.R
import com.privoza.delta.network.dalrero.DalreRoHelper
import com.privoza.delta.network.dalrero.DalreRo
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.PlanSelectionAnalyticsData
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.AnalyticsHelper
import app.resources9.StringIds
import app.resources9.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.d2c.eventhandler.PlanSelectionScreenEventHandler
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate
import com.privoza.delta.d2c.config.DalvoLioProvider
import com.privoza.foregroundmanager.ProcessLifecycleManager
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity
import com.trello.rxlifecycle3.components.support.RxFragment
import logging.Logger2
import com.privoza.delta.common.iap.interactors.IapInteractor
import kotlinx.coroutines.launch
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Fragment that display the different plan packages that can be purchased.
 */
class PlanSelectionFragment : RxFragment(), View.OnClickListener,
    ProcessLifecycleManager.ForegroundListener {

    /**
     * Injected in onCreate and then added as a lifecycle observer; plan view, selection, checkout
     * and error tracking go through it.
     */
    @Inject
    lateinit var planSelectionScreenEventHandler: PlanSelectionScreenEventHandler

    /**
     * Keeps the dialog shown last, so the next error can dismiss it before showing a new one.
     */
    private var errorDialogFragment: ErrorDialogFragment? = null

    /**
     * Obtained through ViewModelProvider scoped to this fragment, so the same instance is returned
     * across configuration changes.
     */
    private lateinit var plansViewModel: PlansViewModel
    /**
     * Null until a plan is tapped or preselection finds a matching sku; while null,
     * buildPlanParams sends empty strings for every plan field.
     */
    private var selectedPlan: PlanViewModel? = null
    private var source: String? = null
    /**
     * A non-blank value makes analytics report MOBILE_APP activation; an empty or blank value
     * reports UNKNOWN.
     */
    private lateinit var activationCode: String
    /**
     * Created in onCreate from the injected factory and registered as a lifecycle observer there.
     */
    private lateinit var planSelectionIapConnectionDelegate: PlansSelectionIapConnectionDelegate

    /**
     * Set in onAttach; later code casts this same object to PlanSelectionListener and
     * SkuInterface, which onAttach has already checked.
     */
    private lateinit var listener: IapStepListener

    @Inject
    lateinit var dcgConfigManager: DcgConfigManager

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var dalreRoHelper: DalreRoHelper

    @Inject
    lateinit var iapInteractor: IapInteractor

    @Inject
    lateinit var accessibilityHelper: AccessibilityHelper

    @Inject
    lateinit var telemetryProvider: TelemetryProvider


    @Inject
    lateinit var planSelectionIapConnectionDelegateFactory: PlansSelectionIapConnectionDelegate.Factory

    /**
     * These three views are bound in onCreateView, and any access before that throws.
     */
    private lateinit var header: TextView
    private lateinit var btnContinue: TextView
    private lateinit var plansRecycler: RecyclerView

    /**
     * Created in onViewCreated; onResume reads its selected position to scroll the list.
     */
    private lateinit var plansAdapter: PlansAdapter
    private var isNew = true
    private var hasPurchase: Boolean? = false

    private fun readArguments() {
        source = arguments?.getString(ARGS_SOURCE)
        // Missing arguments default to a new customer. A missing HAS_PURCHASE yields null rather
        // than false.
        isNew = arguments?.getBoolean(ARGS_IS_NEW) ?: true
        // An empty code leads buildPlanParams to report UNKNOWN activation.
        activationCode = arguments?.getString(ARG_ACTIVATION_CODE) ?: ""
        hasPurchase = arguments?.getBoolean(HAS_PURCHASE)
    }

    /**
     * Every plan field falls back to an empty string when no plan is selected; before any tap, for
     * example, the price is "" and the package name is taken from an empty sku.
     */
    private fun buildPlanParams(): PlanSelectionAnalyticsData {
        val packageName = AnalyticsHelper.extractPackageNameFromSku(selectedPlan?.sku ?: "")
        val price = selectedPlan?.price ?: ""
        val duration = selectedPlan?.planDuration ?: ""
        val durationLabel = selectedPlan?.planDurationUnit ?: ""
        // isNotBlank treats whitespace as absent, so a code of "  " still gives UNKNOWN.
        val registrationStatus = if (activationCode.isNotBlank()) ProfileActivationMethod.MOBILE_APP else ProfileActivationMethod.UNKNOWN

        // The fifth property keeps its default value.
        return PlanSelectionAnalyticsData(
            packageName = packageName,
            planPrice = price,
            planDuration = duration,
            planDurationUnit = durationLabel,
            isNewUser = isNew,
            activationCode = activationCode,
            profileActivationMethod = registrationStatus
        )
    }

    /**
     * The delegate gets the fragment and is attached to its lifecycle, so it receives the
     * fragment's lifecycle callbacks; onCreate calls this once.
     */
    private fun setupIapConnection() {
        planSelectionIapConnectionDelegate = planSelectionIapConnectionDelegateFactory.create(this)
        lifecycle.addObserver(planSelectionIapConnectionDelegate)
    }

    /**
     * The header text comes from the injected StringProvider, while the button title comes from
     * the static ResourceStrings lookup.
     */
    private fun bindTexts() {
        ViewInstrumentation.setTextCharSequence(
            header, stringProvider.getString(StringIds.iap_choosePlan_header)
        )
        ViewInstrumentation.setTextCharSequence(
            btnContinue,
            ResourceStrings.getString(StringIds.iap_choosePlan_continueButtonTitle)
        )
    }

    /**
     * The view model is copied into a local before launching. repeatOnLifecycle(STARTED) runs the
     * collector only while the fragment is at least started, cancels it on stop and starts it
     * again on each new start.
     */
    private fun observePlans() {
        val viewModel = plansViewModel
        lifecycleScope.launch(EmptyCoroutineContext) {
            lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {
                // Each failure is shown as a server-side error with code A013-1 plus the billing
                // response code name; the dismiss and retry actions come from the emitted error.
                viewModel.connectionFailedResponse.collect { error ->
                    showErrorDialog(
                        ErrorType.SERVER_SIDE,
                        dalreRoHelper.getDalreRoWithErrorCodeExtraText(
                            "A013-1",
                            error.billingResponseCode.name
                        ),
                        error.onDismissAction,
                        error.onRetryAction
                    )
                }
            }
        }
    }

    /**
     * Does nothing while the activity is finishing. Otherwise the previous dialog is dismissed
     * first. The new dialog is shown only when fragmentManager is non-null, but the warning log
     * and error tracking run either way.
     */
    private fun showErrorDialog(
        errorOrigin: ErrorType,
        dalreRo: DalreRo,
        onDismiss: () -> Unit,
        onRetry: () -> Unit
    ) {
        if (!CommonUtils.checkIfActivityIsFinishing(activity)) {
            errorDialogFragment?.dismiss()
            fragmentManager?.let {
                val errorFragment =
                    ErrorDialogFragment.newInstance(dalreRo, onDismiss, onRetry)
                errorFragment.show(it, TAG_PLAN_SELECTION_ERROR_DIALOG_FRAGMENT)
                errorDialogFragment = errorFragment
            }
            Logger2.appLogger.logWarning(dalreRo.errorDetail)
            planSelectionScreenEventHandler.trackPlanError(
                PageSource.PLAN_MODULE, buildPlanParams(),
                errorOrigin, dalreRo.errorDetail
            )
        }
    }

    /**
     * Only records analytics: a screen-completed event with the package name, then a plan-selected
     * event. It runs on each plan tap, after selectedPlan is set, so the parameters describe the
     * tapped plan.
     */
    private fun startPurchaseFlowInternal() {
        val params = buildPlanParams()
        AnalyticsHelper.trackPlanSelectionScreenSuccessfullyCompleted(
            requireContext(), source,
            params.packageName
        )
        planSelectionScreenEventHandler.trackPlanSelected(
            PageSource.getPageSource(source),
            params
        )

    }

    /**
     * Runs on a Continue click and sends the same completed event as a tap, followed by a checkout
     * event instead of a selection event.
     */
    private fun submitSelectedPlan() {
        val params = buildPlanParams()
        AnalyticsHelper.trackPlanSelectionScreenSuccessfullyCompleted(
            requireContext(), source,
            params.packageName
        )
        planSelectionScreenEventHandler.trackPlanCheckout(
            PageSource.getPageSource(source),
            params
        )
    }

    /**
     * Looks up the nearest IapStepListener through FragmentUtils.getParent. Each require throws
     * IllegalArgumentException naming the context, and listener is assigned before the second and
     * third checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val listener = FragmentUtils.getParent(
            this,
            IapStepListener::class.java
        )
        require(listener != null) { "$context must implement IapStepListener" }
        this.listener = listener
        require(listener is PlanSelectionListener) { "$context must implement PlanSelectionListener" }
        require(listener is SkuInterface) { "$context must implement SkuInterface" }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because the observer registration and the view model factory
        // below use injected fields.
        requireContext().d2cComponent.inject(this)
        lifecycle.addObserver(planSelectionScreenEventHandler)
        readArguments()
        // An IllegalStateException from the provider is logged, not rethrown.
        try {
            plansViewModel = ViewModelProvider(
                this,
                PlansViewModel.Factory(
                    iapInteractor, DalvoLioProvider(dcgConfigManager), dalreRoHelper,
                    stringProvider, AppSchedulerProvider
                )
            ).get(PlansViewModel::class.java)
        } catch (e: IllegalStateException) {
            Logger2.appLogger.logError(e)
        }
        // The delegate and the failure collector are set up after the view model assignment, and
        // observePlans reads plansViewModel.
        setupIapConnection()
        observePlans()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.fragment_plan_selection, container, false)
        header = view.findViewById(R.id.plan_selection_title_text_view)
        btnContinue = view.findViewById(R.id.btnContinue)
        plansRecycler = view.findViewById(R.id.plans_recycler_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On tablets the list wraps its content, and the button is INVISIBLE, which keeps its
        // space, until a plan is picked.
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (isTablet) {
            val params = plansRecycler.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            plansRecycler.layoutParams = params
            btnContinue.visibility = View.INVISIBLE
        }

        plansRecycler.layoutManager = LinearLayoutManager(context)
        // The tap handler shows and enables the button, stores the plan, notifies the parent and
        // then records analytics. The plan must be stored before startPurchaseFlowInternal, which
        // reads it through buildPlanParams.
        plansAdapter = PlansAdapter(object : PlansAdapter.PlansAdapterListener {
            override fun onPlanSelected(plan: PlanViewModel) {
                btnContinue.visibility = View.VISIBLE
                btnContinue.isEnabled = true
                selectedPlan = plan
                (listener as PlanSelectionListener).onPlanSelected(plan)
                startPurchaseFlowInternal()
            }
        }, accessibilityHelper)
        plansRecycler.adapter = plansAdapter
        btnContinue.setOnClickListener(this)

        bindTexts()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        // Statuses other than Success and Error are ignored.
        plansViewModel.getPlanStatus().observe(viewLifecycleOwner) { result ->
            if (result is PlansStatus.Success) {
                val plans = PlanViewModel.getPlanViewModels(
                    result.plans, result.dalvoLio, stringProvider
                )
                // The parent's sku wins. Otherwise a focused subscription index from dalvoLio is
                // used, and otherwise nothing is preselected. For example, if the parent returns
                // "" and focusedIndex is 1 with three plans, the second plan's sku is chosen.
                val skuToSelect = when {
                    (listener as SkuInterface).getSku().isNotEmpty() -> {
                        (listener as SkuInterface).getSku()
                    }
                    result.dalvoLio.hasFocusedSubscription() -> {
                        // focusedIndex may be null and is converted with toInt before the lookup.
                        val index = result.dalvoLio.focusedIndex

                        when {
                            index == null -> {
                                ""
                            }
                            result.plans.isEmpty() -> {
                                ""
                            }
                            else -> {
                                // A focusedIndex outside result.plans leaves nothing
                                // preselected.
                                result.plans.getOrNull(index.toInt())?.sku ?: ""
                            }
                        }
                    }
                    else -> {
                        "" /* Empty Case */
                    }
                }

                if (skuToSelect.isNotEmpty()) {
                    // The sku is matched against the converted plans, not result.plans, so a
                    // sku that no plan carries (such as a parent's sku) leaves selectedPlan null.
                    // The button is still shown and enabled in that case, and only an info log
                    // records it.
                    selectedPlan = plans.find { skuToSelect == it.sku }
                    selectedPlan?.isSelected = true
                    btnContinue.visibility = View.VISIBLE
                    btnContinue.isEnabled = true
                    selectedPlan?.let {
                        (listener as PlanSelectionListener).onPlanSelected(it)
                    }

                    if (selectedPlan == null) {
                        Logger2.appLogger.logInfo("Selected plan should not be null")
                    }
                }
                // setPlans runs after isSelected is set on the matching plan, so the adapter sees
                // the preselection on its first render and getSelectedPosition can be used by
                // onResume.
                plansAdapter.setPlans(plans)
                // Runs after setPlans, so the first-view event carries the preselected plan if one
                // was found.
                planSelectionScreenEventHandler.trackFirstPlanView(
                    context,
                    source,
                    buildPlanParams()
                )
            } else if (result is PlansStatus.Error) {
                // Dismissing cancels the flow through the parent with code 0. Retry asks the view
                // model to fetch the plans again, and the new result comes back through this same
                // observer.
                showErrorDialog(result.errorType, result.dalreRo,
                    { listener.onCancelFlow(0) },
                    { plansViewModel.getPlans() })
            }
        }
    }

    /**
     * Records a plan view with the current selection each time this foreground callback fires;
     * onBackground does nothing.
     */
    override fun onForeground() {
        planSelectionScreenEventHandler.trackPlanView(context, source, buildPlanParams())
    }

    override fun onBackground() = Unit

    /**
     * Only btnContinue, compared against ViewIds.btnContinue, is handled. Checkout analytics and
     * telemetry run before the parent is told to move on.
     */
    override fun onClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        when {
            view.id == ViewIds.btnContinue -> {
                submitSelectedPlan()
                trackContinueClick()
                listener.onContinueClicked()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A negative position means no plan is selected, and the list is left where it is.
        // onResume runs after onViewCreated, so plansAdapter is already set.
        val position: Int = plansAdapter.getSelectedPosition()
        if (position >= 0) {
            plansRecycler.scrollToPosition(position)
        }
    }

    /**
     * Sends a fixed VERBOSE telemetry event that uses the same string as both of its name
     * arguments, with category and event type in the parameter map.
     */
    fun trackContinueClick() {
        val globalParams = mutableMapOf<String, String>()
        val eventName = "Plan Selected Continue"
        globalParams["category"] = "iap_purchase"
        globalParams["event_type"] = "plan_screen"
        globalParams["event_name"] = "Plan Selected Continue"
        telemetryProvider.trackEvent(
            VelsaVioVerbosity.VERBOSE,
            eventName, eventName, globalParams
        )
    }

    companion object {

        private const val ARGS_SOURCE = "ARGS_SOURCE"
        private const val ARGS_IS_NEW = "ARGS_IS_NEW"
        private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
        private const val HAS_PURCHASE = "HAS_PURCHASE"
        private const val TAG_PLAN_SELECTION_ERROR_DIALOG_FRAGMENT = "PLAN_SELECTION_ERROR_DIALOG_FRAGMENT"

        /**
         * Packs the arguments under the same keys that readArguments reads back; a null source is
         * stored as null.
         */
        fun newInstance(
            source: String?,
            isNewCustomer: Boolean,
            activationCode: String,
            hasPurchase: Boolean
        ): PlanSelectionFragment {
            val fragment = PlanSelectionFragment()
            val args = Bundle()
            args.putString(ARGS_SOURCE, source)
            args.putBoolean(ARGS_IS_NEW, isNewCustomer)
            args.putString(ARG_ACTIVATION_CODE, activationCode)
            args.putBoolean(HAS_PURCHASE, hasPurchase)
            fragment.arguments = args
            return fragment
        }
    }
}
