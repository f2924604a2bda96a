/*
 * Static entry points that pass the caller's Context to ServiceLocator for profile-manager lookup
 * and teardown.
 */
package app.network3

import android.content.Context
import app.profile.SingleProfileManager

object InstanceHelper {

    @JvmStatic
    fun getSingleManager(context: Context): SingleProfileManager =
        ServiceLocator.getSingleInstance(context)

    @JvmStatic
    fun getManager(context: Context): ProfileManager =
        ServiceLocator.getInstance(context)

    @JvmStatic
    fun close(context: Context) {
        ServiceLocator.clearInstance(context)
    }
}
