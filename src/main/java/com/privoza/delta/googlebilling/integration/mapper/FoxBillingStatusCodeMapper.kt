package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.datamanager.mapper.Mapper
import com.valroto.android.velsavio.iap.api.inappbilling.BillingStatusCode
import javax.inject.Inject

internal class FoxBillingStatusCodeMapper @Inject constructor() : Mapper<BillingStatusCode, BillingError> {

    // Raw billing response codes reported by VelsaVio
    override fun mapToModel(data: BillingStatusCode): BillingError = BillingError(
        when (data.code) {
            // Codes follow the Google Play Billing response code numbering, including the negative
            // values for disconnected, unsupported and timeout.
            0 -> BillingResponseCode.OK
            3 -> BillingResponseCode.BILLING_UNAVAILABLE
            5 -> BillingResponseCode.DEVELOPER_ERROR
            6 -> BillingResponseCode.ERROR
            7 -> BillingResponseCode.ITEM_ALREADY_OWNED
            8 -> BillingResponseCode.ITEM_NOT_OWNED
            -2 -> BillingResponseCode.FEATURE_NOT_SUPPORTED
            // Case order does not matter; each code is matched exactly once.
            4 -> BillingResponseCode.ITEM_UNAVAILABLE
            -1 -> BillingResponseCode.SERVICE_DISCONNECTED
            2 -> BillingResponseCode.SERVICE_UNAVAILABLE
            // Any code not listed, including new ones VelsaVio may add later, falls through to
            // UNKNOWN while still carrying the original message.
            1 -> BillingResponseCode.USER_CANCELED
            -3 -> BillingResponseCode.SERVICE_TIMEOUT
            else -> BillingResponseCode.UNKNOWN
        }, data.message
    )
}
