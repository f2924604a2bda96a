/*
 * Holds one episode item and gives the showcase tile access to it and to the playback type from
 * settings, for building playback arguments.
 */
package home.episode

import androidx.lifecycle.ViewModel
import app.callback.SettingsProvider
import collection.items.CollectionItemViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import app.playback.Playback2

class EpisodeShowcaseViewModel(
    override val item: EpisodeCollectionItem,
    private val stringProvider: StringProvider,
    private val playbackTypeWithDataProvider: SettingsProvider,
    private val autoPlayEnabled: Boolean
) : CollectionItemViewModel(item = item, stringProvider = stringProvider) {

    fun getEpisodeItem(): EpisodeCollectionItem {
        return item
    }

    fun getPlaybackType(): Playback2 {
        return playbackTypeWithDataProvider.getSettings()
    }

    /**
     * Unlike the tile's field-by-field check, this uses equality of the whole item, so a change in
     * any compared field means different content.
     */
    override fun hasSameContent(other: ViewModel) =
        (other as? EpisodeShowcaseViewModel)?.let {
            it.item == item
        } ?: false

    /**
     * Keyed on refId, with an empty string when it is null.
     */
    override fun getContentId() = item.refId ?: ""
}
