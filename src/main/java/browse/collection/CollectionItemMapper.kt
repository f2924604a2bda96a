/*
 * Converts the members of an up-next panel into browse cards by choosing a type-specific mapper
 * for each item. mapUpNext walks the members in order. mapItem classifies each item and passes it,
 * with a playability state and the network-icon flag, to the matching mapper. Items of an
 * unmatched type are dropped. The five sub-mappers are built once per instance and share the
 * string provider and bookmark repository passed in.
 */
package browse.collection

import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel

class CollectionItemMapper(
    dateFormatter: DateFormatter,
    private val stringProvider: StringProvider,
    private val playabilityStateSelector: PlayabilityStateSelector,
    private val videoBookmarkManager: ContentRepository,
) {
    private val episodeMapper = EpisodeItemMapper(stringProvider, videoBookmarkManager)
    private val movieMapper = MovieItemMapper(stringProvider, videoBookmarkManager)
    private val specialMapper = SpecialItemMapper(stringProvider, videoBookmarkManager)
    private val clipMapper = ClipItemMapper(dateFormatter)
    private val liveMapper = LiveItemMapper(stringProvider)

    private fun mapItem(item: PlayerScreenVideoItem, showNetworkIcon: Boolean): BrowseElement? {
        // The playability state comes from the item's entitlement and player URL. The Live branch
        // below ignores this value and computes its own from the live-specific fields.
        val playabilityState = playabilityStateSelector.selectCollectionItemPlayabilityState(item.isUserAuthEntitled, item.playerScreenUrl)

        // Any type not matched here returns null, which mapUpNext then skips.
        return when (CollectionItemType.getCollectionItemType(item)) {
            is CollectionItemType.Episode -> episodeMapper.toEpisodeItem(item, playabilityState, showNetworkIcon)
            is CollectionItemType.Movie -> movieMapper.toMovieItem(item, playabilityState, showNetworkIcon)
            is CollectionItemType.Special -> specialMapper.toSpecialItem(item, playabilityState, showNetworkIcon)
            is CollectionItemType.Clip -> clipMapper.toClipItem(item, playabilityState, showNetworkIcon)
            is CollectionItemType.Live -> liveMapper.toLiveItem(
                item,
                playabilityStateSelector.selectCollectionItemPlayabilityState(item.isUserAuthEntitledLive, item.livePlayerScreenUrl),
                showNetworkIcon,
            )
            else -> null
        }
    }

    fun mapUpNext(upNextPanel: UpNextPanel?, showNetworkIcon: Boolean): List<BrowseElement> {
        // A null panel or a null member list yields an empty list, not null, and output order
        // follows member order.
        return buildList {
            upNextPanel?.members?.forEach { item ->
                mapItem(item, showNetworkIcon)
                    ?.let(::add)
            }
        }
    }
}
