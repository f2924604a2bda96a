/*
 * Supplies one shared BrowseWhileWatchingTemplateAdapter through Kotlin property delegation. The
 * adapter is created lazily on first read. It is wired to the config repository mapped to
 * BrowseWhileWatchingModel, the common string provider, and fallback playlist names taken from
 * string resources.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.browsewhilewatching.R
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.configuration.models.BrowseWhileWatchingModel
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.mapTo

import kotlin.reflect.KProperty

internal class BrowseWhileWatchingTemplateAdapterDelegate(dcgConfigRepository: DcgConfigRepository) {
    /**
     * The adapter is built once per delegate instance. Later reads return the same adapter, so
     * every reader shares its userFacingTitle.
     */
    val adapter: BrowseWhileWatchingTemplateAdapter by lazy {
        BrowseWhileWatchingTemplateAdapter(
            configRepo = dcgConfigRepository.config.mapTo(BrowseWhileWatchingModel::class.java),
            stringProvider = CommonStringsProvider,
            fallbackDisplayNames = BrowsePlaylistFallbackDisplayNames(
                binge = R.string.browse_playlist_fallback_display_name_binge,
                recommended = R.string.browse_playlist_fallback_display_name_recommended,
                similar = R.string.browse_playlist_fallback_display_name_similar,
                live = R.string.browse_playlist_fallback_display_name_live,
                upcoming = R.string.browse_playlist_fallback_display_name_upcoming,
                unknownFallback = R.string.browse_playlist_fallback_display_name_unknown
            )
        )
    }

    /**
     * This lets the class be used with `by`. Both the owning object and the property metadata are
     * ignored.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): BrowseWhileWatchingTemplateAdapter = adapter
}
