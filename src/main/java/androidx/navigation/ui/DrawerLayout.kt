package androidx.navigation.ui

import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController

/**
 * Handles the Up button by delegating to [NavigationUI.navigateUp] with this [DrawerLayout].
 *
 * @param navController The NavController used to navigate up.
 */
@Deprecated(
    "Use navController.navigateUp(drawerLayout)",
    ReplaceWith("navController.navigateUp(this)")
)
/**
 * The receiver may be null, so this extension can be called on an optional drawer; null is passed
 * through to NavigationUI unchanged.
 */
fun DrawerLayout?.navigateUp(navController: NavController): Boolean {
    return NavigationUI.navigateUp(navController, this)
}
