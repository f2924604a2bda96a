package com.valroto.android.velsavio.iap.api.inappbilling

import com.valroto.android.velsavio.core.response.EmptyStateInfo

/**
 * Every billing callback receives one of these two cases, so a `when` over it needs no else
 * branch. Only Success carries a result; Failure carries just the exception, whatever T is.
 */
sealed class VelsaVioBillingResponse<T : EmptyStateInfo> {

    /**
     * @property httpStatusCode Indicates success or failure of the response
     * @property result The [T] object containing the data
     * @property identifier An optional value that can be used to identify a response
     */
    data class Success<T : EmptyStateInfo>(
        val httpStatusCode: BillingStatusCode,
        val result: T,
        val identifier: String? = null
    ) : VelsaVioBillingResponse<T>()

    /**
     * @property exception The [VelsaVioBillingException] object.
     * @property identifier An optional value that can be used to identify a response
     */
    data class Failure<T : EmptyStateInfo>(
        val exception: VelsaVioBillingException,
        val identifier: String? = null
    ) : VelsaVioBillingResponse<T>()

}
