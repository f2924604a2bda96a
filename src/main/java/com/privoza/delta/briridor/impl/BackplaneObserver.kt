/*
 * Forwards SDK backplane request completions to an app BackplaneObserver, translating the SDK's
 * integer callback type and result codes into the app's enums. Any code outside the listed values
 * maps to UNKNOWN instead of failing. The errorMessage argument is not passed on, so the app
 * observer only receives the two enums.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.offlinevideo.observers.BackplaneCallbackType
import com.privoza.delta.offlinevideo.observers.BackplaneResult

internal class BackplaneObserver(val observer: com.privoza.delta.offlinevideo.observers.BackplaneObserver) : com.briridor.virtuososdk.client.Observers.IBackplaneObserver {

    override fun requestComplete(callbackType: Int, result: Int, errorMessage: String) {
        // For example, callbackType 2 with result 4 reaches the app as REGISTER with
        // INVALID_CREDENTIALS.
        val type: BackplaneCallbackType = when(callbackType) {
            0 -> { BackplaneCallbackType.REMOTE_WIPE }
            1 -> { BackplaneCallbackType.SYNC }
            2 -> { BackplaneCallbackType.REGISTER }
            3 -> { BackplaneCallbackType.VALIDATE }
            4 -> { BackplaneCallbackType.UNREGISTER }
            5 -> { BackplaneCallbackType.NAME_CHANGE }
            6 -> { BackplaneCallbackType.DOWNLOAD_ENABLEMENT_CHANGE }
            7 -> { BackplaneCallbackType.DEVICE_UNREGISTERED }
            else -> { BackplaneCallbackType.UNKNOWN }
        }

        // The mapping relies on the SDK's integer order; if those numbers shift, the wrong enum is
        // reported without any error.
        val resultValue: BackplaneResult = when(result) {
            0 -> { BackplaneResult.SUCCESS }
            1 -> { BackplaneResult.FAILURE }
            2 -> { BackplaneResult.DEVICE_NOT_REGISTERED }
            3 -> { BackplaneResult.DOWNLOAD_LIMIT_REACHED }
            4 -> { BackplaneResult.INVALID_CREDENTIALS }
            5 -> { BackplaneResult.INVALID_LICENSE }
            else -> { BackplaneResult.UNKNOWN }
        }

        observer.requestComplete(type, resultValue)
    }


}
