package ui.navigation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference
import navigation.ActivityNavigator
import navigation.NavController
import navigation.NavDestination
import navigation.NavDestination.Companion.hierarchy
import navigation.NavGraph
import navigation.NavOptions

/**
 * Keeps a [NavigationBarView] in sync with a [NavController].
 */
object NavigationUiHelper {

    /**
     * True when destinationId is this destination or any graph above it in the hierarchy, so a
     * menu item pointing at a nested graph still matches its child screens.
     */
    @JvmStatic
    fun NavDestination.containsDestination(destinationId: Int): Boolean {
        hierarchy.forEach { destination ->
            if (destination.id == destinationId) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun navigateToMenuItem(item: MenuItem, navController: NavController): Boolean {
        val optionsBuilder = NavOptions.Builder()
        val builder =
            optionsBuilder.d(true).k(true)
        // Throws when there is no current destination or when the current destination has no
        // parent graph.
        val destination = navController.currentDestination!!
        val graph: NavGraph = destination.parent!!
        if (graph.findNode(item.itemId) is ActivityNavigator.Destination) {
            // Activity destinations use their own set of default animation resources
            builder.b(R.animator.nav_default_enter_anim)
                .c(R.animator.nav_default_exit_anim)
                .e(R.animator.nav_default_pop_enter_anim)
                .f(R.animator.nav_default_pop_exit_anim)
        } else {
            builder.b(R.anim.nav_default_enter_anim)
                .c(R.anim.nav_default_exit_anim)
                .e(R.anim.nav_default_pop_enter_anim)
                .f(R.anim.nav_default_pop_exit_anim)
        }
        // Only items outside the secondary category pop back to the graph's start destination.
        // Secondary items navigate without popping.
        if ((item.order and Menu.CATEGORY_SECONDARY) == 0) {
            // Pop everything up to the top level Destination off of the back stack,
            // leaving this Destination on top (and maintaining any state)
            builder.setPopUpTo(
                NavGraph.findStartDestination(navController.graph)
                    .id, false, true
            )
        }
        val options = builder.build()
        // When navigate throws IllegalArgumentException, false is returned and the bar leaves the
        // item unselected.
        try {
            // If we've successfully navigated or are already at the
            // given destination, the MenuItem should be selected
            navController.navigate(item.itemId, null, options)
            val newDestination = navController.currentDestination
            return newDestination != null && newDestination.containsDestination(
                item.itemId
            )
        } catch (e: IllegalArgumentException) {
            return false
        }

    }

    /**
     * Sets up a [NavigationBarView] for use with a [NavController]. This will call
     * [navigateToMenuItem]
     * when a menu item is selected. The selected item in the [NavigationBarView]
     * will automatically be updated when the destination changes.
     *
     * @param navigationBarView The [NavigationBarView] that should be kept in sync
     * with changes to the [NavController].
     * @param navController The [NavController] that supplies the primary
     * menu items.
     */
    @JvmStatic
    fun setupWithNavController(navigationBarView: NavigationBarView, navController: NavController) {
        navigationBarView.setOnItemSelectedListener {
            navigateToMenuItem(it, navController)
        }
        // The view is held weakly so the controller's listener does not keep it alive. Once the
        // view has been collected, the next destination change takes the early exit below.
        val weakReference: WeakReference<NavigationBarView?> = WeakReference(navigationBarView)
        navController.p(
            object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?
                ) {
                    val view = weakReference.get()
                    if (view == null) {
                        navController.j0(this)
                        return
                    }
                    val menu = view.getMenu()
                    val size = menu.size()
                    // Every item whose id is in the new destination's hierarchy is checked. No
                    // item is explicitly unchecked here.
                    for (index in 0 until size) {
                        val item = menu.getItem(index)
                        if (destination.containsDestination(item.itemId)) {
                            item.isChecked = true
                        }
                    }
                }
            })
    }

}
