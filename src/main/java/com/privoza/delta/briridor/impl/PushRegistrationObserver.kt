/*
 * Translates the SDK's integer push-service code into the PushService enum, mapping 0 to 2 as
 * listed and any other value to UNKNOWN. It then passes the result, with the error code unchanged,
 * to the wrapped observer.
 */
package com.privoza.delta.briridor.impl

import com.privoza.delta.offlinevideo.PushService
import com.briridor.virtuososdk.client.IPushRegistrationObserver

class PushRegistrationObserver(val observer: com.privoza.delta.offlinevideo.PushRegistrationObserver) : IPushRegistrationObserver {
    override fun onServiceAvailabilityResponse(pushService: Int, errorCode: Int) {
        val service = when (pushService) {
            0 -> PushService.NO_PUSH
            1 -> PushService.ADM_PUSH
            2 -> PushService.FCM_PUSH
            else -> PushService.UNKNOWN
        }
        observer.onServiceAvailabilityResponse(service, errorCode)
    }
}
