/*
 * Starts the app's main screen through ContextLauncher, either directly or, when a source string
 * is given, by firing a view intent for that string as a URI.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger2
import app.startup8.ContextLauncher
import com.privoza.delta.main.MainActivity

class HomeScreenLauncher : ContextLauncher {

    override fun launch(context: Context) {
        context.startActivity(MainActivity.getStartIntent(context, false))
    }

    override fun launchWithFlag(context: Context, withOffline: Boolean) {
        context.startActivity(MainActivity.getStartIntent(context, withOffline))
    }

    /**
     * A null source falls back to launchWithFlag; otherwise the view intent replaces the current
     * task, and withOffline is not used.
     */
    override fun launchWithSource(context: Context, withOffline: Boolean, source: String?) {
        source?.let {
            Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(it)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
                Logger2.log("HomeScreenLauncherImpl ::performDeepLink with $this")
            }
        } ?: launchWithFlag(context, withOffline)
    }


}
