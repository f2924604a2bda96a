/*
 * Response callback for registration with email verification whose success hook receives a
 * continuation that wraps the registered user's successful response.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.responses.RegisterWithEmailVerificationResponse

interface RegisterWithEmailVerificationResponseCallback : VelsaVioResponseCallback<RegisterWithEmailVerificationResponse> {
    fun onRegisterSuccess(continuation: RegisterContinuation)
}
