package campaign

import android.content.Context

/**
 * The campaign (messaging) tracker: events, user attributes and flags, the user id (set and
 * read back), the push token and incoming messages, as its implementation app/analytics4/NoopAnalytics.kt gives it.
 */
interface CampaignTracker {
    fun trackEvent(eventName: String, attributes: Map<String, Any>)
    fun setAttribute(key: String, value: Any)
    fun setFlag(key: String, value: Boolean)
    fun getAttribute(key: String): Any?
    fun changeUser(userId: String)
    fun initialize(context: Context)
    fun setToken(token: String)
    suspend fun getToken(): String
    suspend fun getExternalUserId(): String
    fun handleMessage(message: Any, context: Context): Boolean
    fun flush()
}
