/*
 * Response callback for account registration code status whose success hook receives a
 * continuation that carries a successful registration code response.
 */
package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.responses.AccountRegCodeStatusResponse

interface AccountRegCodeResponseCallback : VelsaVioResponseCallback<AccountRegCodeStatusResponse> {
    fun onAccountRegCodeSuccess(continuation: AccountRegCodePollContinuation)
}
