/*
 * Tells callers whether a fragment or activity was launched for navigation through a
 * NavController.
 */
package com.privoza.delta.navigation

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

class NavUtil {

    companion object {

        /**
         * True only when the arguments hold the DESTINATION_NAVIGATION key, whatever its value,
         * and a controller exists; null arguments give false.
         */
        @JvmStatic
        fun isFragmentUsingNavController(fragment: Fragment, navController: NavController?): Boolean = fragment.arguments?.containsKey("DESTINATION_NAVIGATION") == true && navController != null

        @JvmStatic
        fun isActivityUsingNavController(activity: Activity, navController: NavController?): Boolean = activity.intent?.extras?.containsKey("DESTINATION_NAVIGATION") == true && navController != null
    }
}
