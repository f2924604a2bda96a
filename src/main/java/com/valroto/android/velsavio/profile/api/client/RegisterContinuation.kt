/*
 * Wraps a successful user response from registration and leaves it to subclasses to define what
 * continueTask does next.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse

abstract class RegisterContinuation(val velsaVioResponse: VelsaVioResponse.Success<UserResponse>) {
    abstract fun continueTask()
}
