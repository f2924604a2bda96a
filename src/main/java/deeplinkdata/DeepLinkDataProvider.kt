package deeplinkdata

import android.net.Uri
import com.privoza.delta.analytics.data.DeepLinkData

/**
 * Holds the campaign data of the last deep link the app was opened with, so attribution reported
 * later does not overwrite the campaign values that link set.
 */
class DeepLinkDataProvider {

    private var deepLinkData: DeepLinkData? = null

    val hasDeepLinkData: Boolean
        get() = deepLinkData != null

    /**
     * Keeps the link's campaign data; a later link replaces it.
     */
    fun process(link: String) {
        deepLinkData = DeepLinkData(Uri.parse(link))
    }
}
