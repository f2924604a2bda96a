/*
 * Builds a ValidateRegCodeRequest from a lambda run on a fresh Builder; create() throws
 * IllegalArgumentException if the lambda never sets a reg code.
 */
package com.valroto.android.velsavio.profile.api.requests

private const val REG_CODE_REQUIRED = "reg code must be set for a proper request to be formed."

fun validateRegCodeRequest(
    buildRequest: (ValidateRegCodeRequest.Builder).() -> Unit
): ValidateRegCodeRequest {
    return ValidateRegCodeRequest.Builder().apply(buildRequest).create()
}
