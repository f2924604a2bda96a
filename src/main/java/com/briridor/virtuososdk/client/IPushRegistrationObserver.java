package com.briridor.virtuososdk.client;

/**
 * Receives the result of registering the device for push messages.
 */
public interface IPushRegistrationObserver
{
    /**
     * Called once the push service availability is known.
     *
     * @param pushService the push service used: 0 none, 1 ADM, 2 FCM.
     * @param errorCode the registration result code.
     */
    void onServiceAvailabilityResponse(int pushService, int errorCode);
}
