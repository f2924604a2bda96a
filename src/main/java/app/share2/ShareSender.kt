/*
 * Opens the system share chooser for a show link and asks for a broadcast naming the target the
 * user picks. accept builds a plain-text ACTION_SEND intent, gets a callback intent from
 * LegacyConnector, wraps it in a broadcast PendingIntent and gives its IntentSender to the
 * chooser.
 */
package app.share2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.di5.Supplier
import app.resources3.StringResources
import app.storage.StringPairConsumer
import com.privoza.delta.common.StringProvider
import legacy.LegacyConnector

class ShareSender(
    private val stringsProvider: Supplier<StringProvider>,
    private val legacyConnector: Supplier<LegacyConnector>,
    private val context: Context
) : StringPairConsumer {

    private fun buildShareIntent(url: String, showName: String): Intent {
        val string = stringsProvider.get()
            .getString(StringResources.share_action_text)
            .replace("{showName}", showName) + " " + url
        val subject = stringsProvider.get()
            .getString(StringResources.share_action_subject)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, string)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.type = "text/plain"
        return intent
    }

    override fun accept(url: String, showName: String) {
        // Nothing is shared when the show name is empty.
        if (showName.isEmpty()) {
            return
        }
        val shareIntent = buildShareIntent(url, showName)
        // The broadcast uses request code 0 with FLAG_UPDATE_CURRENT, so a later share updates the
        // extras of a matching earlier PendingIntent instead of creating another one.
        val selectedComponent = legacyConnector.get().createShareCallbackIntent(showName)
        // Broadcast sent back once the user picks a share target
        val broadcast = PendingIntent.getBroadcast(
            context,
            0,
            selectedComponent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val chooser = Intent.createChooser(
            shareIntent,
            stringsProvider.get().getString(StringResources.detail_share_to),
            broadcast.intentSender
        )
        // Starting an activity from a Context that is not an Activity requires this flag.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(chooser)
    }
}
