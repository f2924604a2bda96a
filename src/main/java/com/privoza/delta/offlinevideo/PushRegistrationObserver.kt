package com.privoza.delta.offlinevideo

/**
 * Used to be notified of the push service availability response.
 */
interface PushRegistrationObserver {
    /**
     * Receives the chosen push service together with an error code.
     */
    fun onServiceAvailabilityResponse(pushService: PushService, errorCode: Int)
}
