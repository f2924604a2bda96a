/*
 * Wraps an AuthenticationStatus as either a success or an error, and the error can optionally
 * carry details text.
 */
package com.privoza.delta.offlinevideo

sealed class AuthenticationStatusResult{
    data class Success(val status:AuthenticationStatus): AuthenticationStatusResult()
    data class Error(val status:AuthenticationStatus,val details:String? = null): AuthenticationStatusResult()
}
