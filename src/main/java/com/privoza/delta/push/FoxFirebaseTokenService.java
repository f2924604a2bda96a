/*
 * Handles Firebase Cloud Messaging token refreshes. onNewToken logs the registration step, stores
 * the profile's feature-flag reader in a field, and passes the new token to AppsFlyer.
 */
package com.privoza.delta.push;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.privoza.delta.inject.ProfileComponentAccess;
import com.google.firebase.messaging.FirebaseMessagingService;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import logging.Logger2;

public class FoxFirebaseTokenService extends FirebaseMessagingService {

    private FeatureFlagReader registrationSession;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewToken(String refreshedToken) {
        Logger2.appLogger.withTag("Firebase").log("onNewToken() called");
        Logger2.appLogger.withTag("Firebase").log("Token provided by FCM is %s", refreshedToken);
        Logger2.appLogger.withTag("Firebase").log("Push registration step 1/2 complete");

        registrationSession = ProfileComponentAccess.getProfileComponent(this).getFeatureFlagReader();

        // save token to AppsFlyer
        if (!TextUtils.isEmpty(refreshedToken)) {
            // A null or empty token is skipped, because TextUtils.isEmpty is true for both.
            // AppsFlyer is given the application context, not the service.
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), refreshedToken);
        }
    }
}
