/*
 * Navigates a NavController to the destination whose id matches a menu item. It builds NavOptions
 * for single-top launch, state restoration, animations and back-stack popping. Both shorter entry
 * points delegate with allowSameItem set to true. The result is true only if, after navigating,
 * the current destination or one of its parent graphs has the item's id; a rejected navigation
 * returns false.
 */
package navigation2

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions

object NavigationItemHandler {

    @JvmStatic
    fun navigateToItem(item: MenuItem, navController: NavController): Boolean {
        return navigateToItemWithOptions(item, navController, null, true)
    }

    @JvmStatic
    fun navigateToItemWithArgs(item: MenuItem, navController: NavController, args: Bundle?): Boolean {
        return navigateToItemWithOptions(item, navController, args, true)
    }

    @JvmStatic
    fun navigateToItemWithOptions(
        item: MenuItem,
        navController: NavController,
        args: Bundle?,
        allowSameItem: Boolean
    ): Boolean {
        val builder = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(allowSameItem)
        // Both `!!` operators throw NullPointerException when there is no current destination or
        // it has no parent graph.
        val currentDestination = navController.currentDestination!!
        val graph = currentDestination.parent!!
        // The lookup searches only the current destination's parent graph. A null result makes
        // isFeatures false.
        val destination = graph.findNode(item.itemId)
        // The animation set depends on whether the target destination is an
        // ActivityNavigator.Destination.
        val isFeatures = destination is ActivityNavigator.Destination

        // Activity destinations get view-animation (anim) resources, and all other destinations
        // get animator resources.
        if (isFeatures) {
            builder.setEnterAnim(androidx.navigation.ui.R.anim.nav_default_enter_anim)
            builder.setExitAnim(androidx.navigation.ui.R.anim.nav_default_exit_anim)
            builder.setPopEnterAnim(androidx.navigation.ui.R.anim.nav_default_pop_enter_anim)
            builder.setPopExitAnim(androidx.navigation.ui.R.anim.nav_default_pop_exit_anim)
        } else {
            builder.setEnterAnim(androidx.navigation.ui.R.animator.nav_default_enter_anim)
            builder.setExitAnim(androidx.navigation.ui.R.animator.nav_default_exit_anim)
            builder.setPopEnterAnim(androidx.navigation.ui.R.animator.nav_default_pop_enter_anim)
            builder.setPopExitAnim(androidx.navigation.ui.R.animator.nav_default_pop_exit_anim)
        }
        // Items whose order lacks the CATEGORY_SECONDARY bit pop back to the start destination,
        // keeping it (inclusive false) and saving the popped state. For example, order 0 pops,
        // while an order containing Menu.CATEGORY_SECONDARY leaves the back stack as it is.
        if (item.order and Menu.CATEGORY_SECONDARY == 0) {
            val startDestinationId = navController.graph.findStartDestination().id
            builder.setPopUpTo(startDestinationId, false, true)
        }
        val options = builder.build()

        try {
            // navigate throws IllegalArgumentException for an id it cannot resolve, and the catch
            // below turns that into false.
            navController.navigate(item.itemId, args, options)
            val selectedDestination = navController.currentDestination
            // Success means the new current entry, or one of the entries of its hierarchy,
            // has the menu item's id.
            return selectedDestination != null && hasDestinationWithId(
                selectedDestination,
                item.itemId
            )
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    private fun hasDestinationWithId(entry: NavDestination, id: Int): Boolean {
        // hierarchy walks from the entry up through its parent graphs, so a matching id on an
        // enclosing graph also counts as success.
        for (destination in entry.hierarchy) {
            if (destination.id == id) {
                return true
            }
        }
        return false
    }

}
