/*
 * Receives Firebase Cloud Messaging callbacks and passes incoming messages and refreshed tokens to
 * a VirtuosoFCMMessageHandler, but only while the ENABLE_PUSH_NOTIFICATION feature flag is on; the
 * flag is read again on every callback.
 */
package com.privoza.delta.push

import com.appsflyer.AppsFlyerLib
import com.briridor.virtuososdk.client.push.VirtuosoFCMMessageHandler
import com.privoza.delta.inject.appComponent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.privoza.delta.featureflag.FeatureFlagKey
import logging.Logger

class PushMessagingService : FirebaseMessagingService() {

    /**
     * A new handler is built for each message, so no handler state carries over between calls.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.info("Push Notifications, onMessageReceived: %s", remoteMessage)

        val component = appComponent
        //Only handle the message when push notifications are enabled
        if (component.getFeatureFlagReader().isFeatureEnabled(FeatureFlagKey.ENABLE_PUSH_NOTIFICATION)) {
            //Handles the incoming message
            VirtuosoFCMMessageHandler(this).handleMessage(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The AppsFlyer uninstall token is updated before the flag check, so it runs even when
        // push notifications are disabled.
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)

        val component = appComponent
        //Only register the token when push notifications are enabled
        if (component.getFeatureFlagReader().isFeatureEnabled(FeatureFlagKey.ENABLE_PUSH_NOTIFICATION)) {
            //Registers the token
            VirtuosoFCMMessageHandler(this).handleNewToken(token)
        }
    }
}
