/*
 * Provides a singleton handler for (HttpStatusCode, EmptyStateInfo) results that ignores both
 * arguments and does nothing.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.response.EmptyStateInfo

internal object ChainRequestsNoOp : (HttpStatusCode, EmptyStateInfo) -> Unit {
    override fun invoke(statusCode: HttpStatusCode, data: EmptyStateInfo) = Unit
}
