package com.valroto.android.velsavio.iap.api.requests

/**
 * Asks for the user's purchases, optionally for one device. Built only through Builder.create();
 * no field is required.
 */
class GetPurchasesRequest private constructor(builder: Builder) {

    val deviceId: String?
    val headers: HashMap<String, String>

    init {
        deviceId = builder.deviceId
        headers = builder.headers
    }

    class Builder {
        internal var deviceId: String? = null
        internal var headers: HashMap<String, String> = hashMapOf()

        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        fun create() = GetPurchasesRequest(this)
    }
}
