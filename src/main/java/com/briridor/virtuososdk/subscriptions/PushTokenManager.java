package com.briridor.virtuososdk.subscriptions;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.push.IPushTokenManager;
import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * Access of the push services (FcmInstanceIdService) to the SDK's push token manager, the one the
 * SDK graph holds (internal/impl/PushTokenManager): it stores a refreshed token and registers it
 * with the backplane.
 */
public final class PushTokenManager {

    private static final PushTokenManager INSTANCE = new PushTokenManager();

    private PushTokenManager() {
    }

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    private IPushTokenManager manager(Context context) {
        CommonUtil.initializeSDK(context);
        return CommonUtil.getDIAssetHelper().getPushTokenManager();
    }

    /**
     * Stores the token for the SDK of this authority (the SDK graph is the one of the app's own
     * authority).
     */
    public void storeRegistrationId(Context context, String authority, String token) {
        manager(context).storeRegistrationId(token);
    }

    public void registerTokenWithServer(Context context, String authority) {
        manager(context).registerTokenWithServer();
    }
}
