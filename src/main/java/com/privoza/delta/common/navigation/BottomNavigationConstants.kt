package com.privoza.delta.common.navigation

/**
 * Constants for the items of the bottom navigation
 */
object BottomNavigationConstants {
    /**
     * Each value is a stable string key for one bottom navigation item, so changing one breaks any
     * lookup stored under the old value.
     */
    const val HOME = "home"
    const val SEARCH = "findscreen"
    const val DOWNLOAD = "download"
    const val MY_ACCOUNT = "myaccount"
    const val LIVE_TV = "live_tv"
}
