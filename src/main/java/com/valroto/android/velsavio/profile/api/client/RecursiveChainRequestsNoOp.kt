/*
 * A success handler that does nothing, for use wherever a (status code, empty-state info) handler
 * is required but no action is wanted.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.response.EmptyStateInfo

internal object RecursiveChainRequestsNoOp : ((HttpStatusCode, EmptyStateInfo) -> Unit) {
  override fun invoke(statusCode: HttpStatusCode, info: EmptyStateInfo) = Unit
}
