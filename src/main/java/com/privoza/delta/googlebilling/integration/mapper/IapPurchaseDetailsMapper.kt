/*
 * Builds IapPurchaseDetails from a GooglePurchase paired with a price string, taking the receipt
 * from the purchase token.
 */
package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.datamanager.mapper.Mapper
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase
import javax.inject.Inject
import org.json.JSONObject

internal class IapPurchaseDetailsMapper
@Inject
constructor() : Mapper<Pair<GooglePurchase, String>, IapPurchaseDetails> {

    override fun mapToModel(data: Pair<GooglePurchase, String>): IapPurchaseDetails {
        var receipt = data.first.purchaseToken
        // When purchaseToken is null or empty, the token is read from the original JSON instead; a
        // missing key gives an empty receipt, while malformed JSON makes JSONObject throw.
        if (receipt.isNullOrEmpty()) {
            receipt = JSONObject(data.first.originalJson).optString("purchaseToken", "")
        }
        // price is the pair's second element and activeSubscription mirrors autoRenewing.
        return IapPurchaseDetails(
            sku = data.first.productId,
            json = data.first.originalJson,
            price = data.second,
            activeSubscription = data.first.autoRenewing,
            receipt = receipt
        )
    }
}
