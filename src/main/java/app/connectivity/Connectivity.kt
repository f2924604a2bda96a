/*
 * Context extensions report whether ConnectivityChecker finds a network; offline is simply the
 * negation of online.
 */
package app.connectivity

import android.content.Context
import app.util6.ConnectivityChecker

fun Context.isOnline(): Boolean {
    return ConnectivityChecker.hasNetwork(this)
}

fun Context.isOffline(): Boolean {
    return isOnline().not()
}
