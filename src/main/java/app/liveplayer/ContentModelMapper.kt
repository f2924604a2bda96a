/*
 * Turns a StreamMedia and the network configuration into the parcelable LivePlayerContentModel
 * that the live player content screen shows. It picks one logo URL from the configuration and
 * copies or derives each text field from the media.
 */
package app.liveplayer

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.videoplayer.mpf.getMetadata as buildDescription
import com.privoza.delta.videoplayer.mpf.getDisplaySubtext as displayTitle
import com.privoza.delta.videoplayer.mpf.getActorsList as joinActorNames
import com.valroto.android.video.player.args.StreamMedia

object ContentModelMapper {
    @JvmStatic
    fun fromStreamMedia(streamMedia: StreamMedia, config: DcgConfig): LivePlayerContentModel {
        val imageType = config.getNetworkLogo(streamMedia.callSign)
        val favoriteUrl = config.getNetworkImage(imageType)
        val affiliateUrl = config.getAffiliateImage(streamMedia.callSign)

        // A blank network image URL (empty or whitespace only) falls back to the affiliate image.
        // The affiliate value itself is not checked.
        val networkLogoUrl = if (favoriteUrl.isNotBlank()) favoriteUrl else affiliateUrl

        // Arguments are positional and must follow the constructor order: displayTitle fills
        // displaySubText, joinActorNames fills actorsList and buildDescription fills metadata.
        return LivePlayerContentModel(
            NetworkManagerImpl.EPOCH_DATE,
            networkLogoUrl,
            streamMedia.sportTag,
            streamMedia.name,
            streamMedia.secondaryTitle,
            streamMedia.displayTitle(),
            streamMedia.joinActorNames(),
            streamMedia.buildDescription(),
            streamMedia.description,
            streamMedia.seriesName,
            streamMedia.videoType,
            streamMedia.id
        )
    }
}
