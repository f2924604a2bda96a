package navigation

import android.content.Context
import android.content.Intent
import app.collection.NavHeader
import app.deeplink.DeepLinkExtra
import app.resources15.StringResources
import com.privoza.delta.common.StringProvider
import com.privoza.delta.main.MainScreen
import ui.LiveDeepLink

/**
 * Builds ready-to-launch [Intent]s that open [MainScreen] on the channel or live panel.
 */
class IntentFactory(private val stringProvider: StringProvider) {

    /**
     * Builds the [MainScreen] `Intent` that opens the channel experience at [contentUrl].
     */
    fun channelIntent(
        context: Context,
        contentUrl: String
    ): Intent {
        // The extra key is looked up from string resources, while the value "channel" is a fixed
        // literal naming the panel.
        val panel = stringProvider.getString(StringResources.ARG_PANEL)
        // The content URL fills both the first and third fields of the header, and the middle
        // field is left empty.
        val deepLink = DeepLinkExtra(NavHeader(contentUrl, "", contentUrl))
        return Intent(context, MainScreen::class.java).apply {
            putExtra(panel, "channel")
            putExtra("CHANNEL_DEEP_LINK", deepLink)
        }
    }

    /**
     * Builds the [MainScreen] `Intent` that opens the live TV screen. When [deeplinkCallSign]
     * is null the live screen is opened without a deep link payload.
     */
    fun liveIntent(
        context: Context,
        deeplinkCallSign: String?
    ): Intent {
        // A null call sign gives no payload, so the intent then carries no live deep-link extra at
        // all rather than a null one.
        val liveDeepLink = deeplinkCallSign?.let { LiveDeepLink(it) }
        val panel = stringProvider.getString(StringResources.ARG_PANEL)
        return Intent(context, MainScreen::class.java).apply {
            putExtra(panel, "live")
            if (liveDeepLink != null) {
                putExtra("ARG_LIVE_DEEP_LINK", liveDeepLink)
            }
        }
    }
}
