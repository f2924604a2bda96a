/*
 * Collects purchase details through a chained Builder and checks them all at once in the init
 * block that create() triggers. Missing values throw IllegalArgumentException with a message per
 * field. A userId is demanded only for the Amazon purchase type, and priceCharged is validated and
 * reduced to digits and dots.
 */
package com.valroto.android.velsavio.iap.api.requests

import com.valroto.android.velsavio.iap.api.enums.Enum.PurchaseType
import java.util.HashMap

/**
 * Message for the exception thrown from init when no purchaseVersion was set on the builder.
 */
private const val PURCHASE_VERSION_REQUIRED = "apiVersion is an internal indicator of the type of purchase API endpoint."

class PurchaseRequest private constructor(builder: Builder) {

    val appServiceId: String
    val label: String
    val serviceType: String
    val receipt: String
    val message: String
    internal val purchaseType: String
    internal val purchaseVersion: String
    val headers: HashMap<String, String>
    /**
     * Set only when purchaseType is the Amazon type; for other types it stays null even if
     * setUserId was called.
     */
    var userId: String? = null
    val priceCharged: String

    /**
     * Strips everything but digits and dots, then requires one number with at most one dot, ending
     * in a digit. "$4.99" becomes "4.99" and passes; "1.2.3" fails, and so does "abc", which
     * becomes empty. Null returns false.
     */
    private fun isPriceChargedValueValid(priceCharged: String?): Boolean {
        val result = priceCharged?.replace(Regex("[^0-9.]"), "")
        return result != null && Regex("[-+]?[0-9]*\\.?[0-9]+").matches(result)
    }

    override fun toString(): String {
        return "PurchaseRequest {appServiceId=$appServiceId, label='$label', priceCharged='$priceCharged', " +
                "serviceType=$serviceType', receipt='$receipt', " +
                "message='$message', " +
                "userId='$userId', " +
                "purchaseType='$purchaseType}"
    }

    /**
     * Setters store a value and return the same builder; nothing is checked until create() hands
     * the builder to the private constructor.
     */
    class Builder {
        internal var appServiceId: String? = null
            private set
        internal var label: String? = null
            private set
        internal var serviceType: String? = null
            private set
        internal var receipt: String? = null
            private set
        internal var message: String? = null
            private set
        internal var priceCharged: String? = null
            private set
        internal var purchaseType: String? = null
            private set
        internal var purchaseVersion: String? = null
            private set
        /**
         * Starts empty, so headers are optional; the request keeps the very map instance passed to
         * setHeaders.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
            private set
        internal var userId: String? = null
            private set

        fun setAppServiceId(appServiceID: String) = apply { this.appServiceId = appServiceID }
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }
        fun setLabel(label: String) = apply { this.label = label }
        fun setMessage(message: String) = apply { this.message = message }
        fun setPriceCharged(priceCharged: String) = apply { this.priceCharged = priceCharged }
        fun setPurchaseType(purchaseType: String) = apply { this.purchaseType = purchaseType }
        fun setPurchaseVersion(purchaseVersion: String) = apply { this.purchaseVersion = purchaseVersion }
        fun setReceipt(receipt: String) = apply { this.receipt = receipt }
        fun setServiceType(serviceType: String) = apply { this.serviceType = serviceType }
        fun setUserId(userId: String) = apply { this.userId = userId }

        fun create() = PurchaseRequest(this)
    }

    /**
     * Checks run in this order, so the first missing field decides the exception message.
     */
    init {
        this.appServiceId = builder.appServiceId ?: throw IllegalArgumentException(APP_SERVICE_ID_REQUIRED)
        this.label = builder.label ?: throw IllegalArgumentException(LABEL_REQUIRED)
        this.serviceType = builder.serviceType ?: throw IllegalArgumentException(SERVICE_TYPE_REQUIRED)
        this.receipt = builder.receipt ?: throw IllegalArgumentException(RECEIPT_REQUIRED)
        this.message = builder.message ?: throw IllegalArgumentException(MESSAGE_REQUIRED)
        this.purchaseType = builder.purchaseType ?: throw IllegalArgumentException(PURCHASE_TYPE_REQUIRED)
        this.purchaseVersion = builder.purchaseVersion ?: throw IllegalArgumentException(PURCHASE_VERSION_REQUIRED)
        this.headers = builder.headers

        // Compares against the enum constant's toString(), so purchaseType must match that text
        // exactly.
        if (purchaseType == PurchaseType.PURCHASE_TYPE_AMAZON.toString()) {
            this.userId = builder.userId ?: throw IllegalArgumentException(USER_ID_REQUIRED)
        }

        // A non-empty price must pass isPriceChargedValueValid and is stored stripped, e.g. " 4.99
        // USD" becomes "4.99". An empty string is kept unchanged; only null throws.
        this.priceCharged = when {
            !builder.priceCharged.isNullOrEmpty() -> {
                if (!isPriceChargedValueValid(builder.priceCharged)) {
                    throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION)
                }

                // keep only digits and dots
                val firstResult = builder.priceCharged.orEmpty().trim().replace(Regex("[^0-9.]"), "")

                firstResult
            } else -> builder.priceCharged ?: throw IllegalArgumentException(PRICE_CHARGED_REQUIRED)
        }
    }
}
