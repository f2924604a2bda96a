/*
 * Registration outcome states, where success carries the resulting ProfileAccount.
 */
package com.privoza.delta.datamanager

import com.privoza.delta.profile.ProfileAccount

sealed class RegisterProfileStatus {
    object Loading : RegisterProfileStatus()
    /**
     * A failure is described by an integer code; message and detail default to empty strings.
     */
    data class Error(val errorCode: Int,
                     val message: String = "",
                     val detail: String = ""
    ) : RegisterProfileStatus()
    data class Success(val profileLogin: ProfileAccount) : RegisterProfileStatus()
}
