/*
 * Sealed hierarchy with one payload shape per store; each subclass is a data class with mutable
 * fields whose JSON keys come from the Gson annotations.
 */
package com.valroto.android.velsavio.profile.api.model

import com.google.gson.annotations.SerializedName

/*
 * Models for Receipts.
 *
 */
sealed class Receipt {

    data class AppStoreReceipt(
        @SerializedName(value = "receiptData")
        var receiptData: String? = null
    ) : Receipt()

    /**
     * The JSON key subscriptionID differs in case from subscriptionId, so the annotation sets the
     * wire name.
     */
    data class PlayStoreReceipt(
        @SerializedName(value = "token")
        var token: String? = null,
        @SerializedName(value = "subscriptionID")
        var subscriptionId: String? = null,
        @SerializedName(value = "packageName")
        var packageName: String? = null
    ) : Receipt()

    data class AmazonStoreReceipt(
        @SerializedName(value = "userID")
        var userId: String? = null,
        @SerializedName(value = "receiptID")
        var receiptId: String? = null
    ) : Receipt()

    /**
     * Because mock defaults to true, MockStoreReceipt() built in code serialises with mock true.
     */
    data class MockStoreReceipt(
        @SerializedName(value = "mock")
        var mock: Boolean = true,
    ) : Receipt()
}
