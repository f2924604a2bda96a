/*
 * String keys shared by the auth code: an OS name plus names for auth, entitlement, subscription,
 * preview-pass and logout operations. They are internal to this module.
 */
package com.privoza.delta.acdcauth.data

internal object AuthConstants {
    const val OS_NAME = "Android"
    const val CHECK_AUTH = "checkadobeauthn"
    const val ADOBE_ENTITLEMENTS = "getentitlements"
    const val ADOBE_REG_CODE = "adoberegcode"
    const val UPGRADE = "upgradejwt"
    const val USER_METADATA = "usermetadata"
    const val HAS_SUBSCRIPTION = "hasSubscription"
    const val ADD_SUBSCRIPTION = "addSubscription"
    const val PREVIEW_PASS = "torlerio"
    const val LOG_OUT_MVPD = "logoutmvpd"
}
