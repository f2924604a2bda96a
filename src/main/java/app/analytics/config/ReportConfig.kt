package app.analytics.config

import app.analytics.model.AnalyticsFavoriteItem
import app.analytics.model.DomainAppsFlyerTrackingLinkData
import app.profile2.ProfileAccountDetail
import com.privoza.delta.analytics.adobe.PrivacyStatus

/**
 * A piece of app state handed to the analytics report providers through
 * ConfigSetter.setReportConfig; each provider turns the kinds it knows into global properties or
 * identity traits and ignores the rest.
 */
sealed class ReportConfig {

    data class LoginState(val profileAccountDetail: ProfileAccountDetail) : ReportConfig()

    data class PushEnabled(val isEnabled: Boolean) : ReportConfig()

    data class Subscriptions(val subscriptions: List<String>) : ReportConfig()

    data class Downloads(val downloads: List<String>) : ReportConfig()

    data class Favorites(val favorites: List<AnalyticsFavoriteItem>) : ReportConfig()

    /**
     * The link a campaign opened the app with; its query carries the campaign values.
     */
    data class CampaignLink(val link: String) : ReportConfig()

    /**
     * The attribution data AppsFlyer resolved for an install or engagement link.
     */
    data class DeepLink(val trackingLinkData: DomainAppsFlyerTrackingLinkData) : ReportConfig()

    data class ProfileIdConfig(val profileId: String) : ReportConfig()

    data class EntitlementConfig(val entitlement: String) : ReportConfig()

    data class ProviderName(val name: String) : ReportConfig()

    data class OrderIdConfig(val orderId: String) : ReportConfig()

    /**
     * The privacy choice the user made, as the analytics SDKs present it.
     */
    data class PageConfig(val userPrivacyChoice: PrivacyStatus) : ReportConfig()
}
