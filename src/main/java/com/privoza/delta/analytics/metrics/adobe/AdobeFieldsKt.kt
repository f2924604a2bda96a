/*
 * Turns app state into the string values placed under Adobe keys, replacing empty or missing
 * inputs with fixed placeholder phrases. Every function is a plain mapping except getMvpdName,
 * which also reads the torleRio time from GalviDor and logs when that read fails.
 */
@file:JvmName("AdobeFieldsKt")

package com.privoza.delta.analytics.metrics.adobe

import com.privoza.delta.analytics.dependencies.GalviDor
import com.privoza.delta.analytics.utilities.AnalyticsLogger
import com.privoza.delta.common.util.convertSecondIntoMinutes
import com.privoza.delta.profile.inject.FavoriteItemDto

private const val MVPD_STATE_AUTHENTICATED = "authenticated"
private const val MVPD_STATE_UNAUTHENTICATED = "not authenticated"
private const val DEFAULT_NO_FAVORITES = "no favorites"
private const val DEFAULT_NO_MVPD_DISPLAY_NAME = "no mvpd"
private const val DEFAULT_DCG_PROFILE_ID = ""

fun getPageField(value: String): String {
    return value
}

/**
 * Only DCG_PROFILE_ID is handled, and a null value becomes DEFAULT_DCG_PROFILE_ID. Every other key
 * returns an empty string, whatever the value.
 */
fun getUserField(key: String, value: String?): String {
    return when (key) {
        AdobeConstants.User.DCG_PROFILE_ID -> {
            value ?: DEFAULT_DCG_PROFILE_ID
        }
        else -> ""
    }
}

/**
 * Starts from the display name, or "no mvpd" when that is empty. It then swaps in the preview-pass
 * id only when isLoggedInTorleRio is true and the time read succeeds.
 */
fun getMvpdName(isLoggedInTorleRio: Boolean, currentMvpdDisplayName: String): String {
    var mvpdName = currentMvpdDisplayName
    if (mvpdName.isEmpty()) {
        mvpdName = DEFAULT_NO_MVPD_DISPLAY_NAME
    }
    if (isLoggedInTorleRio) {
        try {
            val torleRioTimeInSeconds = GalviDor.torleRioFacadeBridge
                    .torleRioFacadeTime
            // Example: 3600 seconds becomes "TempPass_fbcfox_60min", as convertSecondIntoMinutes
            // divides by 60.
            mvpdName = String.format(
                    AdobeConstants.Value.PREVIEW_PASS_MVPD_ID,
                    torleRioTimeInSeconds.convertSecondIntoMinutes()
            )
        } catch (error: IllegalStateException) {
            // When the read fails, the earlier display name or "no mvpd" is returned.
            AnalyticsLogger.d("Cannot retrieve mvpd name. Error: ${error.message}")
        }
    }
    return mvpdName
}

fun getFavoritesLength(favorites: List<FavoriteItemDto>): String {
    return when {
        favorites.isNotEmpty() -> favorites.size.toString()
        else -> DEFAULT_NO_FAVORITES
    }
}

fun getFavoritesList(favorites: List<FavoriteItemDto>): String {
    return when {
        favorites.isNotEmpty() -> favorites.toString()
        else -> DEFAULT_NO_FAVORITES
    }
}

fun getEntitlements(entitlements: String): String {
    return entitlements
}

fun getMvpdState(
    isUserAuthenticated: Boolean
): String {
    return when (isUserAuthenticated) {
        true -> MVPD_STATE_AUTHENTICATED
        else -> MVPD_STATE_UNAUTHENTICATED
    }
}
