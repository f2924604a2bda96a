package eventtracking

/**
 * Sends a named analytics event with its properties (CampaignApplicationLifeCycleTracker reports
 * "Application Opened" and "Application Backgrounded" through it).
 */
interface AnalyticsTracker {
    fun track(event: String, properties: Map<String, Any?>)
}
