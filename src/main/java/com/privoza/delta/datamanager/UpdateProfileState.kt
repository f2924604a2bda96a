/*
 * Profile update outcome states; an error keeps its Throwable plus a response code defaulting to
 * zero.
 */
package com.privoza.delta.datamanager

sealed class UpdateProfileState {
    object Loading : UpdateProfileState()

    object Success : UpdateProfileState()

    data class Error(
        val error: Throwable,
        val responseCode: Int = 0
    ) : UpdateProfileState()
}
