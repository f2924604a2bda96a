/*
 * Takes a status code and empty-state info and ignores both, returning Unit as a no-op handler.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.response.EmptyStateInfo

object AccountRegCodePollResultIgnorer {
    operator fun invoke(statusCode: HttpStatusCode, info: EmptyStateInfo) = Unit
}
