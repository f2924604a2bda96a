/*
 * Module-internal states of a password reset request, whose failure carries only a message.
 */
package com.privoza.delta.datamanager

internal sealed class ResetPasswordState {

    object Loading : ResetPasswordState()

    object Success : ResetPasswordState()

    data class Error(
            val errorMessage: String) : ResetPasswordState()

}
