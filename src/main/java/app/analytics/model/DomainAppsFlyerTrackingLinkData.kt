/*
 * Collects install and engagement attribution strings and two flags in one mutable record. Every
 * field defaults to null or false, so an instance can be built empty and filled later.
 */
package app.analytics.model

/**
 * Setting a var changes equals and hashCode, so an instance should not sit in a hashed collection
 * while it is being filled.
 */
data class DomainAppsFlyerTrackingLinkData(
    var installAfPrt: String? = null,
    var installAfChannel: String? = null,
    var installPid: String? = null,
    var installAfSub1: String? = null,
    var installCampaign: String? = null,
    var installAfSub2: String? = null,
    var installAfStatus: String? = null,
    var engagementAfPrt: String? = null,
    var engagementAfChannel: String? = null,
    var engagementPid: String? = null,
    var engagementAfSub1: String? = null,
    var engagementCampaign: String? = null,
    var engagementAfSub2: String? = null,
    var isEngagementSet: Boolean = false,
    var isFirstLaunch: Boolean = false
)
