package com.privoza.delta.navigation.extension

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigates to a destination via [resId].
 *
 * The matching [NavAction] to a destination will be retrieved from the current [NavDestination]'s
 * actions. If there is no matching action for the current destination, the current graph
 * will continue to be searched if the current destination is a [NavGraph].
 *
 * @param resId [NavAction] `id` to be retrieved to navigate to another destination.
 * @param args Arguments to pass to the destination.
 * @param navOptions Special options for this navigation operation.
 * @param navigatorExtras Extras to pass to the
 *   [Navigator]
 */
fun NavController.navigateSafely(
    resId: Int,
    args: Bundle?,
    navOptions: NavOptions?,
    navigatorExtras: Navigator.Extras?
) {
    // Returns without navigating or throwing when the current destination has no action for resId,
    // so a repeated tap or a call made after navigation already moved on does nothing.
    if (!this.isSafeToNavigate(resId)) {
        return
    }

    // Reached only when the current destination defines an action with this id, so plain
    // destination ids are always rejected here.
    this.navigate(resId, args, navOptions, navigatorExtras)
}

/**
 * Navigates to a destination via [resId].
 *
 * The matching [NavAction] to a destination will be retrieved from the current [NavDestination]'s
 * actions. If there is no matching action for the current destination, the current graph
 * will continue to be searched if the current destination is a [NavGraph].
 *
 * @param resId [NavAction] `id` to be retrieved to navigate to another destination.
 * @param args Arguments to pass to the destination.
 * @param navOptions Special options for this navigation operation.
 */
fun NavController.navigateSafely(
    resId: Int,
    args: Bundle?,
    navOptions: NavOptions?
) {
    if (!this.isSafeToNavigate(resId)) {
        return
    }
    // Same guard as the overload with extras; the call is skipped silently when the action is
    // missing.
    this.navigate(resId, args, navOptions)
}

/**
 * Navigates to a destination via [resId].
 *
 * The matching [NavAction] to a destination will be retrieved from the current [NavDestination]'s
 * actions. If there is no matching action for the current destination, the current graph
 * will continue to be searched if the current destination is a [NavGraph].
 *
 * @param resId [NavAction] `id` to be retrieved to navigate to another destination.
 * @param args Arguments to pass to the destination.
 */
fun NavController.navigateSafely(
    resId: Int,
    args: Bundle?
) {
    if (!this.isSafeToNavigate(resId)) {
        return
    }

    this.navigate(resId, args)
}

/**
 * Navigates to a destination via [resId].
 *
 * The matching [NavAction] to a destination will be retrieved from the current [NavDestination]'s
 * actions. If there is no matching action for the current destination, the current graph
 * will continue to be searched if the current destination is a [NavGraph].
 *
 * @param resId [NavAction] `id` to be retrieved to navigate to another destination.
 */
fun NavController.navigateSafely(
    resId: Int
) {
    if (!this.isSafeToNavigate(resId)) {
        return
    }

    this.navigate(resId)
}

/**
 * Check if it is safe to navigate with the [Int] parameter
 * @return [Boolean] value that represents if is safe to navigate
 */
fun NavController.isSafeToNavigate(resId: Int): Boolean {
    // Only the current destination's own action lookup is consulted; a null current destination,
    // such as before a graph is set, counts as not safe.
    return currentDestination?.getAction(resId) != null
}
