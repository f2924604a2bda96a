/*
 * Adapts a ClipCollectionItem for a video tile. The display template picks the images and alt
 * text, with featured templates preferring poster art. The collection type decides the subtitle.
 * Subtitle and title also build the fallback tracking name, which the view holder uses as the
 * thumbnail's content description. Playback is described as on-demand watch data taken from the
 * item.
 */
package app.home.views

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.playback.Playback2
import app.ui.holder.VideoItemViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate

/**
 * Basic ViewModel for a Clip video.
 */
class ClipTileViewModel constructor(
    override val item: ClipCollectionItem,
    private val position: Int,
    private val stringProvider: StringProvider,
    private val dateFormatter: DateFormatter,
    private val displayTemplate: DisplayTemplate,
    private val isPromo: Boolean
) : VideoItemViewModel(item, position, stringProvider) {

  override val imageWidth: Int get() = position

  override fun getStringProvider(): StringProvider = stringProvider

  override val videoTitle: String get() {
    return item.title ?: ""
  }

  fun getSeriesName(): String = item.seriesName ?: ""

  /**
   * Featured templates take poster alt text and ignore the default list. Other templates use the
   * series-list, video-list or still alt text, in that order.
   */
  override val trackingName: String get() {
    val defaultAltText = item.itemAltTexts?.let { it.seriesList ?: it.videoList ?: it.still }
    val altText: String? = when(displayTemplate) {
      DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
        item.itemAltTexts?.markPoster ?: item.itemAltTexts?.keyArtTabletPortrait
      }
      else -> defaultAltText
    }
    // With no alt text, the name is the title plus the subtitle, for example "Clip One Series X".
    return altText ?: videoTitle + " " + getSubtitleText()
  }

  override val playbackType: Playback2 get() = Playback2.OnDemandPlayback.OnDemandWatch(
      item.playerScreenUrl,
      item.audioOnly,
      item.network,
      id = item.id,
      siteSection = item.videoItem.freewheelSiteSection)

  fun getLogoUri() = buildImageUri(item.itemImages?.logoCenter)

  fun getMainImageUri(): Uri? {
    // Featured templates prefer the poster, then portrait key art. Other templates prefer the main
    // image, then the video-list image.
    val imagePath: String? = when(displayTemplate) {
      DisplayTemplate.FEATURED, DisplayTemplate.FEATURED_POSTER -> {
        item.itemImages?.let { it.markPoster ?: it.keyArtTabletPortrait }
      }
      else -> {
        item.itemImages?.let { it.mainImage ?: it.videoList }
      }
    }

    return buildImageUri(imagePath)
  }

  /**
   * The duration in seconds passes through Double into Long before it is formatted.
   */
  fun getDurationText() = TimeFormatter.secondsToTimeString(item.durationInSeconds.toDouble().toLong())

  fun getNetworkLogoUrl2() = item.networkLogoUrl

  fun getSubtitleText(): String {
    var subtitle = ""

    // A missing collection type is looked up as an empty string. Only LOCAL_CLIPS gets a headline
    // and date subtitle. Every other type shows the series name, or an empty string when there is
    // none.
    when(CollectionItemsType.getCollectionType(item.collectionType ?: "")) {
      CollectionItemsType.LOCAL_CLIPS -> {
        var date: String? = null

        // The local in-market template drops the headline, so its subtitle shows only the date.
        val subheadline = when(displayTemplate) {
          DisplayTemplate.LOCAL_IN_MARKET -> null
          else -> item.headline ?: ""
        }

        item.originalAirDate?.apply {
          date = dateFormatter.formatTimeSinceDate(this)
        }

        val sb = StringBuilder()
        if (subheadline?.isNotBlank() == true) {
          sb.append(subheadline)
        }

        // The bullet separator is added only when both parts have text, for example "Storm update
        // • 2h ago".
        if (sb.isNotBlank() && date?.isNotBlank() == true) {
          sb.append(" \u2022 ")
        }

        sb.append(date ?: "")

        subtitle = sb.toString()
      }
      else -> {
        item.seriesName?.let {
          subtitle = it
        }
      }
    }

    return subtitle
  }

  /**
   * Two tiles count as the same content only if the base check passes and both the title and the
   * series name match.
   */
  override fun hasSameContent(other: ViewModel): Boolean =
    super.hasSameContent(other) &&
        other is ClipTileViewModel &&
        other.videoTitle == videoTitle &&
        other.getSeriesName() == getSeriesName()
  override val isAvailable get() = isPromo
}
