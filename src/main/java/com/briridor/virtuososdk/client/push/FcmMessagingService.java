package com.briridor.virtuososdk.client.push;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * An implementation of {@link FirebaseMessagingService} for processing incoming push
 * messages and new tokens provided by the FCM notification library.
 *
 * We define a default implementation to process messages and provide it to simplify integration.
 * Customer should be aware of manifest settings to integrate the FirebaseMessagingService in their
 * application.  Integrators who have other push notification messages can add their own service
 * but should also include this service to handle the SDK notifications if desired.
 *
 * The {@link VirtuosoFCMMessageHandler} determines which RemoteMessage will be handled and which will
 * not. Messages not handled by this service can be handled by other implementations.
 */
public class FcmMessagingService extends FirebaseMessagingService {
    private final Object lock = new Object();
    private VirtuosoFCMMessageHandler messageHandler;

    /**
     * Getter to fetch the message handler this service depends on.  Creates the
     * handler if it has not been created yet.
     * @return {@link VirtuosoFCMMessageHandler} message handler
     */
    private VirtuosoFCMMessageHandler getMessageHandler() {
        // Double-checked creation: the lock ensures at most one handler is built even if two
        // callbacks race, though the field is not volatile.
        if(messageHandler == null) {
            synchronized (lock) {
                if(messageHandler == null) {
                    // Built from the application context rather than the service, so the handler
                    // does not hold the service itself.
                    messageHandler = new VirtuosoFCMMessageHandler(getApplicationContext());
                }
            }
        }
        return messageHandler;
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Messages without sync or download data are left unhandled here and the returned flag is
        // ignored.
        dispatchMessage(remoteMessage);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        dispatchNewToken(token);
    }

    /**
     * dispatch the message to be processed to the message handler
     * @param remoteMessage {@link RemoteMessage}
     */
    private void dispatchMessage(RemoteMessage remoteMessage) {
        getMessageHandler().handleMessage(remoteMessage);
    }

    /**
     * Dispatch new token to be processed to the message handler
     * @param token new device token
     */
    private void dispatchNewToken(String token) {
        // An empty or null token is only logged; it is never stored or sent to the server.
        try {
            getMessageHandler().handleNewToken(token);
        } catch (VirtuosoFCMMessageHandler.InvalidFCMTokenException e) {
            e.printStackTrace();
        }
    }
}
