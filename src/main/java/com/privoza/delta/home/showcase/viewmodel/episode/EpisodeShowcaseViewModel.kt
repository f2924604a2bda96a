/*
 * Wraps one episode item for display, turning its nullable fields into values ready to bind: empty
 * strings for missing ids, logos, URLs and names, and View.GONE when there is no playability
 * state. Playback type comes from the injected provider rather than from the item, and the
 * deep-link label comes from the string provider.
 */
package com.privoza.delta.home.showcase.viewmodel.episode

import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewModel
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class EpisodeShowcaseViewModel(
    override val item: EpisodeCollectionItem,
    private val stringProvider: StringProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider
) : BaseShowcaseViewModel(item, stringProvider) {

    override val contentId: String get() = item.refId ?: ""

    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        // Only another episode showcase can match, and then only if the wrapped items are equal.
        return if (other !is EpisodeShowcaseViewModel) false
        else other.item == this.item
    }

    fun getNetworkLogoUrl(): String = item.networkLogoUrl ?: ""

    fun getPlaybackTypeWithData(): PlaybackTypeWithData =
        playbackTypeWithDataProvider.getPlaybackTypeWithData()

    fun lockedIconVisibility(): Int =
        item.playabilityState?.lockedIconVisibility() ?: View.GONE

    fun limitedAccessMessageVisibility(): Int =
        item.playabilityState?.limitedAccessMessageVisibility() ?: View.GONE

    /**
     * A missing URL parses to an empty Uri rather than null.
     */
    fun getPlayerScreenUrl(): Uri = Uri.parse(item.playerScreenUrl ?: "")

    fun getMetadata(): String {
        val metadataBuilder = StringBuilder()
        // Null or zero numbers are skipped; for example season 2, episode 5, name "Pilot" gives
        // "S2 E5 Pilot", while with no name the result keeps a trailing space, "S2 E5 ".
        if ((item.seasonNumber ?: 0) > 0) {
            metadataBuilder.append("S${item.seasonNumber} ")
        }
        if ((item.episodeNumber ?: 0) > 0) {
            metadataBuilder.append("E${item.episodeNumber} ")
        }
        metadataBuilder.append(item.episodeName.orEmpty())
        return metadataBuilder.toString()
    }

    fun getDeepLinkText(): String = stringProvider.getString(
        R.string.global_seriesDeepLinkButton
    )
}
