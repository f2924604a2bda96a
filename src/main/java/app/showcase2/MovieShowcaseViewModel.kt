/*
 * Holds the showcase movie item and assembles the playback bundle that item view models request
 * from it.
 */
package app.showcase2

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import app.callback.SettingsProvider
import app.callback.Transformer
import app.playback.Playback2
import collection.items.CollectionItemViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem

class MovieShowcaseViewModel(
    override val item: MovieCollectionItem,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: Transformer,
    private val playbackTypeWithDataProvider: SettingsProvider,
    private val autoPlay: Boolean
) : CollectionItemViewModel(item, stringProvider) {

    /**
     * page_video_uid falls back to showCode when uId is null. The transformer receives the bundle
     * after it is built, its return value is discarded, and the same bundle is returned.
     */
    fun getPlaybackBundle() = bundleOf(
        "EXTRA_PLAYBACK_TYPE_WITH_DATA" to getPlaybackTypeWithData(),
        "page_video_uid" to (item.uId ?: item.showCode),
        "collection_type" to CollectionItemsType.SHOWCASE.type
    ).also { analyticBundleProvider.transform(it) }

    fun getPlaybackTypeWithData(): Playback2 = playbackTypeWithDataProvider.getSettings()

    /**
     * Equality rests on the item's equals. The safe cast turns any other ViewModel type into null,
     * which gives false.
     */
    override fun hasSameContent(other: ViewModel) =
            (other as? MovieShowcaseViewModel)?.item == item

    /**
     * Uses refId and returns an empty string when it is null.
     */
    override fun getContentId(): String = item.refId.orEmpty()
}
