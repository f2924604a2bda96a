/*
 * Builds a ScreenTrackRequest from an AdobeMetricsEvent. The event's name, type, four content
 * levels and custom data are copied across. A profile block is built from the event's profile
 * manager and auth bridge, the shared GalviDor bridge and the advertising id from AnalyticsUtils.
 */
package app.analytics11

import com.privoza.delta.analytics.dependencies.GalviDor
import app.analytics.model.ScreenRequestProfileData
import app.analytics.model.ScreenTrackRequest

fun AdobeMetricsEvent.toPageViewEvent(): ScreenTrackRequest {

    val name = this.name
    // The profile id is nullable and is passed through unchanged.
    val profileId: String? = this.profileManager.getProfileId()
    val isLoggedInDcg = this.profileManager.hasActiveProfile()
    val isLoggedInMvpd = this.authManagerBridge.isAuthenticated()
    val isLoggedInTorleRio = this.authManagerBridge.isLoggedInTorleRio()
    val torleRioExpireDate = GalviDor.torleRioFacadeBridge.torleRioFacadeTime
    val advertisingId = AnalyticsUtils.getAdvertisingId()
    val currentMvpdDisplayName = this.authManagerBridge.getCurrentMvpdDisplayName()
    val profileData= ScreenRequestProfileData(profileId = profileId, isLoggedInDcg = isLoggedInDcg, isLoggedInMvpd = isLoggedInMvpd,isLoggedInTorleRio = isLoggedInTorleRio, currentMvpdDisplayName = currentMvpdDisplayName, torleRioExpireDate =torleRioExpireDate ,advertisingId = advertisingId)

    val screenType = this.type
    // The list always has four entries in level order 1 to 4, whatever their values.
    val extraContents = listOf(
        this.contentLevel1,
        this.contentLevel2,
        this.contentLevel3,
        this.contentLevel4
    )
    val attributes = this.customData
    // skipMapping is set to true, as on the event requests built in AnalyticsTrackerImpl.report.
    return ScreenTrackRequest(
        name = name,
        screenType = screenType,
        extraContents = extraContents,
        attributes = attributes,
        profileScreenData = profileData,
        skipMapping = true
    )
}
