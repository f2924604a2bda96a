package com.briridor.virtuososdk.client.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.briridor.virtuososdk.internal.interfaces.push.IPushTokenManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Base ADM(Amazon) message handling: picks out the messages carrying analytics sync or download
 * available data, passes their extras to the {@link PushPayloadProcessor} and hands new device
 * tokens to the push token manager.
 */
public class ADMBaseMessageHandler {

    private final PushPayloadProcessor dispatcher;

    public ADMBaseMessageHandler(Context context) {
        if (CommonUtil.getContext() == null) {
            CommonUtil.setContext(context);
        }
        dispatcher = new PushPayloadProcessor(context);
    }

    /**
     * @return true if the message carries data for this library
     */
    protected boolean shouldHandleMessage(Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        return extras != null && (extras.containsKey("analytics_sync") || extras.containsKey("download_available"));
    }

    /**
     * pass the message extras to the payload processor
     */
    protected void handleADMMessage(Intent intent) {
        Bundle extras = intent.getExtras();
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            data.put(key, value != null ? String.valueOf(value) : null);
        }
        dispatcher.handlePayload("amazon", data);
    }

    /**
     * store the new device token and register it with the server
     */
    protected void handleADMRegistered(String token) {
        IPushTokenManager manager = CommonUtil.getDIAssetHelper().getPushTokenManager();
        manager.storeRegistrationId(token);
        manager.registerTokenWithServer();
    }

    public void handleRegistrationError(String error) {
        CnCLogger.Log.e("ADM registration error: " + error);
    }

    public void handleUnregistered(String token) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("ADM device unregistered");
        }
    }
}
