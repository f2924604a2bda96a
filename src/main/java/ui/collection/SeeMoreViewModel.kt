/*
 * Backs a see-more collection entry, turning its CTA URL into a main-screen navigation target and
 * panel id; it has no playback or tracking name and is available only when built enabled.
 */
package ui.collection

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.collection.CollectionCtaNavigationInfoDelegate
import app.collection.CollectionItemModel
import com.privoza.delta.utilities.deeplink.CtaInfo.NavigationCtaInfo as NavigationTarget
import app.playback.Playback2
import com.privoza.delta.main.MainActivity as MainScreen
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.SeeMoreCollectionItem

class SeeMoreViewModel(
    override val item: SeeMoreCollectionItem,
    override val imageWidth: Int,
    private val collectionCtaNavigationInfoDelegate: CollectionCtaNavigationInfoDelegate,
    private val enabled: Boolean
) : CollectionItemModel(item, imageWidth) {

    // maps the panel key of the CTA URL to the main screen panel to open
    fun resolveTarget(): NavigationTarget {
        val panelKey = item.ctaUrl?.let { Uri.parse(it).extractPanelKey() }
        // Any key starting with watchlist, such as watchlist-movies, goes to the watchlist panel
        // before the exact matches below are tried.
        if (panelKey != null && panelKey.startsWith("watchlist")) {
            return NavigationTarget(MainScreen::class.java, "watchlist")
        }
        when (panelKey) {
            "home-listen" -> return NavigationTarget(MainScreen::class.java, "home-listen")
            "watch-live", "live", "live-news" -> return NavigationTarget(MainScreen::class.java, "live")
            "home-personalities" -> return NavigationTarget(MainScreen::class.java, "home-personalities")
        }
        // Local clips with no CTA URL open live; every other unmatched case, including an empty
        // key, falls back to find.
        if (item.collectionItemsType == CollectionItemsType.LOCAL_CLIPS && item.ctaUrl.isNullOrBlank()) {
            return NavigationTarget(MainScreen::class.java, "live")
        }
        return NavigationTarget(MainScreen::class.java, "find")
    }

    override val playbackType: Playback2
        get() = Playback2.NullPlayback
    override val trackingName: Nothing?
        get() = null

    override val isAvailable: Boolean get() = enabled

    // the panel id is the path of the CTA URL without slashes
    val ctaPanelId: String?
        get() = item.ctaUrl?.let { Uri.parse(it).extractPanelKey() }

    /**
     * Equal content also requires the other model to be a SeeMoreViewModel with the same video
     * title.
     */
    override fun hasSameContent(other: ViewModel): Boolean {
        return super.hasSameContent(other)
            && other is SeeMoreViewModel
            && other.videoTitle == videoTitle
    }

    private fun Uri?.extractPanelKey(): String = this?.path?.replace("/", "") ?: ""
}
