/*
 * Collects fixed location labels as string constants. They cover screens such as home, player and
 * search, plus steps in sign-in, sign-up, authentication, payment and onboarding flows. Values are
 * human-readable text, several containing spaces, so anything compared against them must match
 * case and spacing exactly.
 */
package com.privoza.delta.common.newrelic

object SiteLocation {

    const val EPG = "EPG"
    const val FNDC = "FNDC"
    const val HOME = "Home"
    const val PLAYER = "Player"
    const val SEARCH = "Search"
    const val DETAIL = "Detail"
    const val WATCHLIST = "Watchlist"
    const val SETTINGS = "Settings"
    const val WELCOME = "Welcome"
    const val SPLASH = "Splash"
    const val PROFILE_FORGOT_PASSWORD = "Profile Forgot Password"
    const val PROFILE_SIGN_IN_RESET_PASSWORD = "Profile Sign In Reset Password"
    const val PROFILE_SIGN_OUT = "Profile Sign Out"
    const val VIDEO_PLAYER_LOADED = "Video Player Loaded"
    const val OFFLINE_DOWNLOADS = "Offline Downloads"
    const val ONBOARDING_FAVORITES = "Onboarding Favorites"
    const val PAYMENT_STARTED = "Payment Started"
    const val AUTHENTICATION_WEB_VIEW = "Authentication Web View"
    const val AUTHENTICATION_SELECT_PROVIDER = "Authentication Select Provider"
    const val AUTHENTICATION_SIGN_OUT = "Authentication Sign Out"
    const val AUTHENTICATION_COMPLETED = "Authentication Completed"
    const val PROFILE_SCREEN = "Profile Screen"
    const val PROFILE_SIGN_UP = "Profile Sign Up"
    const val PROFILE_SIGN_IN = "Profile Sign In"
    const val FACEBOOK_SIGN_UP = "Facebook Sign Up"
    const val FACEBOOK_SIGN_IN = "Facebook Sign In"

    /**
     * Builds a tab label with a fixed prefix, e.g. main("Movies") returns "Main - Movies".
     */
    fun main(tab: String) = "Main - $tab"
}
