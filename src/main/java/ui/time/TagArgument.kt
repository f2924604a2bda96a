/*
 * Configures a navigation argument as a string; the graph applies it to the tag route segment.
 */
package ui.time

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object TagArgument : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }
}
