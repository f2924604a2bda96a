/*
 * Names the authentication API requests, and each constant carries the request name that its
 * string form produces.
 */
package com.valroto.android.velsavio.auth.api.client

internal enum class EndpointIdentifier(private val requestName: String) {
    /**
     * The V2 entries are separate constants with their own request names, not aliases of the
     * unversioned ones.
     */
    UPGRADE_JWT("UpgradeJWT"),
    USER_METADATA("UserMetadata"),
    ACCOUNT_REG_CODE("AccountRegCode"),
    ACCOUNT_REG_CODE_V2("AccountRegCodeV2"),
    ACCOUNT_REG_CODE_PREVIEW_PASS("AccountRegCodeTorleRio"),
    ADOBE_REG_CODE("AdobeRegCode"),
    CHECK_ADOBE_AUTHN("CheckAdobeAuthn"),
    CHECK_ADOBE_AUTHN_V2("CheckAdobeAuthnV2"),
    ANONYMOUS_LOGIN("AnonymousLogin"),
    ANONYMOUS_LOGIN_V2("AnonymousLoginV2"),
    PREVIEW_PASS("TorleRio"),
    PREVIEW_PASS_V2("PreviewPassV2"),
    MVPDS("Mvpds"),
    LOGOUT_MVPD("LogoutMvpd"),
    LOGOUT_MVPD_V2("LogoutMvpdV2"),
    GET_ENTITLEMENTS("GetEntitlements"),
    CONCURRENCY_MONITORING_METADATA("Metadata"),
    CONCURRENCY_MONITORING_INIT_SESSION("InitSession"),
    CONCURRENCY_MONITORING_HEARTBEAT("Heartbeat"),
    CONCURRENCY_MONITORING_TERMINATE_SESSION("TerminateSession"),
    ;

    /**
     * Returns the request name instead of the constant name, so PREVIEW_PASS prints "TorleRio" and
     * CONCURRENCY_MONITORING_METADATA prints "Metadata".
     */
    override fun toString(): String = requestName
}
