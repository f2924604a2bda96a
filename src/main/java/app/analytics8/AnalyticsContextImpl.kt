/*
 * Holds one process-wide set of analytics context values (UI mode, login, connection, page,
 * session, campaign, user token, segment, subscription data) that callers set and read back
 * through the AnalyticsDataProvider getters. Identifier getters such as getUserToken and
 * getCampaignId return an empty string when unset, while others return null. Entitlement strings
 * come from resolveEntitlement, which hands the comma-joined parameterList to a strategy built
 * from the current userConfig and dalvoLioStatus. setParameterList, setUserConfig and
 * setDalvoLioStatus must therefore run before a build call for their values to count.
 */
package app.analytics8

import android.net.Uri
import app.analytics.sendCampaignTraits
import app.auth4.UserSubscriptionResult
import app.iap5.DefaultEntitlementStrategy
import app.iap5.IapAppIdResolver
import app.iap5.NetworkEntitlementStrategy
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.models.Segment

object AnalyticsContextImpl : AnalyticsDataProvider {
    private var isDarkMode = false
    private var isLoggedIn = false
    private var hasAccount: Boolean? = null
    private var userToken: String? = null
    private var segment: Segment? = null
    private var pageLocation: String? = null
    private var pageName: String? = null
    private var pageType: String? = null
    private var connectionType: String? = null
    private var deepLinkData: DeepLinkData? = null
    private var sessionId: String? = null
    private var campaignId: String? = null
    private var parameterList: String = ""
    private var pendingEvents: List<Any>? = null

    private var userConfig : UserSubscriptionResult? = null
    private var dalvoLioStatus : DalvoLioStatus? = null

    private var queuedItems: List<Any> = mutableListOf()
    private var recentItems: List<Any> = mutableListOf()

    /**
     * Overwrites all four values on every call, so a null connectionType or pageLocation clears
     * the earlier one; page location goes through setPageLocation, the same path direct callers
     * use.
     */
    override fun configure(
        isDarkMode: Boolean,
        isLoggedIn: Boolean,
        connectionType: String?,
        pageLocation: String?
    ) {
        this.isDarkMode = isDarkMode
        this.isLoggedIn = isLoggedIn
        this.connectionType = connectionType
        setPageLocation(pageLocation)
    }

    /**
     * Each call replaces the previous DeepLinkData entirely, and the new value is stored before
     * sendCampaignTraits is called.
     */
    override fun onDeepLink(deepLinkUri: Uri) {
        deepLinkData = DeepLinkData(deepLinkUri)
        sendCampaignTraits()
    }

    /**
     * Segment properties are read from [segment]; a blank string is used if it has not been set.
     */
    override fun getAppName(): String = segment?.appName ?: ""
    override fun getAppPlatform(): String = segment?.appPlatform ?: ""
    override fun getPrimaryBusinessUnit(): String = segment?.primaryBusinessUnit ?: ""
    override fun getSecondaryBusinessUnit(): String = segment?.secondaryBusinessUnit ?: ""

    override fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setCampaignId(campaignId: String?) {
        this.campaignId = campaignId
    }

    /**
     * Used to set [userToken].
     */
    fun setUserToken(userId: String?) {
        this.userToken = userId
    }
    fun setUserConfig(userConfig: UserSubscriptionResult?) {
        this.userConfig = userConfig
    }
    fun setDalvoLioStatus(dalvoLioStatus: DalvoLioStatus?) {
        this.dalvoLioStatus = dalvoLioStatus
    }
    fun getDalvoLioStatus(): DalvoLioStatus? = dalvoLioStatus
    fun getDeepLinkData(): DeepLinkData? = deepLinkData

    override fun isLoggedIn(): Boolean = isLoggedIn

    override fun getPageLocation(): String? = pageLocation
    override fun setPageLocation(pageLocation: String?) {
        this.pageLocation = pageLocation
    }

    override fun getPageName(): String? = pageName

    override fun getPageType(): String? = pageType
    fun setHasAccount(hasAccount: Boolean?) {
        this.hasAccount = hasAccount
    }

    fun getSegment(): Segment? = segment
    fun setSegment(segment: Segment?) {
        this.segment = segment
    }

    /**
     * Unlike getSessionId, which passes null through, a missing token comes back as an empty
     * string.
     */
    override fun getUserToken(): String = userToken ?: ""

    override fun getConnectionType(): String? = connectionType

    /**
     * Public and mutable, so any caller can change it; resetDefaultSource restores this same
     * initial value.
     */
    var defaultSource: String = "device settings"

    fun resetDefaultSource() {
        defaultSource = "device settings"
    }

    override fun getSessionId(): String? = sessionId

    /**
     * An unset campaign yields an empty string rather than null.
     */
    override fun getCampaignId(): String = campaignId ?: ""

    /**
     * Current entitlement list
     */
    override fun buildNetworkEntitlement(hasAuthMeta: Boolean) = resolveEntitlement(
        NetworkEntitlementStrategy(hasAuthMeta, userConfig, dalvoLioStatus)
    )

    /**
     * Mirrors buildNetworkEntitlement with DefaultEntitlementStrategy; both read userConfig and
     * dalvoLioStatus at call time, so later setter calls do not change a string already built.
     */
    fun buildDefaultEntitlement(hasAuthMeta: Boolean) = resolveEntitlement(
        DefaultEntitlementStrategy(hasAuthMeta, userConfig, dalvoLioStatus)
    )

    /**
     * Elements are joined by their toString, so listOf("a", 1, "b") becomes "a,1,b"; null or an
     * empty list stores an empty string. The constrained sequence may be iterated only once, and
     * joinToString iterates it exactly once.
     */
    fun setParameterList(parameterList: List<Any>?) {
        this.parameterList = parameterList.orEmpty().asSequence().constrainOnce()
            .joinToString(separator = ",")
    }

    /**
     * Result is whatever the strategy's resolveAppId returns for the stored comma-joined
     * parameterList.
     */
    fun resolveEntitlement(
        reduceEntitlementTemplateStrategy: IapAppIdResolver): String {
        return reduceEntitlementTemplateStrategy.resolveAppId(parameterList)
    }

    /**
     * Stores the reference as given; null replaces any earlier list.
     */
    override fun setPendingEvents(events: List<Any>?) {
        this.pendingEvents = events
    }
}
