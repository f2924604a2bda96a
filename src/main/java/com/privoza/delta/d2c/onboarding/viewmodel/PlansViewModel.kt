/*
 * Builds the list of purchasable subscription plans for onboarding and publishes it as a
 * PlansStatus through LiveData. getPlans loads the remote configuration on the io scheduler and
 * turns its subscriptions into Plan objects with localized texts. It then asks the IapInteractor
 * for store details of those SKUs inside a coroutine and merges prices, periods and trials into
 * the plans. Every failure along the way ends in emitError, which labels it as a server side or
 * client side error. A separate shared flow relays billing connection failures to observers.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.common.iap.IapSkuDetails
import com.privoza.delta.common.iap.SubscriptionsStatus
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.viewmodel.BaseViewModel
import com.privoza.delta.configuration.models.DalvoLio
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.models.IapSubscription
import com.privoza.delta.d2c.config.DalvoLioProviderApi
import com.privoza.delta.d2c.onboarding.model.Plan
import app.billing2.ConnectionFailedResponse
import com.privoza.delta.network.dalrero.DalreRoHelper
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

// Removes a parenthesized suffix from the store product title
private const val REGEX_REPLACEMENT_PATTERN_PLAN_TITLE = " \\(([^)]+)\\)"

internal class PlansViewModel(
    private val IapInteractor: IapInteractor,
    private val dalvoLioProvider: DalvoLioProviderApi,
    private val dalreRoHelper: DalreRoHelper,
    private val dcgStringProvider: StringProvider,
    private val scheduler: SchedulerProvider
) : BaseViewModel() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val plansStatus = MutableLiveData<PlansStatus>()
    /**
     * Replay of one lets a collector that subscribes after the emission still receive the latest
     * connection failure.
     */
    private val _connectionFailedResponse = MutableSharedFlow<ConnectionFailedResponse>(replay = 1)
    val connectionFailedResponse: SharedFlow<ConnectionFailedResponse> = _connectionFailedResponse.asSharedFlow()

    fun getPlanStatus(): LiveData<PlansStatus> = plansStatus

    suspend fun onConnectionFailed(connectionFailedResponse: ConnectionFailedResponse) {
        _connectionFailedResponse.emit(connectionFailedResponse)
    }

    fun getPlans() {
        // Clearing first drops any config request still in flight, so repeated calls to getPlans
        // only deliver the newest result.
        compositeDisposable.clear()

        dalvoLioProvider.getDalvoLio()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe({ currentStatus ->
                when(currentStatus) {
                    is DalvoLioStatus.Success -> onConfigReady(currentStatus.dalvoLio)
                    is DalvoLioStatus.Error -> {
                        Timber.e(currentStatus.throwable, "Error getting IAP config")
                        // A config Error status and a stream error both reach emitError with the
                        // default code, so both surface as SERVER_SIDE errors.
                        emitError(currentStatus.throwable)
                    }
                }
            }, { error ->
                Timber.e(error, "Error getting IAP config")
                emitError(error)
            })
            .apply { compositeDisposable.add(this) }

    }

    private fun onConfigReady(dalvoLio: DalvoLio) {
        // A null subscriptions list and a list that yields no usable plans both end as errors, so
        // the store is queried only when at least one plan exists.
        dalvoLio.products?.subscriptions?.let { subscriptions ->
            getHolderPlans(subscriptions).takeIf { it.isNotEmpty() }?.let {
                getSubscriptionPlans(it, dalvoLio)
            } ?: run {
                emitError(RuntimeException("Plans missing from config"))
            }
        } ?: run {
            Timber.e("Missing subscriptions")
            emitError(RuntimeException("PMissing subscriptions"))
        }
    }

    private fun getHolderPlans(subscriptions: List<IapSubscription>): List<Plan> {
        // Subscriptions without a Google identifier are dropped, and the rest keep their config
        // order. Title, description and badge title are treated as string keys and resolved by the
        // string provider.
        return subscriptions.mapNotNull { subscription ->
            subscription.identifiers?.google?.let { skuId ->
                val badge = if (subscription.badge?.shouldShow == true) {
                    subscription.badge?.title
                } else {
                    null
                }.let { title ->
                    title?.let { dcgStringProvider.getString(it) }
                }

                // A missing title or description becomes an empty string here, and updatePlans
                // later replaces it with the store text.
                Plan(
                    sku = skuId,
                    banner = badge,
                    name = subscription.title?.let { dcgStringProvider.getString(it) }.orEmpty(),
                    description = subscription.description?.let { dcgStringProvider.getString(it) }.orEmpty()
                )
            }
        }
    }

    private fun getSubscriptionPlans(plans: List<Plan>, dalvoLio: DalvoLio) {

        val skus = plans.map { it.sku }

        // The store lookup is a suspend call, so it runs in a coroutine launched from the view
        // model rather than on the Rx chain.
        launch {
            when (val subscriptionsStatus = IapInteractor.getSubscriptionDetails(skus)) {
                is SubscriptionsStatus.Success -> {
                    val updatedPlans = updatePlans(plans, subscriptionsStatus.subs)
                    emitSuccessStatus(updatedPlans, dalvoLio)
                }
                is SubscriptionsStatus.Error -> {
                    val error = subscriptionsStatus.error
                    Timber.e("Error getting subscriptions: %s", error.message)
                    // Passing the store response code makes emitError report a client side error,
                    // unless that code is UNKNOWN.
                    emitError(RuntimeException(error.message), error.responseCode)
                }
            }
        }
    }

    /**
     * The result follows the order of the config plans, and a plan whose SKU the store did not
     * return is left out. Example: config SKUs a, b and c with store details for c and a give the
     * plans a then c.
     */
    private fun updatePlans(plans: List<Plan>, subs: List<IapSkuDetails>): List<Plan> {
        val plansWithPrices = mutableListOf<Plan>()
        for (plan in plans) {
            for (sub in subs) {
                if (plan.sku == sub.sku) {
                    val priceAndSymbol = sub.getPriceAndSymbol()
                    // A blank name falls back to the store title minus a parenthesized suffix, so
                    // "Premium Monthly (App)" becomes "Premium Monthly". A blank description falls
                    // back to the store description.
                    plansWithPrices.add(plan.copy(
                        sku = sub.sku!!,
                        price = priceAndSymbol.price,
                        currency = priceAndSymbol.symbol,
                        period = sub.period!!,
                        trialPeriod = sub.freeTrialPeriod,
                        name = plan.name.ifBlank { sub.title!!.replace(REGEX_REPLACEMENT_PATTERN_PLAN_TITLE.toRegex(), "").trim() },
                        description = plan.description!!.ifBlank { sub.description!! }
                    ))
                    // Only the first store entry that matches a SKU is used.
                    break
                }
            }
        }
        return plansWithPrices
    }

    private fun emitSuccessStatus(plans: List<Plan>, dalvoLio: DalvoLio) {
        plansStatus.value = PlansStatus.Success(plans, dalvoLio)
    }

    /**
     * With the default UNKNOWN code the error is SERVER_SIDE and carries the generic "Default"
     * message. Any other code gives a CLIENT_SIDE error built from the fixed "A013-1" code, with
     * the response code's enum name as extra text.
     */
    private fun emitError(error: Throwable, billingResponseCode: BillingResponseCode = BillingResponseCode.UNKNOWN) {
        plansStatus.value = if (billingResponseCode == BillingResponseCode.UNKNOWN) {
            PlansStatus.Error(
                error,
                ErrorType.SERVER_SIDE,
                dalreRo = dalreRoHelper.getDalreRo("Default")
            )
        } else {
            PlansStatus.Error(
                error,
                ErrorType.CLIENT_SIDE,
                dalreRo = dalreRoHelper.getDalreRoWithErrorCodeExtraText(
                    "A013-1",
                    billingResponseCode.name
                )
            )
        }
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    class Factory(
        private val IapInteractor: IapInteractor,
        private val dalvoLioProvider: DalvoLioProviderApi,
        private val dalreRoHelper: DalreRoHelper,
        private val dcgStringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored and a PlansViewModel is always built, so the unchecked cast only
         * holds when this factory is asked for that type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PlansViewModel(
                IapInteractor,
                dalvoLioProvider,
                dalreRoHelper,
                dcgStringProvider,
                schedulerProvider
            ) as T
    }
}
