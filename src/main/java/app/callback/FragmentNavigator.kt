package app.callback

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.privoza.delta.main.MainActivityBase
import navigation2.NavigationItemHandler

class FragmentNavigator(private val fragment: Fragment) : NavControllerProvider {

    /**
     * Despite its name, this returns the fragment's NavController.
     */
    override val playerState get() = fragment.findNavController()

    override fun navigate(
        @IdRes destinationId: Int,
        isBottomNavItem: Boolean,
        navigationExtras: Bundle?
    ) {
        val mainActivity = fragment.activity
        // Navigation is silently skipped when the fragment is detached or hosted by another
        // activity type.
        if (mainActivity is MainActivityBase) {
            NavigationItemHandler.navigateToItemWithOptions(
                mainActivity.bottomNavigationHandler.getMenuItem(destinationId),
                playerState,
                navigationExtras,
                isBottomNavItem
            )
        }
    }
}
