package com.briridor.virtuososdk.client.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Manage ADM(Amazon) message processing for new tokens and notifications.  The handler
 * can be integrated in an existing message processing service and used to transmit
 * notifications and device token information to Virtuoso.
 */
public class VirtuosoADMMessageHandler extends ADMBaseMessageHandler {

    public VirtuosoADMMessageHandler(Context context) {
        super(context);
    }

    /**
     * Class to reflect a push new token processing exception
     */
    public class InvalidADMTokenException extends Exception {
        public final String token;
        public final String reason;

        public InvalidADMTokenException(String token, String reason) {
            super("Invalid ADM token: "+ token +" "+reason);
            this.token = token;
            this.reason = reason;
        }
    }

    /**
     * Determine if the supplied token should be passed along to the associate library.
     *
     * @param token     to be evaluated
     * @throws InvalidADMTokenException Throws InvalidADMTokenException with a reason if invalid
     */
    private void validateToken(String token) throws InvalidADMTokenException {
        // TextUtils.isEmpty treats both null and "" as invalid, so neither reaches
        // handleADMRegistered.
        if (TextUtils.isEmpty(token)) {
            throw new InvalidADMTokenException(token, "Token is null or empty");
        }
    }

    /**
     * Enhanced implementation for message handling.  Will return true if the message was
     * handled by this library.
     *
     * @param intent {@link Intent}
     * @return true if the message was handled
     */
    public boolean handleMessage(Intent intent){
        // Only messages accepted by shouldHandleMessage are processed; the result tells the caller
        // whether to pass the intent to other handlers.
        boolean condition = shouldHandleMessage(intent);
        if(condition) {
            handleADMMessage(intent);
        }
        return condition;
    }

    /**
     * Enhanced implementation for processing device tokens.
     * @param token device token
     * @throws InvalidADMTokenException exception describing the token error
     */
    public void handleRegistered(String token) throws InvalidADMTokenException {
        // Validation comes first so an invalid token throws before anything is registered.
        validateToken(token);
        handleADMRegistered(token);
    }

    @Override
    public void handleRegistrationError(String s) {
        // These overrides only delegate to the base, keeping the public signatures on this class.
        super.handleRegistrationError(s);
    }

    @Override
    public void handleUnregistered(String s) {
        super.handleUnregistered(s);
    }
}
