/*
 * Returns the NavController back stack entry for the given graph id on each call; the lookup
 * throws when the controller or entry is missing.
 */
package com.privoza.delta.detailscreenredesign

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(private val fragment: Fragment, private val navGraphId: Int) : () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
