/*
 * Constant labels naming where in the app a telemetry event or error happened, grouped as flat
 * screen and flow names plus nested objects for finer-grained locations. The values are plain
 * display strings passed as siteLocation, such as in LazyTelemetryLog, so renaming a value changes
 * what reports show, while renaming a constant only affects the code.
 */
package com.privoza.delta.common.telemetry

object SiteLocation {

    const val SPLASH = "Splash"
    const val APP_START = "AppStart"
    const val PAYMENT_STARTED = "Payment Started"
    const val ACCOUNTS_SCREEN = "Accounts Screen"
    const val VIDEO_PLAYER_LOADED = "Video Player Loaded"
    const val AUTHENTICATION_COMPLETED = "Authentication Completed"
    const val AUTHENTICATION_WEB_VIEW = "Authentication Web View"
    const val AUTHENTICATION_SELECT_PROVIDER = "Authentication Select Provider"
    const val AUTHENTICATION_SIGN_OUT = "Authentication Sign Out"
    const val LEGAL_LANDING_SCREEN = "Legal Landing Screen"
    const val ONBOARDING_FAVORITES = "Onboarding Favorites"
    const val FACEBOOK_SIGN_UP = "Facebook Sign Up"
    const val FACEBOOK_SIGN_IN = "Facebook Sign In"
    const val PROFILE_SCREEN = "Profile Screen"
    const val DOWNLOAD_SCREEN = "Download Screen"
    const val HOME_SCREEN = "Home Screen"
    const val PROFILE_SIGN_IN = "Profile Sign In"
    const val PROFILE_SIGN_UP = "Profile Sign Up"
    const val PROFILE_SIGN_IN_RESET_PASSWORD = "Profile Sign In Reset Password"
    const val PROFILE_FORGOT_PASSWORD = "Profile Forgot Password"
    const val PROFILE_SIGN_OUT = "Profile Sign Out"
    const val DOWNLOAD_SCREEN_CRASH = "Download Screen Crash"

    /**
     * Shorter single-word screen labels, kept separate from the descriptive flow labels above.
     */
    const val WATCHLIST = "Watchlist"
    const val EPG = "EPG"
    const val DETAIL = "Detail"
    const val SETTINGS = "Settings"
    const val OFFLINE_DOWNLOADS = "Offline Downloads"
    const val SEARCH = "Search"
    const val WELCOME = "Welcome"
    const val PLAYER = "Player"
    const val HOME = "Home"
    const val FNDC = "FNDC"

    /**
     * Builds a label for a main tab at run time, so it cannot be a const; for example main(HOME)
     * yields "Main - Home".
     */
    fun main(tab: String) = "Main - $tab"

    /**
     * Nested objects namespace labels for specific operations, referenced as
     * SiteLocation.FindScreenSiteLocation.LISTEN_FOR_FIND_PANELS.
     */
    object FindScreenSiteLocation {
        const val LISTEN_FOR_FIND_PANELS = "listening for find panels"
    }

    object FinSectionSiteLocation {
        const val GET_FIND_SCREEN_PANEL = "getFindScreenPanel"
        const val GET_ITEM_FOR_CUSTOM_VIEW = "getItemListForCustomView"
    }
}
