/*
 * Builds the browse rendering for a stream as a Single. The feature flag is checked first. When
 * the flag is on, the template adapter is asked for the stream's template type, and its first
 * enabled playlist decides between Enabled and Disabled. When the flag is off, the result is
 * Disabled at once.
 */
package com.privoza.delta.watch.ui.app.mpf.browse

import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItem
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseItemAdapter
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseTemplateType
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplate
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplateAdapter
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.watch.ui.app.mpf.WatchConfiguration
import com.valroto.android.video.player.args.StreamMedia
import io.reactivex.Single

class MpfBrowseRenderingFactory(
    private val browseWhileWatchingTemplateAdapter: BrowseWhileWatchingTemplateAdapter,
    private val browseItemAdapter: BrowseItemAdapter
) {
    fun create(streamMedia: StreamMedia?, upNext: UpNextPanel, watchConfiguration: WatchConfiguration): Single<MpfBrowseRendering>  =
        if (StaticFeatureFlagReader.reader.isFeatureEnabled(FeatureFlagKey.BROWSE_WHILE_WATCHING))
            browseWhileWatchingTemplateAdapter.adapt(BrowseTemplateType.fromStreamMedia(streamMedia)).map {
                (
                    it.enabledPlaylists.firstOrNull()?.title?.takeUnless { title -> title.isBlank() }?.let { title ->
                        MpfBrowseRendering.Enabled(browseWhileWatchingTemplateAdapter.userFacingTitle, null, title, watchConfiguration.isFoxLocalChannelContent, createItems(upNext, it), upNext)
                    }
                    ) ?: MpfBrowseRendering.Disabled
            }
        else Single.just(MpfBrowseRendering.Disabled)

    /**
     * Gives an empty list only when members is null; otherwise the whole panel goes to the item
     * adapter with the template's thumbnail-logo setting, even if members is empty.
     */
    private fun createItems(upNext: UpNextPanel, template: BrowseWhileWatchingTemplate): List<BrowseItem> =
        upNext.members?.let { browseItemAdapter.adapt(upNext, template.enableLogosOnThumbnails) } ?: listOf()
}
