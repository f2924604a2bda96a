/*
 * Parses a purchase's original JSON into typed fields and registers the instance in its own
 * purchaseMap keyed by productId, which the lookup and erase methods then read or change. toString
 * reports the item type with the raw JSON.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.google.model

import org.json.JSONObject

class GooglePurchase(

    var itemType: String? = null,

    // JSON represent of purchase
    var originalJson: String,

    var signature: String,

    var purchaseToken: String? = null
) {

    var purchaseMap: MutableMap<String, GooglePurchase> = hashMapOf()

    var orderId = ""
    var packageName = ""
    var productId = ""
    var purchaseTime = 0L
    var purchaseState = 0
    var developerPayload = ""
    var autoRenewing = false
    var token = ""

    init {
        // Malformed JSON makes the JSONObject constructor throw, so construction fails; absent
        // keys fall back to the opt defaults of empty string, 0 or false.
        val jsonObj = JSONObject(originalJson)
        orderId = jsonObj.optString("orderId")
        packageName = jsonObj.optString("packageName")
        productId = jsonObj.optString("productId")
        purchaseTime = jsonObj.optLong("purchaseTime")
        purchaseState = jsonObj.optInt("purchaseState")
        developerPayload = jsonObj.optString("developerPayload")
        autoRenewing = jsonObj.optBoolean("autoRenewing")

        // falls back to "purchaseToken" when "token" is absent
        token = jsonObj.optString("token", jsonObj.optString("purchaseToken"))

        // The key comes from the parsed JSON, and token is filled from the JSON too, not from the
        // purchaseToken constructor argument.
        purchaseMap[productId] = this
    }

    fun hasPurchase(productId: String) = purchaseMap.containsKey(productId)

    fun getPurchaseById(productId: String): GooglePurchase? = purchaseMap[productId]

    fun getAllOwnedSkus(): List<String> = purchaseMap.keys.toList()

    fun getAllPurchases(): List<GooglePurchase> = purchaseMap.values.toList()

    fun erasePurchase(productId: String) {
        if (purchaseMap.containsKey(productId)) {
            purchaseMap.remove(productId)
        }
    }

    override fun toString(): String {
        return "PurchaseInfo(type:$itemType):$originalJson"
    }
}
