/*
 * Presents one SeriesCollectionItem in a home row by implementing many small provider interfaces,
 * each forwarding to a helper object created once in the constructor. Some helpers are built from
 * the item (artwork, badge, progress, buttons, card model). Others come from createDefault, so
 * subtitle, live state, category, playability and publish/availability dates do not depend on the
 * item. isSameContent and getContentId let a collection compare view models, and the analytics
 * bundle is taken from the shared SeriesShowcaseViewModel.
 */
package app.home.series

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.home.tiles.TileStateBuilder
import com.privoza.delta.common.StringProvider
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem
import app.collection.ContentComparable
import app.sylanor.ActionButton
import app.sylanor.AirableContentProvider
import app.sylanor.ArtworkProvider
import app.sylanor.BadgeContentProvider
import app.sylanor.CardModelProvider
import app.sylanor.CategoryProvider
import app.sylanor.CollectionItemPresenter
import app.sylanor.DescriptionProvider
import app.sylanor.Hero
import app.sylanor.HomeRedesignSwitchProvider
import app.sylanor.ItemProvider
import app.sylanor.LiveStatus
import app.sylanor.PrimaryButtonModel
import app.sylanor.PrimaryButtonProvider
import app.sylanor.ProgressProvider
import app.sylanor.ResumableProvider
import app.sylanor.ResumableStateDelegate
import app.sylanor.SecondaryButtonModel
import app.sylanor.SecondaryButtonProvider
import app.sylanor.SeriesItemDescription
import app.sylanor.SeriesItemWrapper
import app.sylanor.SubtitleProvider
import app.sylanor.TileStateProvider
import badge.BadgeProvider
import java.util.Date
import layout.ContentMetadata
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import app.callback.AnalyticsBundleSource
import app.callback.ContentMetadataDelegate
import app.callback.NullableLong
import app.callback.PlayabilityStateProvider
import app.callback.Transformer
import app.home.promo.CollectionDescriptionProvider
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import app.showcase.model.TimeLeftVodData

class SeriesItemViewModel(private val item: SeriesCollectionItem,
                          private val itemIndex: Int,
                          private val rowIndex: Int,
                          private val stringProvider: StringProvider,
                          private val seriesShowcaseViewModel: SeriesShowcaseViewModel,
                          private val resumeProgressDelegate: NullableLong,
                          private val analyticBundleProvider: Transformer,
                          homeRedesignABTestManager: HomeRedesignABTestManager,
                          private val enabled: Boolean):
        ViewModel(),
        ArtworkProvider,
        ItemProvider,
        ProgressProvider,
        DescriptionProvider,
        SubtitleProvider,
        BadgeContentProvider,
        ResumableProvider,
        AnalyticsBundleSource,
        LiveStatus,
        CategoryProvider,
        NullableLong,
        PlayabilityStateProvider,
        PrimaryButtonProvider,
        CardModelProvider,
        AirableContentProvider,
        SecondaryButtonProvider,
        ContentComparable {

	/**
	 * Artwork is keyed by itemIndex, while the card model below uses rowIndex.
	 */
	private val artworkModel = CollectionItemArtwork(item, itemIndex)
    private val attributeProvider = CollectionItemPresenter(item)
    private val progressModel = SeriesWatchProgress(item)
    private val contentFormatter = SeriesItemWrapper(item)
    /**
     * Both descriptions are passed as lambdas together with the A/B test manager. Which one
     * getDescription returns is left to HomeRedesignSwitchProvider, and this class never builds
     * either directly.
     */
    private val cardProvider = HomeRedesignSwitchProvider(homeRedesignABTestManager, { SeriesItemDescription(item) }) {
        CollectionDescriptionProvider.create(item)
    }
    /**
     * These createDefault providers ignore the item, so every series item returns the same
     * subtitle, live flag, category, playability and dates that the defaults give.
     */
    private val subtitleProvider = SubtitleProvider.createDefault()
    private val cardModelProvider = TileStateBuilder(item, rowIndex)
    /**
     * Shares resumeProgressDelegate with getNullableLong, so isResumable and the raw value read
     * the same source.
     */
    private val resumableState = ResumableStateDelegate(resumeProgressDelegate)
    private val contentMetadata = ContentMetadataDelegate(item)
    private val liveStatus = LiveStatus.createDefault()
    private val categoryProvider = CategoryProvider.createDefault()
    private val playabilityProvider = PlayabilityStateProvider.createDefault()
    /**
     * The primary button gets its own fresh ResumableStateDelegate, LiveStatus and
     * ContentMetadataDelegate rather than the fields above. It reads the same
     * resumeProgressDelegate and item, but through separate delegate instances.
     */
    private val primaryButton = PrimaryButtonModel(stringProvider, ResumableStateDelegate(resumeProgressDelegate),
            LiveStatus.createDefault(), ContentMetadataDelegate(item))
    /**
     * Built from the item, the analytics Transformer and the string provider. getSecondaryButton
     * only forwards to it.
     */
    private val secondaryButton = SecondaryButtonModel.create(item, analyticBundleProvider, stringProvider)
    private val airableContent = AirableContentProvider.createDefault()

    override fun getItem() = item

    override fun getBadge(): BadgeProvider {
        return attributeProvider.getBadge()
    }

    /**
     * Comes from SeriesWatchProgress built from the item, not from resumeProgressDelegate.
     */
    override fun getPercentWatched(): Int? {
        return progressModel.getPercentWatched()
    }

	/**
	 * Fixed at construction. A change in enabled state needs a new view model.
	 */
	override fun isEnabled() = enabled

	/**
	 * Only another SeriesItemViewModel can match. It matches when every listed item field is equal
	 * by ==. refId is not compared, so two items with different ids but identical fields count as
	 * the same content. A single difference, such as percentWatched 40 versus 55, gives false.
	 */
	override fun isSameContent(item2: ViewModel): Boolean {
		if (item2 is SeriesItemViewModel) {
			return item2.item.refType == this.item.refType &&
                    item2.item.seriesType == this.item.seriesType &&
                    item2.item.videoType == this.item.videoType &&
                    item2.item.itemImages == this.item.itemImages &&
                    item2.item.seriesName == this.item.seriesName &&
                    item2.item.seriesType == this.item.seriesType &&
                    item2.item.description == this.item.description &&
                    item2.item.percentWatched == this.item.percentWatched &&
                    item2.item.isUserAuthEntitled == this.item.isUserAuthEntitled &&
                    item2.item.detailScreenUrl == this.item.detailScreenUrl &&
                    item2.item.network == this.item.network &&
                    item2.item.thumbnailUrl == this.item.thumbnailUrl &&
                    item2.item.seasonCount == this.item.seasonCount &&
                    item2.item.episodeCount == this.item.episodeCount &&
                    item2.item.displaySeasonEpisodeMetaData == this.item.displaySeasonEpisodeMetaData &&
                    item2.item.title == this.item.title
		}
		// Any other ViewModel type, even one wrapping the same item, is never the same content.
		return false
	}

	/**
	 * Uses refId as the content id. A null refId becomes an empty string, so such items share
	 * the same id.
	 */
	override fun getContentId(): String {
		return this.item.refId.orEmpty()
	}

	override fun isLive(): Boolean {
		return this.liveStatus.isLive()
	}

	/*
	 * ArtworkProvider interface.
	 *
	 */

	override fun getArtwork(): Hero {
		return artworkModel.getArtwork()
	}

	/*
	 * DescriptionProvider interface.
	 *
	 */

    override fun getDescription(isVisible: Boolean): String {
        return cardProvider.getDescription(isVisible)
    }

    override fun getCardModel(isVisible: Boolean): TileStateProvider {
        return cardModelProvider.getCardModel(isVisible)
    }

	/*
	 * ProgressProvider interface.
	 *
	 */

	public override fun getWatchProgress(): TimeLeftVodData {
		return progressModel.getWatchProgress()
	}

	/*
	 * AirableContentProvider interface.
	 *
	 */

	public override fun getPublishDate(): Date? {
		return this.airableContent.getPublishDate()
	}

	public override fun getAvailabilityDate(): Date? {
		return airableContent.getAvailabilityDate()
	}

	public override fun getAnalyticsBundle(): Bundle {
		// The bundle comes from the showcase view model this item belongs to, so items sharing
		// that showcase return whatever it produces. Nothing item-specific is added here.
		return seriesShowcaseViewModel.getAnalyticsBundle()
	}

	public override fun getNullableLong(): Long? {
		// Returns the delegate's value unchanged, including null when it has none.
		return this.resumeProgressDelegate.getNullableLong()
	}

    override fun getSubtitle(): String {
        return subtitleProvider.getSubtitle()
    }

    override fun getAlternativeHeadline(): String {
        // Read straight from the item's show item, unlike getSubtitle, which uses the default
        // provider.
        return item.getShowItem().alternativeHeadline
    }

	override fun isResumable(): Boolean {
		return resumableState.isResumable()
	}

	override fun getCategory(): String {
		return categoryProvider.getCategory()
	}

	override fun getPlayabilityState(): PlayabilityState {
		return playabilityProvider.getPlayabilityState()
	}

	override fun getContentMetadata(): ContentMetadata {
		return contentMetadata.getContentMetadata()
	}

	override fun getSecondaryButton(): ActionButton {
		return secondaryButton.getSecondaryButton()
	}

	override fun getPrimaryButton(): ActionButton {
		// Resolved on each call by the PrimaryButtonModel built at construction.
		return primaryButton.getPrimaryButton()
	}
}
