package navigation

import android.content.Context

/**
 * Returns this [Context]'s [FragmentHost] when it is a [NavigatorOwner], or null otherwise.
 */
fun Context.navigatorOf(): FragmentHost? = (this as? NavigatorOwner)?.fragmentHost()
