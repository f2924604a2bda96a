/*
 * Pairs a user-data response's request id and status with the user data; each field is nullable.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

data class AmazonUserDataModel(val requestId: String? = null, val requestStatus: VelsaVioAmazonRequestStatus? = null, val userData: UserData? = null)
