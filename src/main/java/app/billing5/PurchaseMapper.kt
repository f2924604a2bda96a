/*
 * Builds PurchaseDetails from a purchase paired with an offer price string, which is stored as
 * offerPrice.
 */
package app.billing5

import app.billing3.PurchaseDetails
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import org.json.JSONObject

class PurchaseMapper {

    fun map(data: Pair<GooglePurchase, String>): PurchaseDetails {
        return PurchaseDetails(
            productId = data.first.productId,
            originalJson = data.first.originalJson,
            offerPrice = data.second,
            isAutoRenewing = data.first.autoRenewing,
            purchaseToken = if (data.first.purchaseToken.isNullOrEmpty()) {
                // A null or empty token is recovered from the raw JSON's purchaseToken field, or
                // becomes an empty string when absent.
                JSONObject(data.first.originalJson).optString("purchaseToken", "")
            } else {
                data.first.purchaseToken
            }
        )
    }
}
