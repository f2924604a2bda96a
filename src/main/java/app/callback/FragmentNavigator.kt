/*
 * Lets a Fragment drive navigation through its NavController, routing each request through the
 * bottom navigation menu item whose id matches the destination.
 */
package app.callback

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.resources15.ViewIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.privoza.delta.main.MainActivity
import navigation2.NavigationItemHandler

class FragmentNavigator(private val fragment: Fragment) : NavControllerProvider {

    /**
     * Resolved on every access, so the Fragment must already be attached to a navigation host when
     * this is read.
     */
    override val playerState get() = fragment.findNavController()

    override fun navigate(
        @IdRes destinationId: Int,
        isBottomNavItem: Boolean,
        navigationExtras: Bundle?
    ) {
        val mainActivity = fragment.activity
        // When the hosting activity is not a MainActivity, including when the Fragment is detached
        // and activity is null, the request is dropped without any navigation.
        if (mainActivity is MainActivity) {
            NavigationItemHandler.navigateToItemWithOptions(
                mainActivity.findViewById<BottomNavigationView>(ViewIds.bottom_navigation_view).menu.findItem(destinationId),
                playerState,
                navigationExtras,
                isBottomNavItem
            )
        }
    }
}
