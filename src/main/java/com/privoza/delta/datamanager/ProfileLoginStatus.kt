/*
 * Models profile login outcomes as a closed set, so a `when` over them can cover every case.
 */
package com.privoza.delta.datamanager

sealed class ProfileLoginStatus {

    object Loading : ProfileLoginStatus()

    object Success : ProfileLoginStatus()

    data class Error(
            val error: Throwable,
            val errorMessage: String = ""
    ) : ProfileLoginStatus()

    /**
     * Unlike Error, this carries only a message and no Throwable.
     */
    data class EntitlementError(
            val errorMessage: String = ""
    ) : ProfileLoginStatus()
}
