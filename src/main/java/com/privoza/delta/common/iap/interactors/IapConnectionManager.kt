/*
 * Tracks one billing connection on top of IapInteractor and records which caller key opened it.
 * startConnection first waits for any pending teardown and closes an open connection, then
 * connects and records success. endConnection closes only for the key that opened the connection.
 * Teardown runs as a background job whose handle startConnection joins, and the flags it changes
 * are plain fields shared across coroutines.
 */
package com.privoza.delta.common.iap.interactors

import android.app.Activity
import com.privoza.delta.common.extension.checkActive
import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.model.FoxBillingResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class IapConnectionManager @Inject constructor(
        private val iapInteractor: IapInteractor
) {

    /**
     * Replaced only when a connect succeeds, so startConnection("a") followed by
     * endConnection("b") leaves the connection open.
     */
    private var startedItemKey = "startedItemKey"
    private var endConnectionJob: Job? = null
    private var isConnectionEndInProcessing: Boolean = false

    var isConnectedAtomic: Boolean = false
        private set

    @Suppress("SwallowedException")
    suspend fun startConnection(
            key: String,
            activity: Activity,
            iapFoxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback ? = null
    ): FoxBillingResponse<Unit> {

        // Waiting here keeps an earlier teardown from clearing isConnectedAtomic after this new
        // connection has set it.
        endConnectionJob?.join()
        if (isConnectedAtomic) {
            endConnectionImmediate()
        }
        return try {
            val billingResponse = iapInteractor.startConnection(activity, iapFoxPurchaseUpdateCallback)
            checkActive()

            val localResponse = billingResponse
            if (localResponse is FoxBillingResponse.Success<Unit>) {
                isConnectedAtomic = true
                startedItemKey = key
            }

            billingResponse
        } catch (exception: Exception) {
            FoxBillingResponse.Failure(exception, BillingError(message = "Contact Support"))
        }
    }

    fun endConnection(key: String) {
        if (startedItemKey == key && isConnectedAtomic && !isConnectionEndInProcessing) {
            endConnectionImmediate()
        }
    }

    private fun endConnectionImmediate() {
        endConnectionJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                isConnectionEndInProcessing = true
                // The interactor call is launched separately and not awaited; the job only waits
                // 10 ms before marking the connection closed.
                GlobalScope.launch {
                    iapInteractor.endConnection()
                }
                delay(10)
                isConnectedAtomic = false
                isConnectionEndInProcessing = false
            } catch (exception: Exception) {
                Timber.d(exception, "IapConnectionManager -> endConnection")
            }
        }
    }
}
