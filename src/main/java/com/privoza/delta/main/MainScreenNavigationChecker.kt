/*
 * Decides whether the main screen should pop its back stack by matching the current navigation
 * destination against one id and two labels.
 */
package com.privoza.delta.main

import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.privoza.delta.dcgdelta.R

class MainScreenNavigationChecker {

    /**
     * A null current destination makes every check false, so the result is false.
     */
    fun shouldPopBackStack(navController: NavController): Boolean {
        return navController.isCurrentDestination(R.id.detailScreenFragment)
                || navController.isCurrentLabel(ChannelsFragment)
                || navController.isCurrentLabel(SettingsFragment)
    }


    private fun NavController.isCurrentDestination(@IdRes id: Int): Boolean {
        return currentDestination?.id == id
    }


    private fun NavController.isCurrentLabel(label: String): Boolean {
        return currentDestination?.label == label
    }

    companion object {
        const val ChannelsFragment = "ChannelsFragment"
        const val SettingsFragment = "SettingsFragment"
    }
}
