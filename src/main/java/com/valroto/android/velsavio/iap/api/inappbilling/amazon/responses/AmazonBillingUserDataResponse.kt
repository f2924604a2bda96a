/*
 * Wraps an optional user data model as a response with a shared empty marker.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonUserDataModel

class AmazonBillingUserDataResponse(
    var userDataModel: AmazonUserDataModel? = null
) : EmptyStateInfo {
    /**
     * Identity test: a new instance with a null model is still reported as not empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = AmazonBillingUserDataResponse()
    }
}
