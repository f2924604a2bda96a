package com.briridor.virtuososdk.client.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.briridor.virtuososdk.internal.interfaces.push.IPushTokenManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.Map;

/**
 * Manage FCM message processing for new tokens and notifications.  The handler
 * can be integrated in an existing message processing service and used to transmit
 * notifications and device token information to Virtuoso.  Only messages carrying
 * analytics sync or download available data are handled; other messages can be
 * handled by other implementations.
 */
public class VirtuosoFCMMessageHandler {

    private final PushPayloadProcessor dispatcher;

    public VirtuosoFCMMessageHandler(Context mContext) {
        // The shared application context is set only if no other code has set it yet, so an
        // earlier value is kept.
        if(CommonUtil.getContext() == null) {
            CommonUtil.setContext(mContext);
        }
        dispatcher =  new PushPayloadProcessor(mContext);
    }

    /**
     * direct message to process to the handler
     * @param remoteMessage {@link RemoteMessage}
     */
    private void dispatchMessage(RemoteMessage remoteMessage) {
        CnCLogger logger = CnCLogger.Log;
        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            // getFrom is called before the null check below, so a null message would fail here
            // when debug logging is on.
            logger.d("Received push message from "+remoteMessage.getFrom());
        }
        if (remoteMessage != null) {
            Map<String, String> data = remoteMessage.getData();
            if (!data.isEmpty()) {
                // Every data entry is forwarded under the "google" source, not only the sync or
                // download keys.
                dispatcher.handlePayload("google", data);
                if(logger.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    logger.i("Message sent");
                }
            } else if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                logger.d("received remote message with no data.");
            }
        } else if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            logger.d("received null remote message.");
        }
    }

    /**
     * Determine if the remote message should be handled by this library.
     *
     * @param remoteMessage     message to process
     * @return  true if message should be handled.
     *
     */
    private boolean hasSyncOrDownloadData(RemoteMessage remoteMessage) {
        boolean condition = false;
        // Only messages carrying sync or download data are handled
        if(remoteMessage != null) {
            Map<String, String> data = remoteMessage.getData();
            // A message counts as ours if either the "analytics_sync" or the "download_available"
            // key is present; the empty check only short-circuits.
            if (!data.isEmpty() && (data.containsKey("analytics_sync") || data.containsKey("download_available"))) {
                condition = true;
            }
        }
        return condition;
    }

    /**
     * Enhanced implementation for message handling.  Will return true if the message was
     * handled by this library.
     *
     * @param remoteMessage {@link RemoteMessage}
     * @return true if the message was handled
     */
    public boolean handleMessage(RemoteMessage remoteMessage) {
        // Null and data-less messages return false so other services can handle them.
        boolean condition = hasSyncOrDownloadData(remoteMessage);
        if(condition) {
            dispatchMessage(remoteMessage);
        }
        return condition;
    }

    /**
     * Enhanced implementation for processing device tokens.
     * @param token device token
     * @throws InvalidFCMTokenException exception describing the token error
     */
    public void handleNewToken(String token) throws InvalidFCMTokenException {
        CnCLogger logger = CnCLogger.Log;
        if(logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            logger.d("Received device token");
        }
        // Checked before the token manager is fetched, so an invalid token causes no store or
        // server call.
        validateToken(token);
        IPushTokenManager manager = CommonUtil.getDIAssetHelper().getPushTokenManager();
        // The token is stored before registration so the server request can read the stored id.
        manager.storeRegistrationId(token);
        manager.registerTokenWithServer();
    }

    /**
     * Determine if the supplied token should be passed along to the associate library.
     * @param token     to be evaluated
     * @throws InvalidFCMTokenException Throws InvalidFCMTokenException with a reason if invalid
     */
    private void validateToken(String token) throws InvalidFCMTokenException {
        if (TextUtils.isEmpty(token)) {
            throw new InvalidFCMTokenException(token, "Token is null or empty");
        }
    }

    /**
     * Class describing the exception processing device tokens
     */
    public class InvalidFCMTokenException extends Exception{
        public final String token;
        public final String reason;
        public InvalidFCMTokenException(String token, String reason) {
            super("Invalid FCM token: "+ token +" "+reason);
            this.token = token;
            this.reason = reason;
        }
    }
}
