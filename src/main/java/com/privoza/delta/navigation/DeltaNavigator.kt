/*
 * Declares fragment navigation: pushing a tagged fragment built by fragMaker, checking the current
 * tag, and handling back presses.
 */
package com.privoza.delta.navigation

import androidx.fragment.app.Fragment

interface DeltaNavigator {
    fun pushFragment(
        tag: String,
        enterAnim: Int = 0,
        exitAnim: Int = 0,
        popEnterAnim: Int = 0,
        popExitAnim: Int = 0,
        clearBackStack: Boolean = false,
        fragMaker: () -> Fragment
    )

    fun isCurrentFragment(tag: String): Boolean

    fun onBackPressed()
}
