/*
 * Supplies a CampaignTracker singleton that ignores every call: tracking, setters, initialization
 * and flush do nothing, and getters return null, false or an empty string.
 */
package app.analytics4

import android.content.Context
import campaign.CampaignTracker

/** [CampaignTracker] that does nothing. */
object NoopAnalytics : CampaignTracker {
    override fun trackEvent(eventName: String, attributes: Map<String, Any>) = Unit
    override fun setAttribute(key: String, value: Any) = Unit
    override fun setFlag(key: String, value: Boolean) = Unit
    override fun getAttribute(key: String): Any? = null
    override fun changeUser(userId: String) = Unit
    override fun initialize(context: Context) = Unit
    override fun setToken(token: String) = Unit
    /**
     * Returns at once without suspending, so callers awaiting a token never wait here.
     */
    override suspend fun getToken(): String = ""
    override suspend fun getExternalUserId(): String = ""
    override fun handleMessage(message: Any, context: Context): Boolean = false
    override fun flush() = Unit
}
