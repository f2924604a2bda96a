/*
 * Wraps a successful account registration code response and leaves it to subclasses to define what
 * continueTask does with it.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.profile.api.responses.AccountRegCodeResponse

abstract class AccountRegCodePollContinuation(val velsaVioResponse: VelsaVioResponse.Success<AccountRegCodeResponse>) {
    abstract fun continueTask()
}
