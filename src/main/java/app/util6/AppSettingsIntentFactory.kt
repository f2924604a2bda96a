package app.util6

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class AppSettingsIntentFactory {

    /**
     * Opens the system's details screen of this app, where the user changes its permissions and
     * notifications.
     */
    fun createIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
