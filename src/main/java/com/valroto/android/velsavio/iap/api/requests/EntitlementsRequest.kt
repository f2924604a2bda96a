package com.valroto.android.velsavio.iap.api.requests

/**
 * Asks for the entitlements of a purchase: the app service, the purchase, the store it was made
 * in, and an optional purchase date range. Built only through Builder.create(); no field is
 * required.
 */
class EntitlementsRequest private constructor(builder: Builder) {

    val appServiceId: String?
    val purchaseId: String?
    val paymentMethod: String?
    val startDate: String?
    val endDate: String?
    val headers: HashMap<String, String>

    init {
        appServiceId = builder.appServiceId
        purchaseId = builder.purchaseId
        paymentMethod = builder.paymentMethod
        startDate = builder.startDate
        endDate = builder.endDate
        headers = builder.headers
    }

    class Builder {
        internal var appServiceId: String? = null
        internal var purchaseId: String? = null
        internal var paymentMethod: String? = null
        internal var startDate: String? = null
        internal var endDate: String? = null
        internal var headers: HashMap<String, String> = hashMapOf()

        fun setAppServiceId(appServiceId: String?) = apply { this.appServiceId = appServiceId }

        fun setPurchaseId(purchaseId: String?) = apply { this.purchaseId = purchaseId }

        fun setPaymentMethod(paymentMethod: String?) = apply { this.paymentMethod = paymentMethod }

        fun setStartDate(startDate: String?) = apply { this.startDate = startDate }

        fun setEndDate(endDate: String?) = apply { this.endDate = endDate }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = EntitlementsRequest(this)
    }
}
