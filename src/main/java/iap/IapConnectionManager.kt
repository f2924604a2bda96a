/*
 * Tracks one in-app billing connection tied to a caller key. startConnection joins any pending end
 * job, ends a live connection, launches the billing flow, and on BillingResult.Success records the
 * key and marks itself connected; any exception becomes a Failure instead. endConnection tears
 * down only for the key that started it.
 */
package iap

import android.app.Activity
import billing.BillingResult
import app.billing3.BillingError
import billingparams.BillingLaunchParams
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import coroutineutil.awaitUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

class IapConnectionManager(
    private val iapInteractor: IapInteractor,
    private val dispatcherProvider: CoroutineDispatchers
) {
    /**
     * Set while the end coroutine runs, so a second endConnection call cannot start another
     * disconnect.
     */
    private var connectionEnding = false
    private var startedKey = "startedItemKey"
    private var connected = false
    private var connectionJob: Job? = null

    private fun endConnectionImmediate() {
        AppLogger.log("IapConnectionManager ::endConnectionImmediate ")
        val localScope = dispatcherProvider.defaultScope()
        connectionJob = localScope.launch(dispatcherProvider.defaultDispatcher()) {
            try {
                connectionEnding = true
                // disconnect runs as its own main-dispatcher coroutine and is not awaited; the
                // flags are cleared after the 10 ms delay whether or not it has finished.
                localScope.launch(dispatcherProvider.mainDispatcher()) {
                    iapInteractor.disconnect()
                }
                delay(10)
                connected = false
                connectionEnding = false
            } catch (e: Exception) {
                AppLogger.logError(e, "IapConnectionManager -> endConnection")
            }
        }
    }

    fun endConnection(key: String) {
        AppLogger.log("IapConnectionManager ::endConnection key=$key")
        // Example: after startConnection("a") succeeds, endConnection("b") is ignored and
        // endConnection("a") ends the connection once.
        if (startedKey == key && connected && !connectionEnding) {
            endConnectionImmediate()
        }
    }

    fun isConnected() = connected

    suspend fun startConnection(
        iapKey: String,
        activity: Activity,
        launchParams: BillingLaunchParams? = null
    ): BillingResult {
        AppLogger.log("IapConnectionManager ::startConnection key=$iapKey, activity=$activity")
        connectionJob?.join()
        if (connected) {
            endConnectionImmediate()
        }
        return try {
            val result = iapInteractor.launchBillingFlow(
                activity = activity,
                launchParam = launchParams
            )
            awaitUnit()
            AppLogger.log("IapConnectionManager ::startConnection key=$iapKey, result=$result")
            if (result is BillingResult.Success) {
                connected = true
                startedKey = iapKey
            }
            result
        } catch (e: Exception) {
            // Errors come back as a Failure rather than propagating, and connected and startedKey
            // stay unchanged.
            BillingResult.Failure(e, BillingError(message = "Contact Support"))
        }
    }
}
