package app.ext

import android.net.Uri
import android.os.Bundle
import w3.a0_2
import w3.g0_2
import w3.m_2
import w3.q_2
import w3.r_2

internal fun m_2.navigateToRoute(
    route: String,
    args: Bundle,
    navOptions: a0_2? = null,
    navigatorExtras: g0_2.a_2? = null
) {
    val deeplinkRequest = q_2.a_2.d
        .a(Uri.parse(r_2.j.a(route)))
        .a()

    // A matching deep link resolves the route to its destination id, so the bundle can be passed
    // as arguments.
    val navDeepLinkMatch = D()
        .y(deeplinkRequest)

    if (navDeepLinkMatch != null) {
        val destination = navDeepLinkMatch.b().s()

        P(
            destination,
            args,
            navOptions,
            navigatorExtras
        )
    } else {
        // Without a match, navigation falls back to the plain route and args is not passed.
        Q(route, navOptions, navigatorExtras)
    }
}
