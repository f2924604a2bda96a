/*
 * Parses a purchase history record's original JSON, storing its productId as sku, and registers
 * the instance in its own purchaseHistoryMap under that sku for the lookup and erase methods.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.google.model

import org.json.JSONObject

class GooglePurchaseHistory(

    var itemType: String?,

    // JSON represent of purchase history
    var originalJson: String,

    var signature: String
) {

    var purchaseHistoryMap: MutableMap<String, GooglePurchaseHistory> = hashMapOf()

    var sku = ""
    var purchaseToken = ""
    var purchaseTime = 0L
    var developerPayload = ""

    init {
        // Malformed JSON makes the JSONObject constructor throw; missing keys leave empty strings
        // or 0 from the opt getters.
        val jsonObj = JSONObject(originalJson)
        sku = jsonObj.optString("productId")
        purchaseToken = jsonObj.optString("purchaseToken")
        purchaseTime = jsonObj.optLong("purchaseTime")
        developerPayload = jsonObj.optString("developerPayload")

        purchaseHistoryMap[sku] = this
    }

    fun hasPurchase(sku: String) = purchaseHistoryMap.containsKey(sku)

    fun getPurchaseHistory(sku: String): GooglePurchaseHistory? = purchaseHistoryMap[sku]

    fun getAllOwnedSkus(): List<String> = purchaseHistoryMap.keys.toList()

    fun getAllPurchases(): List<GooglePurchaseHistory> = purchaseHistoryMap.values.toList()

    /**
     * Removes only the entry for the given sku; an unknown sku leaves the map unchanged.
     */
    fun erasePurchase(sku: String) {
        if (purchaseHistoryMap.containsKey(sku)) {
            purchaseHistoryMap.remove(sku)
        }
    }

    override fun toString(): String {
        return "PurchaseHistoryInfo(type:$itemType):$originalJson"
    }
}
