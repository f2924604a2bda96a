/*
 * Holds one entitlement problem that Gson reads from JSON: the entitlement's name, a message and a
 * numeric code. The companion lists the known codes, and the nested ERRORS annotation groups them
 * for lint checks.
 */
package com.privoza.delta.network.model.player

import androidx.annotation.IntDef
import com.google.gson.annotations.SerializedName

data class EntitlementIssues(
        @field:SerializedName("entitlementName")
        val entitlementName: String,
        @field:SerializedName("message")
        val message: String,
        @field:SerializedName("errorCode")
        val errorCode: Int
) {

    /**
     * Known codes run without gaps from 1000 to 1013. A new code needs an entry here and in the
     * IntDef list below.
     */
    companion object {
        const val ERROR_NO_AUTH_Z = 1000
        const val ERROR_EVERGENT_RESTRICTION = 1001
        const val ERROR_CONTENT_RESTRICTED_BY_MVPD_PCS = 1002
        const val ERROR_CONTENT_RESTRICTED_BY_FOX_PCS = 1003
        const val ERROR_MEDIA_TOKEN_ERROR = 1004
        const val ERROR_NOT_LOGGED_IN_MVPD = 1005
        const val ERROR_ACCOUNT_BLACKLISTED = 1006
        const val ERROR_MVPD_BLACKED_OUT = 1007
        const val ERROR_FREEMIUM_RESTRICTION = 1008
        const val ERROR_FOX_INTERNATIONAL_RESTRICTION = 1009
        const val ERROR_GEOBLOCKED = 1010
        const val ERROR_ACCOUNT_PAUSED_EVERGENT = 1011
        const val ERROR_ACCOUNT_HOLD_EVERGENT = 1012
        const val ERROR_CONCURRENCY = 1013
    }

    /**
     * Lint flags any Int marked with ERRORS that is not one of these constants. errorCode itself
     * is a plain Int, so unlisted codes still deserialize.
     */
    @IntDef(
            ERROR_NO_AUTH_Z,
            ERROR_EVERGENT_RESTRICTION,
            ERROR_CONTENT_RESTRICTED_BY_MVPD_PCS,
            ERROR_CONTENT_RESTRICTED_BY_FOX_PCS,
            ERROR_MEDIA_TOKEN_ERROR,
            ERROR_NOT_LOGGED_IN_MVPD,
            ERROR_ACCOUNT_BLACKLISTED,
            ERROR_MVPD_BLACKED_OUT,
            ERROR_FREEMIUM_RESTRICTION,
            ERROR_FOX_INTERNATIONAL_RESTRICTION,
            ERROR_GEOBLOCKED,
            ERROR_ACCOUNT_PAUSED_EVERGENT,
            ERROR_ACCOUNT_HOLD_EVERGENT,
            ERROR_CONCURRENCY
    )
    /**
     * SOURCE retention drops the annotation at compile time, so nothing is checked at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ERRORS

}
