/*
 * Builds Intents that open MainActivity on a named panel and carry a deep-link object as an extra.
 * The key for the panel extra is read from string resources through the injected StringProvider.
 */
package com.privoza.delta.navigation

import android.content.Context
import android.content.Intent

import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.viewmodel.NavHeader
import com.privoza.delta.main.MainActivity
import com.privoza.delta.utilities.deeplink.ChannelDeepLink
import com.privoza.delta.utilities.deeplink.LiveDeepLink

import javax.inject.Inject

class DeepLinkNavigator @Inject constructor(private val stringProvider: StringProvider) {

    /**
     * Despite the nullable return type, this always returns an Intent.
     */
    fun getChannelDeepLink(context: Context, contentUrl: String): Intent? {
        val navHeader = NavHeader(contentUrl, "", contentUrl)
        return Intent(context, MainActivity::class.java).apply {
            putExtra(stringProvider.getString(R.string.ARG_PANEL), "channel")
            putExtra("CHANNEL_DEEP_LINK", ChannelDeepLink(navHeader))
        }
    }

    fun getLiveTabDeepLink(context: Context, callSign: String?): Intent {
        // A null callSign leaves liveDeepLink null, so the Intent then carries only the panel
        // extra.
        var liveDeepLink: LiveDeepLink? = null
        callSign?.also {
            liveDeepLink = LiveDeepLink(it)
        }
        return Intent(context, MainActivity::class.java).apply {
            putExtra(stringProvider.getString(R.string.ARG_PANEL), "live")
            liveDeepLink?.let {
                putExtra("ARG_LIVE_DEEP_LINK", it)
            }
        }
    }
}
