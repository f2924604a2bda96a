/*
 * Collects add-purchase fields through a chained Builder and validates them only when create()
 * calls the private constructor. The init block requires each string, demands userId only for the
 * Amazon purchase type, and checks priceCharged as a number. It throws IllegalArgumentException
 * with a message from AddPurchaseRequestKt on the first failure.
 */
package com.valroto.android.velsavio.iap.api.requests

import com.valroto.android.velsavio.iap.api.enums.Enum.PurchaseType

class AddPurchaseRequest private constructor(builder: Builder) {

    val appServiceId: String
    val label: String
    val message: String
    val priceCharged: String
    val serviceType: String
    val receipt: String
    val headers: HashMap<String, String>
    /**
     * Set by init only for the Amazon purchase type; otherwise null unless a caller assigns it.
     */
    var userId: String? = null
    internal val purchaseType: String

    init {
        // With several values missing, the first in this order is reported: appServiceId, label,
        // serviceType, receipt, message, purchaseType.
        appServiceId = builder.appServiceId
            ?: throw IllegalArgumentException(APP_SERVICE_ID_REQUIRED)

        label = builder.label ?: throw IllegalArgumentException(LABEL_REQUIRED)

        serviceType = builder.serviceType ?: throw IllegalArgumentException(SERVICE_TYPE_REQUIRED)

        receipt = builder.receipt ?: throw IllegalArgumentException(RECEIPT_REQUIRED)

        message = builder.message ?: throw IllegalArgumentException(MESSAGE_REQUIRED)

        purchaseType = builder.purchaseType ?: throw IllegalArgumentException(PURCHASE_TYPE_REQUIRED)

        // Holds the builder's map by reference; empty by default.
        headers = builder.headers

        // Matches the enum constant's toString() text exactly.
        if (purchaseType == PurchaseType.PURCHASE_TYPE_AMAZON.toString()) {
            userId = builder.userId ?: throw IllegalArgumentException(USER_ID_REQUIRED)
        }

        // A null price throws PRICE_CHARGED_REQUIRED; a price passing the check is kept as given,
        // so "$4.99" keeps its dollar sign.
        priceCharged = if (builder.priceCharged.isNullOrEmpty()) {
            builder.priceCharged ?: throw IllegalArgumentException(PRICE_CHARGED_REQUIRED)
        } else if (isPriceChargedValueValid(builder.priceCharged)) {
            builder.priceCharged ?: ""
        } else {
            throw IllegalArgumentException(ILLEGAL_ARGUMENT_EXCEPTION)
        }
    }

    /**
     * Strips all but digits and dots, then needs at most one dot and a digit after it: "$4.99"
     * becomes "4.99" and passes, "1.2.3" fails, and "abc" becomes empty and fails.
     */
    private fun isPriceChargedValueValid(priceCharged: String?): Boolean {
        return "[-+]?[0-9]*\\.?[0-9]+".toRegex()
            .matches(priceCharged?.replace("[^0-9.]".toRegex(), "").toString())
    }


    class Builder {


        internal var appServiceId: String? = null
        internal var label: String? = null
        internal var serviceType: String? = null
        internal var receipt: String? = null
        internal var message: String? = null
        internal var userId: String? = null
        internal var purchaseType: String? = null
        internal var priceCharged: String? = null
        internal var headers: HashMap<String, String> = HashMap()

        fun setAppServiceId(appServiceID: String) = apply {
            appServiceId = appServiceID
        }

        fun setLabel(label: String) = apply {
            this.label = label
        }

        fun setPriceCharged(priceCharged: String) = apply {
            this.priceCharged = priceCharged
        }

        fun setServiceType(serviceType: String) = apply {
            this.serviceType = serviceType
        }

        fun setReceipt(receipt: String) = apply {
            this.receipt = receipt
        }

        fun setMessage(message: String) = apply {
            this.message = message
        }

        fun setUserId(userId: String) = apply {
            this.userId = userId
        }

        fun setPurchaseType(purchaseType: String) = apply {
            this.purchaseType = purchaseType
        }

        fun setHeaders(headers: HashMap<String, String>) = apply {
            this.headers = headers
        }

        /**
         * Each call reruns every check on the current values and builds a new request.
         */
        fun create() = AddPurchaseRequest(this)

    }

    /**
     * Lists every field except headers.
     */
    override fun toString(): String {
        return "AddPurchaseRequest {appServiceId=$appServiceId, " +
                "label='$label', " +
                "priceCharged='$priceCharged', " +
                "serviceType=$serviceType', " +
                "receipt='$receipt', " +
                "message='$message', " +
                "userId='$userId', " +
                "purchaseType='$purchaseType}"
    }


}
