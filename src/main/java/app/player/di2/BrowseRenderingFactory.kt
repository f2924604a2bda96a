/*
 * Decides, per stream, whether to show browse-while-watching and assembles the rendering from the
 * up-next panel. create returns Disabled at once when the feature flag is off. Otherwise the
 * adapter supplies a template for the stream's template type, and that template is mapped into a
 * rendering. The first enabled playlist's title decides between Disabled and Enabled and becomes
 * the collection title, while buildItems maps the panel's members into display items.
 */
package app.player.di2

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import app.mpf.di.NavigationParams
import browse.collection.BrowseTemplateType
import browse.collection.BrowseWhileWatchingTemplate
import browse.collection.BrowseWhileWatchingTemplateAdapter
import browse.collection.CollectionItemMapper
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.valroto.android.video.player.args.StreamMedia
import io.reactivex.Single

class BrowseRenderingFactory(
    private val browseWhileWatchingTemplateAdapter: BrowseWhileWatchingTemplateAdapter,
    private val browseItemAdapter: CollectionItemMapper,
) {
    fun create(
        streamMedia: StreamMedia?,
        upNext: UpNextPanel,
        watchConfiguration: NavigationParams,
    ): Single<BrowseRendering> {
        // The flag is read on every call, so its current value decides each rendering.
        return if (!StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING)) {
            Single.just(BrowseRendering.Disabled)
        } else {
            val templateType = BrowseTemplateType.getTemplateTypeFromStreamMedia(streamMedia)
            browseWhileWatchingTemplateAdapter.adapt(templateType).map {
                val playlistTitle = it.enabledPlaylists.firstOrNull()?.title
                // No enabled playlists, a null title, or a title of only spaces all fall back to
                // Disabled.
                if (playlistTitle.isNullOrBlank()) {
                    BrowseRendering.Disabled
                } else {
                    BrowseRendering.Enabled(
                        title = browseWhileWatchingTemplateAdapter.getCurrentDisplayName(),
                        collectionId = null,
                        collectionTitle = playlistTitle,
                        showFoxLocalChannelInfo = watchConfiguration.isMuted,
                        items = buildItems(upNext, it),
                        upNext = upNext
                    )
                }
            }
        }
    }

    private fun buildItems(
        upNext: UpNextPanel,
        browseWhileWatchingTemplate: BrowseWhileWatchingTemplate
    ): List<VideoItem> {
        // Checks the raw members field before mapping; because a null mapper result also becomes
        // an empty list, Enabled never holds a null items list.
        return if (upNext.members == null) {
            emptyList()
        } else {
            browseItemAdapter.mapUpNext(
                upNextPanel = upNext,
                enableLogosOnThumbnails = browseWhileWatchingTemplate.enableLogosOnThumbnails
            ) ?: emptyList()
        }
    }
}
