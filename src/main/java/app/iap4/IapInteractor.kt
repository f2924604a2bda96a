/*
 * Wraps another iap.IapInteractor and forwards every billing call to it, so callers get failures
 * back as result values instead of thrown exceptions. Each method runs the delegate call inside
 * suspendRunCatching. If the call throws, it records a handled exception tagged with the method's
 * label and returns that method's failure variant. getPurchase also times the delegate call, then
 * saves the resolved order id to SharedPreferences under "IapOrderId" and pushes it into the
 * analytics report config.
 */
package app.iap4

import android.app.Activity
import android.content.SharedPreferences
import androidx.core.content.edit
import app.analytics6.ConfigSetter
import app.analytics.config.ReportConfig
import app.billing.BillingLaunchParams
import app.billing3.BillingError
import app.billing3.HistoryResult
import app.billing3.PurchaseDetails
import app.di5.Supplier
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import app.performance.TaskRunnerFactory
import app.purchase.PurchaseFlowParams
import app.result.Result
import app.util3.suspendRunCatching
import billing.BillingResult
import billing.PurchaseSubscriptionStatus
import purchase.SubscriptionResult
import purchase.UpdateBackendResult

/**
 * Implements the same interface as the delegate it receives, so it can be used anywhere that
 * interface is expected.
 */
class IapInteractor(
    private val iapRepository: iap.IapInteractor,
    private val errorMetricsEvent: ErrorMetricsEvent,
    private val sharedPreferences: SharedPreferences,
    private val analyticsReportProvider: Supplier<ConfigSetter>
) : iap.IapInteractor {

    override suspend fun updateBackend(purchaseDetails: PurchaseDetails): UpdateBackendResult =
        suspendRunCatching(
            {
                iapRepository.updateBackend(purchaseDetails)
            },
            { exception ->
                errorMetricsEvent.recordHandledException(ErrorMetricsData(exception, "Iap Interactor updateExampleBackEnd"))
                // The caught exception travels inside the failure result, so callers handle it as
                // a value rather than catching it.
                UpdateBackendResult.UpdateBackendFailure(exception)
            }
        )

    override suspend fun getCurrentSubscriptions(): Result =
        suspendRunCatching(
            {
                iapRepository.getCurrentSubscriptions()
            },
            { exception ->
                errorMetricsEvent.recordHandledException(ErrorMetricsData(exception, "Iap Interactor getCurrentSubscriptions"))
                // errorMessage falls back to an empty string when the exception carries no
                // message.
                Result.Failure(exception = exception, errorMessage = exception.message ?: "")
            }
        )

    override suspend fun startConnection(
        activity: Activity,
        billingLaunchParams: BillingLaunchParams
    ): BillingResult =
        suspendRunCatching(
            {
                iapRepository.startConnection(activity, billingLaunchParams)
            },
            { exception ->
                errorMetricsEvent.recordHandledException(ErrorMetricsData(exception, "Iap Interactor startConnection"))
                // A freshly constructed BillingError goes with the exception, because no billing
                // response exists when the call itself threw.
                BillingResult.Failure(exception, BillingError())
            }
        )

    override suspend fun getPurchase(): PurchaseSubscriptionStatus =
        suspendRunCatching(
            {
                // Only the delegate lookup is timed under "getPurchase"; storing and reporting
                // afterwards fall outside the measurement.
                val purchaseInfo = TaskRunnerFactory
                    .performanceTracker()
                    .measureSuspend("getPurchase") {
                        iapRepository.getPurchase()
                    }

                // This runs inside the same catching block, so a throw while saving or reporting
                // turns a successful lookup into PurchaseSubscriptionStatus.Error. It also runs
                // for every non-throwing status, so a non-Subscribed result overwrites the stored
                // id with "".
                storeOrderIdAndReport(purchaseInfo)

                purchaseInfo
            },
            { exception ->
                errorMetricsEvent.recordHandledException(ErrorMetricsData(exception, "Iap Interactor getPurchase"))
                PurchaseSubscriptionStatus.Error(exception)
            }
        )

    override suspend fun getSubscriptionDetails(productIds: List<String>): app.billing3.Result =
        suspendRunCatching(
            {
                iapRepository.getSubscriptionDetails(productIds)
            },
            { exception ->
                errorMetricsEvent.recordHandledException(ErrorMetricsData(exception, "Iap Interactor getSubscriptionDetails"))
                app.billing3.Result.Error(exception, BillingError())
            }
        )

    override suspend fun getPurchaseHistory(): HistoryResult =
        suspendRunCatching(
            {
                iapRepository.getPurchaseHistory()
            },
            { exception ->
                errorMetricsEvent.recordHandledException(ErrorMetricsData(exception, "Iap Interactor getPurchaseHistory"))
                HistoryResult.HistoryError(exception, BillingError())
            }
        )

    override suspend fun launchPurchaseFlow(purchaseFlowParams: PurchaseFlowParams): SubscriptionResult =
        suspendRunCatching(
            {
                iapRepository.launchPurchaseFlow(purchaseFlowParams)
            },
            { exception ->
                errorMetricsEvent.recordHandledException(ErrorMetricsData(exception, "Iap Interactor launchPurchaseFlow"))
                SubscriptionResult.Failure(exception)
            }
        )

    override suspend fun endConnection(): BillingResult =
        suspendRunCatching(
            {
                iapRepository.endConnection()
            },
            { exception ->
                errorMetricsEvent.recordHandledException(ErrorMetricsData(exception, "Iap Interactor endConnection"))
                BillingResult.Failure(exception, BillingError())
            }
        )

    // Saves the order id of the first package of the "foxnation" service (or "") and reports it to analytics.
    private fun storeOrderIdAndReport(purchaseInfo: PurchaseSubscriptionStatus) {
        // The safe cast gives null for any status other than Subscribed, which makes the chain
        // below end in "".
        val subscriptionInfo = (purchaseInfo as? PurchaseSubscriptionStatus.Subscribed)

        // Example: services [appId "x", appId "foxnation" with packages having order ids "A" and
        // "B"] gives "A". A "foxnation" service with no packages gives "".
        val orderId = subscriptionInfo
            ?.userSubscription
            ?.services
            ?.find { it.appId == "foxnation" }
            ?.packageDetails
            ?.firstOrNull()
            ?.orderId ?: ""

        // The core-ktx edit block applies asynchronously by default and replaces any earlier value
        // under this key.
        sharedPreferences.edit {
            putString("IapOrderId", orderId)
        }

        // The supplier is asked for a ConfigSetter on every call rather than holding one instance.
        analyticsReportProvider
            .get()
            .setReportConfig(
                ReportConfig.OrderIdConfig(
                    orderId
                )
            )
    }
}
