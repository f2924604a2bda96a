/*
 * Sends a push request through the lazily obtained client, with the given JSON body and a bearer
 * header built from a string resource.
 */
package notification.debug

import android.content.Context
import com.privoza.campaignforge.api.BrazePushNotificationClient
import com.google.gson.JsonObject
import app.resources4.R
import dagger.Lazy

class BrazePushSender(private val context: Context, private val brazePushNotificationClient: Lazy<BrazePushNotificationClient>) {

    /**
     * get() on the dagger Lazy creates the client on first use.
     */
    suspend fun sendPushNotification(body: JsonObject) =
        brazePushNotificationClient.get().pushNotificationRequest(
            "Bearer ${context.getString(R.string.com_braze_rest_api_key)}",
            body,
        )
}
