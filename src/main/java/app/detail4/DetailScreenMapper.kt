/*
 * Builds the UI content wrapper for a detail screen, splitting on the screen's reference type into
 * a category path and a show path. Both paths adapt the screen into a details model, choose images
 * with a still-image fallback, build detail tabs ending in an about section, and map a video for
 * the play button. Both then narrow the event's preview flag to screens that have a preview URL.
 * The show path reads almost everything from the model's branding item, which must be present.
 */
package app.detail4

import app.dalbebex.DalbeBexMapper
import app.dalbebex.DalbeBexParams
import app.di5.Supplier
import app.domain.DomainVideoItem
import app.factory2.DeviceLimitViewModel
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.provider.wrapped.DetailTabItems
import app.provider.wrapped.DetailTabMapper
import app.provider.wrapped.DetailTabParams
import app.provider.wrapped.PanelCollectionMapper
import app.resources13.AuthManager
import app.showcase.ShowcaseVideoFinder
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.R
import com.privoza.delta.modeladaptation.detailscreen.model.DetailScreenType
import com.privoza.delta.modeladaptation.detailscreen.showcase.ShowcaseProvider
import com.privoza.delta.modeladaptation.detailscreen.showcase.adapter.ShowcaseModelAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailsModelAdapter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.adapter.ItemAltTexts
import com.privoza.delta.network.adapter.ItemImages
import com.privoza.delta.network.adapter.getItemAltTexts
import com.privoza.delta.network.adapter.getItemImages
import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import logo.ChannelLogoFactory
import personality.ui.ContentWrapper
import playbutton.ButtonSource
import playbutton.PlayButtonSource
import trayevent.DalbeBexEvent

/**
 * Holds no state between calls apart from the logo factory; the event mapper is fetched from its
 * supplier on every map call.
 */
class DetailScreenMapper(
    private val domainVideoItemMapper: DeviceLimitViewModel,
    private val videoBookmarkManager: ContentRepository,
    private val authManager: AuthManager,
    private val playabilityStateSelector: PlayabilityStateSelector,
    private val featureFlagReader: FeatureFlagReader,
    private val dalbeBexMapper: Supplier<DalbeBexMapper>,
    private val detailTabMapper: DetailTabMapper,
    private val stringProvider: StringProvider,
) {
    /**
     * Shared by both paths to build the channel logo from the centre logo image, its alt text and
     * a header text.
     */
    private val headerMapper = ChannelLogoFactory()

    fun map(incoming: CategoryDetailsScreen): ContentWrapper {
        // The comparison ignores case, so "Category" and "CATEGORY" both take the category path;
        // any other value takes the show path.
        return if (incoming.refType.equals("Category", true)) {
            mapCategoryScreen(incoming)
        } else {
            mapDetailScreen(incoming)
        }
    }

    private fun mapCategoryScreen(screen: CategoryDetailsScreen): ContentWrapper {
        // Not read again here; it is passed through unchanged as the wrapper's videoItem.
        val livePlayerUrl = screen.getVideoItems(1)

        // A new adapter is created on each call.
        val adapter = DetailsModelAdapter(ResourceStrings)
        val model = adapter.adapt(screen)

        // Built per call only so that the showcase video for the play button can be found; the
        // auth manager's initialised state is passed in.
        val showcaseModel = ShowcaseProvider(
            ShowcaseModelAdapter(
                ShowcaseProvider.ShowcaseBuilderInfo(),
                videoBookmarkManager,
                playabilityStateSelector,
                featureFlagReader
            )
        ).createShowcaseModel(DetailScreenType.PersonalityScreen(screen), authManager.isInitialized)
        val livePlayerVideo = adapter.adaptFirstVideoItem(screen)
        // Missing images or alt texts become default objects, so the field reads below run without
        // null checks on the container.
        val itemImages = model.itemImages ?: ItemImages()
        val itemAltTexts = model.itemAltTexts ?: ItemAltTexts()
        // Fall back to the still image when no series square is set
        val seriesSquare = itemImages.seriesSquare.let { if (it.isNullOrEmpty()) itemImages.still.orEmpty() else it }
        val seriesSquareAlt = itemAltTexts.seriesSquare.let { if (it.isNullOrEmpty()) itemAltTexts.still.orEmpty() else it }
        val vendorImage = itemImages.logoCenter.orEmpty()
        val vendorAlt = itemAltTexts.logoCenter.orEmpty()
        // Panel items come first and the about section is always added last, with an empty
        // description when none is set.
        val list = PanelCollectionMapper.mapItems(screen) + listOf(ShowDetailsUtils.createAboutSection(screen.description.orEmpty()))
        val headline = model.headline.orEmpty()
        val previewVideoUrl = ShowDetailsUtils.getPreviewVideoUrl(screen.panels)
        val showcaseVideoItem = ShowcaseVideoFinder.getShowcaseVideoItem(screen.panels, showcaseModel)
        // The watch section uses the adapter's first video item, while the play button uses the
        // showcase video, so the two can point at different videos.
        val playableState = ShowDetailsUtils.createPlayableState(livePlayerVideo, domainVideoItemMapper::mapFrom)
        // The event is chosen from the category type, with an empty string when it is missing.
        val dalbeBexEvent = dalbeBexMapper.get().mapForCategory(screen.categoryType.orEmpty())
        val playerPlayable = domainVideoItemMapper.mapFrom(showcaseVideoItem)
        val channelLogo = headerMapper.channelLogo(vendorImage, vendorAlt, headline)
        val name = screen.name.orEmpty()
        val id = screen.id.orEmpty()
        val refType = screen.refType.orEmpty()
        val actionModifier = dalbeBexEvent.apply(previewVideoUrl)
        // The play button is shown only when the showcase video maps to something other than
        // DomainVideoItem.empty.
        val playButtonSource = when (playerPlayable == DomainVideoItem.empty) {
            true -> ButtonSource.Hidden
            false -> ButtonSource.Play(
                PlayButtonSource(stringProvider.getString(R.string.detail_screen_play_button_play), playerPlayable)
            )
        }

        // Arguments are positional here, and the empty strings leave those text fields blank for
        // categories; isMyList is always false.
        return ContentWrapper(
            seriesSquare,
            seriesSquareAlt,
            "",
            name,
            "",
            "",
            id,
            refType,
            "",
            isMyList = false,
            previewVideoUrl = previewVideoUrl,
            dalbeBexEvent = actionModifier,
            playButtonSource = playButtonSource,
            detailsTabList = list,
            videoItem = livePlayerUrl,
            detailsModel = model,
            watchSection = playableState,
            channelLogo = channelLogo,
        )
    }

    /**
     * Requires a DetailScreen with a branding item, because the cast and the branding check below
     * throw otherwise.
     */
    private fun mapDetailScreen(screen: CategoryDetailsScreen): ContentWrapper {
        val livePlayerUrl = screen.getVideoItems(1)

        val adapter = DetailsModelAdapter(ResourceStrings)
        val model = adapter.adapt(screen as DetailScreen)
        // Every later field depends on the branding item, so its absence stops the mapping with an
        // exception.
        val brandingItem = model.brandingItem ?: throw Exception("Branding Item show available")
        val getItemImages = brandingItem.getItemImages()
        val getItemAltTexts = brandingItem.getItemAltTexts()
        // Fall back to the still image when no series square is set
        val seriesSquare = getItemImages.seriesSquare.let { if (it.isNullOrEmpty()) getItemImages.still.orEmpty() else it }
        val seriesSquareAlt = getItemAltTexts.seriesSquare.let { if (it.isNullOrEmpty()) getItemAltTexts.still.orEmpty() else it }
        val vendorImage = getItemImages.logoCenter.orEmpty()
        val vendorAlt = getItemAltTexts.logoCenter.orEmpty()
        // The remaining panels feed both the tab mapper and the season count or duration text.
        val images = ShowDetailsUtils.getRemainingPanels(model)
        val orderSeasons = brandingItem.orderSeasons.orEmpty()
        val playVideo = ShowDetailsUtils.getPlayVideo(screen.panels, brandingItem)
        // The about section, built from the show description, is added after the mapped tabs
        // before they are wrapped as tab items.
        val detailTabItems = DetailTabItems.map(
            detailTabMapper.mapTabs(
                DetailTabParams(
                    images,
                    orderSeasons,
                    playVideo.seasonNumber
                )
            ) + ShowDetailsUtils.createAboutSection(ShowDetailsUtils.getShowDescription(brandingItem))
        )
        val seasonCountDuration = ShowDetailsUtils.getSeasonCountOrDuration(brandingItem, images)
        val showDetails = ShowDetailsUtils.getGenresText(brandingItem)
        val previewVideoUrl = ShowDetailsUtils.getPreviewVideoUrl(screen.panels)
        // The first video item is passed as a lambda, so the adapter is called only if the watch
        // button state asks for it.
        val playableState = ShowDetailsUtils.getWatchButtonState(
            brandingItem,
            { adapter.adaptFirstVideoItem(screen as DetailScreen) },
            domainVideoItemMapper::mapFrom
        )
        // The event is chosen from the branding item's series, movie and special flags.
        val dalbeBexEvent = dalbeBexMapper.get().mapForShow(
            DalbeBexParams(
                isSeries = brandingItem.isSeries,
                isMovie = brandingItem.isMovie,
                isSpecial = brandingItem.isSpecial,
            )
        )
        val mappedDomainVideoItem = domainVideoItemMapper.mapFrom(playVideo)
        val headline = brandingItem.headline
        // An empty headline falls back to the name, so headline "" with name "Ocean" gives
        // "Ocean"; this header text is used only for the logo.
        val headerText = if (headline.isNullOrEmpty()) brandingItem.name.orEmpty() else headline
        val channelLogo = headerMapper.channelLogo(vendorImage, vendorAlt, headerText)
        val actionModeifier = dalbeBexEvent.apply(previewVideoUrl)
        // As in the category path, the play button is hidden when the mapped video equals
        // DomainVideoItem.empty.
        val playButtonSource = when (mappedDomainVideoItem == DomainVideoItem.empty) {
            true -> ButtonSource.Hidden
            false -> ButtonSource.Play(
                PlayButtonSource(stringProvider.getString(R.string.detail_screen_play_button_play), mappedDomainVideoItem)
            )
        }

        // The wrapper's headline takes the branding name rather than headerText, and mediaId takes
        // the series type.
        return ContentWrapper(
            image = seriesSquare,
            alternateText = seriesSquareAlt,
            link = brandingItem.url,
            headline = brandingItem.name,
            episodeNumber = seasonCountDuration,
            showDetails = showDetails,
            id = brandingItem.id,
            refType = brandingItem.refType,
            mediaId = brandingItem.seriesType,
            isMyList = false,
            previewVideoUrl = previewVideoUrl,
            dalbeBexEvent = actionModeifier,
            playButtonSource = playButtonSource,
            detailsTabList = detailTabItems,
            videoItem = livePlayerUrl,
            detailsModel = model,
            watchSection = playableState,
            channelLogo = channelLogo,
        )
    }

    // The preview flag stays on only when there is a preview video to show
    private fun DalbeBexEvent.apply(previewVideoUrl: String): DalbeBexEvent {
        // The flag can only be switched off here, never on: if isPreviewEnabled is true and the
        // URL is "", the result is false, and if the flag is false it stays false.
        return this.copy(
            dalbeBexState = this.dalbeBexState.copy(
                isPreviewEnabled = this.dalbeBexState.isPreviewEnabled && previewVideoUrl.isNotEmpty()
            ),
        )
    }
}
