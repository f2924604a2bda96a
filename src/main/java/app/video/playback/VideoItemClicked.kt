/*
 * Immutable record of a clicked video item with its playback data, plus optional source screen,
 * source name, extra content details and detail reference.
 */
package app.video.playback

import app.playback.Playback2
import com.privoza.delta.network.model.shared.item.VideoItem

public data class VideoItemClicked(public val videoItem: VideoItem, public val playbackTypeWithData: Playback2, public val sourceScreen: String?, public val sourceName: String?, public val extraContentLang: String?, public val extraContentAspectRatio: String?, public val detailItemRefId: String?)
