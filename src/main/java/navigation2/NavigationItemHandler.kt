package navigation2

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import w3.a0_2
import w3.b_2
import w3.m_2
import w3.r_2
import w3.t_2

object NavigationItemHandler {

    @JvmStatic
    fun navigateToItem(item: MenuItem, navController: m_2): Boolean {
        // Both shortcuts allow navigating to the item already selected.
        return navigateToItemWithOptions(item, navController, null, true)
    }

    @JvmStatic
    fun navigateToItemWithArgs(item: MenuItem, navController: m_2, args: Bundle?): Boolean {
        return navigateToItemWithOptions(item, navController, args, true)
    }

    @JvmStatic
    fun navigateToItemWithOptions(
        item: MenuItem,
        navController: m_2,
        args: Bundle?,
        allowSameItem: Boolean
    ): Boolean {
        val builder = a0_2.a_2()
            .d(true)
            .k(allowSameItem)
        // Throws if the controller has no current destination or that destination has no parent
        // graph.
        val currentDestination = navController.B()!!
        val graph = currentDestination.v()!!
        val destination = graph.M(item.itemId)
        // The animation set depends on whether the target destination is a b_2.b_3.
        val isFeatures = destination is b_2.b_3

        if (isFeatures) {
            builder.b(ym.a_2.nav_default_enter_anim)
            builder.c(ym.a_2.nav_default_exit_anim)
            builder.e(ym.a_2.nav_default_pop_enter_anim)
            builder.f(ym.a_2.nav_default_pop_exit_anim)
        } else {
            builder.b(ym.b_2.nav_default_enter_anim)
            builder.c(ym.b_2.nav_default_exit_anim)
            builder.e(ym.b_2.nav_default_pop_enter_anim)
            builder.f(ym.b_2.nav_default_pop_exit_anim)
        }
        // Only menu items outside the secondary category pop back to the graph's start destination
        // before navigating.
        if (item.order and Menu.CATEGORY_SECONDARY == 0) {
            val startDestinationId = t_2.p.a(navController.D()).s()
            builder.g(startDestinationId, false, true)
        }
        val options = builder.a()

        // Navigation that throws IllegalArgumentException is reported as false rather than
        // propagated.
        try {
            navController.O(item.itemId, args, options)
            val selectedDestination = navController.B()
            // Success means the new current entry, or one of the entries r_2.j.c returns for it,
            // has the menu item's id.
            return selectedDestination != null && hasDestinationWithId(
                selectedDestination,
                item.itemId
            )
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    private fun hasDestinationWithId(entry: r_2, id: Int): Boolean {
        for (destination in r_2.j.c(entry)) {
            if (destination.s() == id) {
                return true
            }
        }
        return false
    }

}
