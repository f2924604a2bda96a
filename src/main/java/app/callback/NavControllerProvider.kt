/*
 * Hides navigation behind an interface; the companion factory wraps a given fragment in a
 * FragmentNavigator.
 */
package app.callback

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

interface NavControllerProvider {

    val playerState: NavController

    fun navigate(actionId: Int, isHomeCollection: Boolean, args: Bundle?)

    companion object NavControllerProviderFactory {
        fun create(fragment: Fragment): NavControllerProvider {
            return FragmentNavigator(fragment)
        }
    }
}
