/*
 * Carries the request type passed on to the main-screen repository call.
 */
package app.screen.usecase

import request.RequestType

data class GetMainScreenUseCaseRequest(
    val requestType: RequestType
)
