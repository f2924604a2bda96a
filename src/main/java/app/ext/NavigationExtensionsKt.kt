/*
 * Navigates to a route with a Bundle of arguments, first resolving the route to a destination in
 * the graph.
 */
package app.ext

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

internal fun NavController.navigateToRoute(
    route: String,
    args: Bundle,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    val deeplinkRequest = NavDeepLinkRequest.Builder
        .fromUri(Uri.parse(NavDestination.createRoute(route)))
        .build()

    val navDeepLinkMatch = graph
        .matchDeepLink(deeplinkRequest)

    // On a match, navigation goes by destination id so args are passed; otherwise the route string
    // is used and args are not sent.
    if (navDeepLinkMatch != null) {
        val destination = navDeepLinkMatch.destination.id

        navigate(
            destination,
            args,
            navOptions,
            navigatorExtras
        )
    } else {
        navigate(route, navOptions, navigatorExtras)
    }
}
