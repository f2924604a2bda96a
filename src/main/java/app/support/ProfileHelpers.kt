package app.support

import android.content.Context
import app.adobe.AdobeContextProvider
import app.di4.AppComponents
import app.metrics.ProfileAuthModel
import app.network3.ProfileManager

/**
 * Returns profileId only for a logged-in user whose loginType is "email" or "social", and an empty
 * string in every other case.
 */
fun ProfileManager.getProfileIdForLogin(): String {
    val loginType = this.loginType
    return if (isLoggedIn && (loginType == "email" || loginType == "social")
    ) {
        profileId
    } else {
        ""
    }
}

/**
 * Builds a ProfileAuthModel from the app component's profile manager and the Adobe auth analytics.
 */
fun createProfileRepository(context: Context): ProfileAuthModel {
    val profileManager = AppComponents.getAppComponent(context).profileManager()
    val authManagerAnalytics = AdobeContextProvider.provideAuthManagerAnalytics()
    return ProfileAuthModel(profileManager, authManagerAnalytics)
}
