/*
 * Declares how error codes become DalreRo messages, along with the string codes that callers pass
 * in and the name of the preferences file used for the cache. updateErrorCodes takes a list of
 * ErrorCode entries, which may be null. The two getters then look up a DalreRo by code. One getter
 * also takes a response code and a message, which default to 0 and empty. The other takes an extra
 * code, which defaults to empty.
 */
package com.privoza.delta.network.dalrero

/**
 * Cache onscreen error messages
 * - [getDalreRo] is used to retrieve cached onscreen error messages.
 */
interface DalreRoHelper {

    /**
     * The parameter is nullable, so an implementation must cope with a call that passes no list at
     * all.
     */
    fun updateErrorCodes(errorCodeCollection: List<ErrorCode>?)

    /**
     * Kotlin does not let overriding functions redeclare these defaults. Any caller that leaves
     * the arguments out gets response code 0 and an empty message, whatever the implementation is.
     */
    fun getDalreRo(dcgErrorCode: String,
                         responseCode: Int = DEFAULT_RESPONSE_CODE,
                         errorMessage: String = DEFAULT_ERROR_MESSAGE): DalreRo

    /**
     * Callers that leave out addlErrorCode pass an empty string, so the lookup gets no extra text.
     */
    fun getDalreRoWithErrorCodeExtraText(dcgErrorCode: String,
                                               addlErrorCode: String = ""): DalreRo

    companion object {
        const val DEFAULT_RESPONSE_CODE = 0
        const val DEFAULT_ERROR_MESSAGE = ""
        const val DEFAULT_DCG_ERROR_CODE = "Default"

        /**
         * These three codes share the A011 base and differ only by the suffix -1, -2 or -3.
         */
        const val DCG_ERROR_AUTH_HAS_SUBSCRIPTION_WELCOME = "A011-1"
        const val DCG_ERROR_AUTH_HAS_SUBSCRIPTION_SIGN_IN = "A011-2"
        const val DCG_ERROR_AUTH_HAS_SUBSCRIPTION_MY_ACCOUNT = "A011-3"
        const val DCG_ERROR_AUTH_REGCODE = "A001"
        const val DCG_ERROR_AUTH_ENTITLEMENTS = "A003"
        const val DCG_ERROR_AUTH_USERMETADATA = "A004"
        const val DCG_ERROR_AUTH_CHECKAUTH = "A002"
        const val DCG_ERROR_AUTH_UPGRADEJWT = "A006"
        const val DCG_ERROR_AUTH_LOGOUTMVPD = "A005"
        const val DCG_ERROR_AUTH_UPSELL = "A008"
        const val DCG_ERROR_CHECK_PROFILE_EXISTS = "P008"
        const val DCG_ERROR_BILLING_PLANS_ERROR = "A013-1"
        const val DCG_ERROR_BILLING_PURCHASE_ERROR = "A013-2"
        const val DCG_ERROR_BILLING_PURCHASE_CANCELED = "A013-3"

        /**
         * Compound codes join the A012 base of DCG_ERROR_ADDSUB with a further suffix. Code that
         * matches on the bare base and code that matches on a full compound value will treat them
         * differently.
         */
        const val DCG_ERROR_ADDSUB_SUBSCRIPTION_EXPIRED = "A012-eV2402"
        const val DCG_ERROR_ADDSUB_DUPLICATE_PURCHASE = "A012-eV2378"
        const val DCG_ERROR_ADDSUB = "A012"

        const val DCG_ERROR_INIT_FAILURE = "G001"
        const val DCG_ERROR_NETWORK_FAILURE = "G002"
        const val DCG_ERROR_ADOBE_CONCURRENCY = "ACM001"
        const val DCG_ERROR_MARKET_LANDING_LOADING_FAILURE = "MKT001"

        /**
         * The player codes run from PA1000 to PA1005 as strings.
         */
        const val DCG_ERROR_PLAYER_NOT_ENTITLED = "PA1000"
        const val DCG_ERROR_PLAYER_EVERGENT_RESTRICTED = "PA1001"
        const val DCG_ERROR_PLAYER_MVPD_PCS_RESTRICTED = "PA1002"
        const val DCG_ERROR_PLAYER_PROFILE_PCS_RESTRICTED = "PA1003"
        const val DCG_ERROR_PLAYER_MEDIA_TOKEN = "PA1004"
        const val DCG_ERROR_PLAYER_MVPD_NOT_SIGNED = "PA1005"
        /**
         * This constant is an Int, unlike every other code here, which are all Strings.
         */
        const val DCG_ERROR_PLAYER_MVPD_BLACKOUT = 1007

        /**
         * SharedPreferences file name used by the DalreRoCache provider.
         */
        const val PREFS_ERROR_CODE = "PREFS_ERROR_CODE"
    }
}
