package com.briridor.virtuososdk.internal.interfaces.push;

import android.content.Context;

import com.briridor.virtuososdk.client.IPushRegistrationObserver;

/**
 * Push token manager interface
 */
public interface IPushTokenManager {

    /**
     * Make a registration request
     * @param listener Callback for request status
     * @return the result of the request
     */
    int register(final IPushRegistrationObserver listener);
    /**
     * Gets the registration ID if it is already set
     * @param applicationContext - The app context
     * @return the previously stored token
     */
    String getRegistrationId(Context applicationContext);
    /**
     * Stores a new registration id.
     * @param newToken - the new token
     */
    void storeRegistrationId(String newToken);
    /**
     * Returns the type of push token this provider is associated with.
     * @return the push token type.
     */
    String tokenType();
    /**
     * Registers the stored token with the server
     */
    void registerTokenWithServer();

}
