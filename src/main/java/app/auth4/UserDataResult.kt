/*
 * User-data outcome states: Success holds the user metadata, Error holds a throwable, and Idle and
 * Cancelled carry no data.
 */
package app.auth4

import acdc.AdobeUserMetaData

sealed class UserDataResult {
    data class Success(val userMetaData: AdobeUserMetaData) : UserDataResult()
    data class Error(val throwable: Throwable) : UserDataResult()
    object Idle : UserDataResult()
    object Cancelled : UserDataResult()
}
