/*
 * Builds an UpdateRequest by running the lambda on a fresh Builder, then calling create().
 */
package com.valroto.android.velsavio.profile.api.requests


fun updateRequest(
    buildRequest: (UpdateRequest.Builder).() -> Unit
): UpdateRequest {
    return UpdateRequest.Builder().apply(buildRequest).create()
}
