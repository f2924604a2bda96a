/*
 * Configure takes dark mode, login, connection type and page location together. Separate setters
 * change the session id, page location and pending events later, and the getters read the shared
 * values back.
 */
package app.analytics8

import android.net.Uri

/**
 * Analytics state shared by the trackers and reporters; [AnalyticsContextImpl] holds the one
 * process-wide copy.
 */
interface AnalyticsDataProvider {
    fun configure(
        isDarkMode: Boolean,
        isLoggedIn: Boolean,
        connectionType: String?,
        pageLocation: String?
    )

    fun onDeepLink(deepLinkUri: Uri)

    fun getAppName(): String
    fun getAppPlatform(): String
    fun getPrimaryBusinessUnit(): String
    fun getSecondaryBusinessUnit(): String

    fun setSessionId(sessionId: String?)
    fun getSessionId(): String?

    fun isLoggedIn(): Boolean

    fun getPageLocation(): String?
    fun setPageLocation(pageLocation: String?)
    fun getPageName(): String?
    fun getPageType(): String?

    fun getUserToken(): String
    fun getConnectionType(): String?
    fun getCampaignId(): String

    /**
     * The caller's hasAuthMeta flag is the only input this builder takes.
     */
    fun buildNetworkEntitlement(hasAuthMeta: Boolean): String

    fun setPendingEvents(events: List<Any>?)
}
