/*
 * Builds the intent that sends a show name to the share broadcast receiver, as the
 * ShareIntentCreator implementation, using a Context to resolve the target class and the extra
 * key.
 */
package app.di8

import android.content.Context
import android.content.Intent
import app.resources3.StringResources
import com.privoza.delta.detailscreenredesign.ShareBroadcastReceiver
import share.ShareIntentCreator

class ShareIntentProvider(private val context: Context) : ShareIntentCreator {
    override fun createShareIntent(showName: String): Intent {
        val shareIntent = Intent(context, ShareBroadcastReceiver::class.java).apply {
            action = "FOX_SHARE_CONTENT_BROADCAST"
            // The extra key comes from a string resource, so the receiver must read the same
            // resource key to get the show name.
            putExtra(context.getString(StringResources.detail_share_show_name_extra), showName)
        }

        return shareIntent
    }
}
