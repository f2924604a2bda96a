/*
 * Represents a user metadata fetch as loading, succeeded, failed, or logged out.
 */
package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.acdcauth.data.AdobeUserMetaData

sealed class UserMetaDataStatus {
    object Loading : UserMetaDataStatus()
    data class Success(val userMetaData: AdobeUserMetaData) : UserMetaDataStatus()
    data class Error(val throwable: Throwable) : UserMetaDataStatus()
    /**
     * LoggedOut carries no data, unlike Success and Error.
     */
    object LoggedOut : UserMetaDataStatus()
}
