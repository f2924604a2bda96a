/*
 * Loads an in-app purchase config through an Rx stream, turns its subscriptions into plan entries
 * with localized texts, then asks the billing interactor in a coroutine for store details and
 * merges them into priced plans. Success and every failure land in the single result LiveData as a
 * PlansState. Error states take their data from the error message provider and are tagged
 * server-side for the UNKNOWN code and client-side for other billing codes. A separate replaying
 * shared flow carries connection-failure events that callers emit. The Rx subscription sits in a
 * composite disposable, which is cleared on each reload and in onCleared.
 */
package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.viewmodel.BaseViewModel
import app.billing2.ConnectionFailedResponse
import app.billing6.BillingPlan
import com.privoza.delta.common.iap.BillingResponseCode
import app.billing3.SkuDetails
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.error2.ErrorMessageProvider
import logging.Logger
import app.metrics.ErrorOrigin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.models.IapSubscription
import iap.IapInteractor
import iap.config.IapConfigProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel that loads the IAP config and the subscription plans it lists.
 */
class IapViewModel(
    private val IapInteractor: IapInteractor,
    private val dalvoLioProvider: IapConfigProvider,
    private val dalreRoHelper: ErrorMessageProvider,
    private val dcgStringProvider: StringProvider,
    private val scheduler: SchedulerProvider
) : BaseViewModel() {

    /**
     * Holds the config subscription, so a reload or onCleared can stop an earlier stream from
     * delivering.
     */
    private val disposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * replay = 1 keeps the latest event, so a collector that subscribes after the emit still
     * receives it.
     */
    private val eventFlow = MutableSharedFlow<Any>(replay = 1)
    val configFlow: SharedFlow<Any> = eventFlow.asSharedFlow()

    private val _result: MutableLiveData<PlansState> = MutableLiveData()
    val result: LiveData<PlansState>
        get() = _result

    /**
     * Loads IAP config using IapConfigProvider.
     */
    fun loadDalvoLio() {
        // Drops any earlier config subscription, so only the newest load can publish a result.
        disposable.clear()

        // Fetched on the io scheduler and observed on the ui scheduler, where the handlers below
        // set _result.value directly.
        val disposableRef = dalvoLioProvider.configStatus()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe(
                { status ->
                    when (status) {
                        is DalvoLioStatus.Success -> {
                            onConfigReceived(status.dalvoLio)
                        }
                        is DalvoLioStatus.Error -> {
                            Logger.e(status.throwable, "Error getting IAP config")
                            // Both an Error status and a stream error go to onError with the
                            // default UNKNOWN code, which gives a server-side error state.
                            onError(status.throwable)
                        }
                    }
                },
                { error ->
                    Logger.e(error, "Error getting IAP config")
                    onError(error)
                }
            )

        disposable.add(disposableRef)
    }

    /**
     * Handles successfully received IAP config.
     * Builds subscription items from config and fetches pricing from billing.
     */
    private fun onConfigReceived(config: DalvoLio) {
        val products = config.products
        val subs = products?.subscriptions
        // A missing products block and a missing subscription list both end the load with an error
        // state.
        if (products == null || subs == null) {
            Logger.i("Missing subscriptions")
            onError(RuntimeException("PMissing subscriptions"))
            return
        }

        val subItems = buildSubscriptionItems(subs)
        // If every subscription lacked a google identifier, the list is empty and no billing call
        // is made.
        if (subItems.isNotEmpty()) {
            fetchSubscriptions(subItems, config)
        } else {
            onError(RuntimeException("Plans missing from config"))
        }
    }

    private fun buildSubscriptionItems(subscriptions: List<IapSubscription>): List<BillingPlan> {
        val skuSubscriptionItems = mutableListOf<BillingPlan>()
        for (s in subscriptions) {
            // Entries without a google identifier are skipped, because that value becomes the sku
            // sent to billing.
            val google = s.identifiers?.google ?: continue
            // The badge title is used only when shouldShow is true; otherwise the plan has no
            // banner.
            val bannerString = if (s.badge?.shouldShow == true) s.badge?.title?:null else null
            // Config texts are used as keys into the string provider, not shown as they are.
            val bannerTitle = bannerString?.let { dcgStringProvider.getString(it) }
            val title = s.title?.let { dcgStringProvider.getString(it) }
            val description = s.description?.let { dcgStringProvider.getString(it) }

            // A missing title or description becomes an empty string here, which
            // combineSubscriptions later replaces with the store's text.
            val item = BillingPlan(
                google,
                bannerTitle,
                title ?: "",
                description = description ?: ""
            )
            skuSubscriptionItems.add(item)
        }

        return skuSubscriptionItems
    }

    private fun fetchSubscriptions(skuSubscriptionItems: List<BillingPlan>, config: DalvoLio) {
        val skuSubNames = skuSubscriptionItems.map { it.sku }
        launch {
            // Suspends until the interactor answers for the whole sku list.
            val subsResult = IapInteractor.getSubscriptions(skuSubNames)
            when (subsResult) {
                is app.billing.subscriptions.Result.Success -> {
                    val subs = combineSubscriptions(skuSubscriptionItems, subsResult.subs)
                    publishPlans(subs, config)
                }
                is app.billing.subscriptions.Result.Error -> {
                    Logger.i(
                        "Error getting subscriptions: %s",
                        subsResult.error.message
                    )
                    // Passes the billing response code, so onError builds a client-side error
                    // unless the code is UNKNOWN.
                    onError(RuntimeException(subsResult.error.message), subsResult.error.code)
                }
            }
        }
    }

    /**
     * Keeps config order and returns one plan for each config plan whose sku appears among the
     * store details. Config plans with no matching store entry are dropped. Matching is a nested
     * scan, so the cost grows with both list sizes.
     */
    private fun combineSubscriptions(
        billingPlans: List<BillingPlan>,
        subscriptions: List<SkuDetails>
    ): List<BillingPlan> {
        val plans = mutableListOf<BillingPlan>()
        for (billingPlan in billingPlans) {
            for (subscription in subscriptions) {
                if (billingPlan.sku == subscription.sku) {
                    // priceSymbol supplies the price and the currency symbol, which the plan takes
                    // as two separate values.
                    val price = subscription.priceSymbol

                    // For example, a store title "Premium (Some App)" becomes "Premium". A blank
                    // config description falls back to the store description and then to an empty
                    // string.
                    plans.add(
                        BillingPlan(
                            subscription.sku!!,
                            billingPlan.banner,
                            // without a configured name, the store title is used minus its bracketed suffix
                            billingPlan.name.takeIf { it.isNullOrBlank().not() }
                                ?: subscription.title!!.replace(Regex(" \\(([^)]+)\\)"), "").trim(),
                            price.price,
                            price.symbol,
                            subscription.period ?: "",
                            billingPlan.description.takeIf { it.isNullOrBlank().not() }
                                ?: subscription.description ?: "",
                            subscription.freeTrialPeriod,
                            subscription.isPromo
                        )
                    )
                    // Stops at the first store entry with this sku, so duplicate store entries add
                    // only one plan.
                    break
                }
            }
        }

        return plans
    }

    private fun publishPlans(item: List<BillingPlan>, config: DalvoLio) {
        // The config is published together with the plans in one success state.
        _result.value = PlansState.Success(item, config)
    }

    /**
     * Publishes an error state.
     */
    private fun onError(error: Throwable, code: BillingResponseCode = BillingResponseCode.UNKNOWN) {
        // UNKNOWN, the default for config failures, yields a server-side state with the "Default"
        // error data. Any other code yields a client-side state whose data is built from "A013-1"
        // with the code's enum name as argument.
        _result.value = if (code == BillingResponseCode.UNKNOWN) PlansState.Error(error,
            ErrorOrigin.SERVER_SIDE, dalreRoHelper.getErrorData("Default"))
            else PlansState.Error(error, sideToTriggerError = ErrorOrigin.CLIENT_SIDE, dalreRoData = dalreRoHelper.getErrorDataWithArgs(
                "A013-1", code.name
            )
        )
    }

    /**
     * With no collectors, the event only replaces the replayed value. With slow collectors, emit
     * can suspend, because the buffer holds just that one value.
     */
    suspend fun emitEvent(connectionFailedResponse: ConnectionFailedResponse) {
        eventFlow.emit(connectionFailedResponse)
    }

    /**
     * Stops the config stream if it is still running.
     */
    override fun onCleared() {
        disposable.clear()
    }

    class Factory(
        private val IapInteractor: IapInteractor,
        private val dalvoLioProvider: IapConfigProvider,
        private val dalreRoHelper: ErrorMessageProvider,
        private val dcgStringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds an IapViewModel, so the cast holds only when
            // that type is requested.
            return IapViewModel(IapInteractor, dalvoLioProvider, dalreRoHelper, dcgStringProvider, schedulerProvider) as T
        }
    }
}
