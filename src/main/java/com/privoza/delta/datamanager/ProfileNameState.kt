/*
 * Outcome of a profile name lookup: either the thrown failure or the first and last names.
 */
package com.privoza.delta.datamanager

sealed class ProfileNameState {

    data class Error(
            val error: Throwable
    ) : ProfileNameState()

    data class Success(
            val firstName: String,
            val lastName: String
    ) : ProfileNameState()

}
