/*
 * Builds the data streams behind a detail screen: paged lists of clips, personality results,
 * season results and panel items, plus a single-screen stream that carries favorite and
 * play-button state. Each paged method creates a Pager with page size 10 whose source fetches and
 * maps panel data. Three of the four paged methods then attach each item's download status from
 * the request's view model, waiting for the engine status once per page snapshot. They pass the
 * result through cached with the request scope and recombine it with the bookmark repository's
 * update stream, so watched percentage, bookmark seconds and badges are refreshed whenever
 * bookmarks change.
 */
package app.detailscreen.fenvaRen

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.badges.BadgeMapper
import app.contentsources.CategoryDetailsSource
import app.contentsources.FenvaRenPanelSource
import app.detail4.DetailScreenMapper
import app.detail4.DetailsPanelMapper
import app.detailscreenapi.DetailScreenApi
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.domain.DomainVideoItem
import app.ext.uncheckedCast
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.di5.Supplier
import app.loadresult.Result
import app.talrofen.ClipsPageSource
import app.talrofen.FenvaRenPageSource
import app.talrofen.FenvaRenSource
import app.talrofen.PersonalityPageSource
import app.fenvaren.DetailDomainFenvaRenPanel
import fenvaren.FenvaRenPanelMapper
import fenvaren.FenvaRenPlainMapper
import app.pagingcache.cached
import app.profile.FavoritesRepository
import app.requests.ClipsRequest
import app.requests.ContentRequest
import app.requests.FetchRequest
import app.requests.FenvaRenRequest
import app.requests.MpfFragment
import com.privoza.delta.common.ContentRepository
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.StringResourceIds
import com.privoza.delta.commonuilib.R
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.network.model.shared.ScreenPanel
import domain.playbutton.ButtonSource
import domain.playbutton.PlayButtonSource
import download.status.mapping.map
import com.privoza.delta.watch.ui.app.offline.DownloadVideoViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import personality.ui.ContentItemWithDownloadStatus
import personality.ui.ContentWrapper
import personality.ui.FenvaRenItem
import personality.ui.PersonalityResultWithDownloadStatus
import personality.ui.SeasonsResultWithDownloadStatus
import personality.ui.VideoSection
import providers.AbstractItemMapper

/**
 * Builds the flows that feed the detail screen and its panels.
 */
class DetailScreenRepository(private val detailsScreenPanelToScreenPanelMapper: Supplier<DetailsPanelMapper>,
                             private val fenvaRenSource: Supplier<FenvaRenPanelSource>,
                             private val domainFenvaRenPanelMapper: Supplier<FenvaRenPlainMapper>,
                             private val detailFenvaRenMapper: Supplier<FenvaRenPanelMapper>,
                             private val detailScreenSource: Supplier<CategoryDetailsSource>,
                             private val detailScreenResultMapper: Supplier<DetailScreenMapper>,
                             private val favoritesInteractor: Supplier<FavoritesRepository>,
                             private val domainAbstractItemMapper: Supplier<AbstractItemMapper>,
                             private val videoBookmarkManager: Supplier<ContentRepository>,
                             private val featureFlagReader: Supplier<FeatureFlagReader>,
                             private val domainBadgeMapper: Supplier<BadgeMapper>,
                             private val stringProvider: Supplier<StringProvider>) : DetailScreenApi {
  override fun observeFenvaRen(request: ClipsRequest): Flow<PagingData<ContentItemWithDownloadStatus>> {
    // The view model arrives untyped on the request and is cast here; it supplies both the current
    // engine status and each item's download status.
    val videoDetailsPageViewModel: DownloadVideoViewModel = uncheckedCast(request.viewModel)

    // The factory builds a new ClipsPageSource each time the Pager asks for one; each page is
    // fetched by URI, mapped by the panel mapper, and has bookmark data merged into its video
    // members before it reaches the list.
    val pagingFlow = Pager(PagingConfig(10),
                               pagingSourceFactory = {
                                 ClipsPageSource(request.url) { uri ->
                                   val panel = fenvaRenSource.get().fetch(uri)
                                   mapPanelItems(
                                     detailFenvaRenMapper.get().map(panel),
                                     videoBookmarkManager.get()
                                   )
                                 }
                               }
    ).flow
    // mapLatest cancels work on an older snapshot when a newer one arrives, so a slow engine
    // status lookup cannot deliver a stale page; the engine status is awaited once per snapshot
    // and reused for every item in it.
    val pagingDataWithStatus = pagingFlow
      .mapLatest { pagingData ->
        val singleEngineStatus = videoDetailsPageViewModel.getCurrentEngineStatus().await()
        pagingData.map { contentItem ->
          ContentItemWithDownloadStatus(
            item = contentItem,
            videoDownloadStatus = map(videoDetailsPageViewModel.getDownloadStatusOf(contentItem.id, singleEngineStatus))
          )
        }
      }
    // combine emits only after both the cached paging stream and the bookmark updates have emitted
    // once, then again on each new value of either; the bookmark value itself is ignored and only
    // triggers a fresh lookup of each item's bookmark data.
    return cached(pagingDataWithStatus, request.scope)
      .combine(videoBookmarkManager.get().observeUpdates().asFlow()) { pagingData, _ ->
        pagingData.map { contentWrapper ->
          val updatedDomainAbstractItem = applyBadges(
            contentWrapper.item.domainAbstractItem,
            videoBookmarkManager.get()
          )
          // Both the badge and the domain item are replaced, so the badge is derived from the
          // refreshed watched percentage and bookmark seconds rather than from the values fetched
          // with the page.
          contentWrapper.copy(item = contentWrapper.item.copy(
            badger = domainBadgeMapper.get().map(updatedDomainAbstractItem),
            domainAbstractItem = updatedDomainAbstractItem
          ))
        }
      }
  }

  override fun observeDetailsScreen(request: MpfFragment): Flow<PagingData<PersonalityResultWithDownloadStatus>> {
    val videoDetailsPageViewModel: DownloadVideoViewModel = uncheckedCast(request.viewModel)
    // The screen panel is read from the request once, outside the factory, so every page source
    // built later maps the same members already held in that panel.
    val screenPanel: ScreenPanel = uncheckedCast(request.screenPanel)

    // The lambda handed to the page source does no fetching of its own: it pairs each panel member
    // with its mapped domain item.
    val pagingFlow = Pager(PagingConfig(10),
                               pagingSourceFactory = {
                                 PersonalityPageSource(
                                   mapProviderResults = {
                                     screenPanel.items.members.map { source ->
                                       source to domainAbstractItemMapper.get().map(source)
                                     }
                                   },
                                 )
                               }
    ).flow
    val pagingDataWithStatus = pagingFlow
      .mapLatest { pagingData ->
        val singleEngineStatus = videoDetailsPageViewModel.getCurrentEngineStatus().await()
        // Download status for a personality result is looked up by the result's id.
        pagingData.map { personalityResult ->
          PersonalityResultWithDownloadStatus(
            personalityResult = personalityResult,
            videoDownloadStatus = map(videoDetailsPageViewModel.getDownloadStatusOf(personalityResult.id, singleEngineStatus))
          )
        }
      }
    // Same bookmark refresh as the clips stream, applied to the personality result's domain item
    // and badge.
    return cached(pagingDataWithStatus, request.scope)
      .combine(videoBookmarkManager.get().observeUpdates().asFlow()) { pagingData, _ ->
        pagingData.map { contentWrapper ->
          val updatedDomainAbstractItem = applyBadges(
            contentWrapper.personalityResult.domainAbstractItem,
            videoBookmarkManager.get()
          )
          contentWrapper.copy(personalityResult = contentWrapper.personalityResult.copy(
            badger = domainBadgeMapper.get().map(updatedDomainAbstractItem),
            domainAbstractItem = updatedDomainAbstractItem
          ))
        }
      }
  }

  /**
   * After the first fetch the screen is re-emitted whenever the favorites list or the bookmark
   * data changes, but nothing is emitted until both of those streams have produced at least one
   * value.
   */
  override fun observeFavorites(request: FetchRequest): Flow<Result<ContentWrapper>> {
    val videoDetailsPageViewModel: DownloadVideoViewModel = uncheckedCast(request.viewModel)
    // The upstream fetches the screen once and emits a single mapped wrapper; an exception from
    // the fetch or mapping reaches the collector as a flow failure, not as a Result.
    return flow {
      val screen = detailScreenSource.get().fetch(request.url)
      emit(detailScreenResultMapper.get().map(screen))
    }
      .mapLatest { contentWrapper ->
        when (val videoSection = contentWrapper.videoSection) {
          // Placeholder sections carry no video id, so they pass through without a download status
          // lookup.
          VideoSection.EmptyState,
          VideoSection.LoadingState -> contentWrapper
          is VideoSection.Video -> {
            val videoId = videoSection.domainVideoItem.id
            val singleEngineStatus = videoDetailsPageViewModel.getCurrentEngineStatus().await()
            // Only the download state inside the video section changes; the rest of the wrapper is
            // copied unchanged.
            contentWrapper.copy(
              videoSection = videoSection.copy(
                downloadState = map(videoDetailsPageViewModel.getDownloadStatusOf(videoId, singleEngineStatus))
              ))
          }
        }
      }
      .combine(favoritesInteractor.get().getFavoritesChanges().asFlow()) { contentWrapper, favorites ->
        val isFavorite = favorites.any { it.favoriteId == contentWrapper.id }
        // isFavorite is true when any entry in the latest favorites list has a favoriteId equal to
        // this screen's id; an empty list gives false.
        contentWrapper.copy(isFavorite = isFavorite)
      }
      .combine(videoBookmarkManager.get().observeUpdates().asFlow()) { contentWrapper, _ ->
        applyContinueWatchingThresholds(contentWrapper)
      }
      .map { Result.Success(it) }
  }

  override fun observeDetailsPanel(request: ContentRequest): Flow<PagingData<FenvaRenItem>> {
    // The factory casts the request panel each time it runs, so a panel of any other type throws
    // ClassCastException; the mapped panel supplies both the first items and the pagination URL
    // used for further pages.
    val pagingFlow = Pager(PagingConfig(10),
                                  pagingSourceFactory = {
                                    val panelSource = request.panel as DetailsScreenPanel
                                    val screenPanel = detailsScreenPanelToScreenPanelMapper.get().mapPanel(panelSource)
                                    FenvaRenPageSource(
                                                          screenPanel,
                                                          screenPanel.items.pagination.url,
                                                          fetchSource = { url ->
                                                            val panel = fenvaRenSource.get().fetch(url)
                                                            domainFenvaRenPanelMapper.get().map(panel)
                                                          }
                                    )
                                  }
    ).flow
    // Unlike the other paged streams, this one attaches no download status, is not passed through
    // cached and does not react to bookmark updates; it only sets each item's headline from its id
    // through the badge mapper.
    return pagingFlow
      .mapLatest { pagingData ->
        pagingData.map { fenvaRenPanel ->
          fenvaRenPanel.copy(
            headline = domainBadgeMapper.get().map(fenvaRenPanel.id)
          )
        }
      }
  }

  override fun observeScreenPanel(request: FenvaRenRequest): Flow<PagingData<SeasonsResultWithDownloadStatus>> {
    val videoDetailsPageViewModel: DownloadVideoViewModel = uncheckedCast(request.viewModel)
    // Season pages are fetched by URL and mapped with the same panel mapper as clips, but without
    // the bookmark merge that clips get at fetch time.
    val pagingFlow = Pager(PagingConfig(10),
                                  pagingSourceFactory = {
                                    FenvaRenSource(request.url,
                                                      fetchSource = { url ->
                                                        val panel = fenvaRenSource.get().fetch(url)
                                                        detailFenvaRenMapper.get().map(panel)
                                                      })
                                  }
    ).flow
    val pagingDataWithStatus = pagingFlow
      .mapLatest { pagingData ->
        val singleEngineStatus = videoDetailsPageViewModel.getCurrentEngineStatus().await()
        // Download status here is looked up by seasonId.
        pagingData.map { seasonsResult ->
          SeasonsResultWithDownloadStatus(
            seasonsResult = seasonsResult,
            videoDownloadStatus = map(videoDetailsPageViewModel.getDownloadStatusOf(seasonsResult.seasonId, singleEngineStatus))
          )
        }
      }
    return cached(pagingDataWithStatus, request.scope)
      .combine(videoBookmarkManager.get().observeUpdates().asFlow()) { pagingData, _ ->
        pagingData.map { seasonsResultWrapper ->
          val updatedDomainAbstractItem = applyBadges(
            seasonsResultWrapper.seasonsResult.domainAbstractItem,
            videoBookmarkManager.get()
          )
          // Refreshed data replaces domainAbstractItem and badger in the season result, leaving
          // its other fields untouched.
          seasonsResultWrapper.copy(seasonsResult = seasonsResultWrapper.seasonsResult.copy(
            badger = domainBadgeMapper.get().map(updatedDomainAbstractItem),
            domainAbstractItem = updatedDomainAbstractItem
          ))
        }
      }
  }

  /**
   * Only video items carry bookmark data, so any other item type is returned unchanged.
   */
  private fun applyBadges(item: DomainAbstractItem,
                          videoBookmarkManager: ContentRepository) =
    when (item) {
      is DomainVideoItem -> applyTextSizes(
        item,
        videoBookmarkManager
      )
      else -> item
    }

  /**
   * Runs on every bookmark update and re-reads both feature flags each time, so a changed flag
   * value takes effect with the next update.
   */
  private fun applyContinueWatchingThresholds(contentWrapper: ContentWrapper): ContentWrapper {
    return when (val playButtonSource = contentWrapper.playButton) {
      // Without a play button there is nothing to adjust.
      ButtonSource.NoPlayButton -> contentWrapper
      is ButtonSource.PlayButtonState -> {
        val endThreshold =
          featureFlagReader.get().getVariable(
                                           FeatureFlagKey.CONTINUE_WATCHING_END_THRESHOLD.let {
                                             // The final argument is the fallback: the end
                                             // threshold falls back to 100 and the start threshold
                                             // to 0.
                                             GetFeatureVariableRequest(it, it.value, Int::class, 100)
                                           }).toInt()
        val startThreshold =
          featureFlagReader.get().getVariable(
                                           FeatureFlagKey.CONTINUE_WATCHING_START_THRESHOLD.let {
                                             GetFeatureVariableRequest(it, it.value, Int::class, 0)
                                           }).toInt()
        // Only domainPlayButton is rebuilt; the rest of the wrapper and of the button state stay
        // as they were.
        contentWrapper.copy(
          playButton = playButtonSource.copy(
            domainPlayButton = buildPlayButton(
              playButtonSource.domainPlayButton,
              startThreshold,
              endThreshold
            )
          )
        )
      }
    }
  }

  private fun buildPlayButton(playButton: PlayButtonSource,
                              startThreshold: Int,
                              endThreshold: Int): PlayButtonSource {
    // The video to be played is refreshed from the bookmark repository first, so the threshold
    // check uses the current watched percentage and the returned button carries the updated video.
    val videoItem = applyTextSizes(
      playButton.videoToBePlayed,
      videoBookmarkManager.get()
    )

    val watchedPercentage = videoItem.watchedPercentage

      // within the continue watching thresholds: offer to resume
        // Both bounds are inclusive. With the fallback values of 0 and 100, every percentage from
        // 0 to 100 falls inside, so the button always offers to resume. With a start of 5 and an
        // end of 95, a video watched to 50 shows resume, while one at 97 or 3 shows plain play.
        return if (startThreshold <= watchedPercentage && watchedPercentage <= endThreshold) {
          // Season and episode text is chosen only when both numbers are nonzero; for season 2,
          // episode 4 the formatted resume string receives 2 and 4, while a zero in either falls
          // back to the generic resume text.
          if (videoItem.seasonNumber != 0 &&
            videoItem.episodeNumber != 0
          ) {
            // The episode number read from the original video equals videoItem's, because
            // applyTextSizes changes only watchedPercentage and bookmarkSeconds.
            playButton
              .copy(
                text = stringProvider.get().getFormattedString(
                                                          StringResourceIds.detail_screen_play_button_resume_episode_season,
                                                          videoItem.seasonNumber,
                                                          playButton
                                                            .videoToBePlayed
                                                            .episodeNumber
                ),
                videoToBePlayed = videoItem,
                showProgressBar = true
              )
          } else {
            playButton.copy(
              text = stringProvider.get().getString(R.string.detail_screen_play_button_resume), videoToBePlayed = videoItem, showProgressBar = true
            )
          }
        } else { // outside the thresholds: plain play without progress bar
          // The refreshed video is still stored here, so bookmark seconds stay current even when
          // no resume is offered.
          playButton.copy(
            text = stringProvider.get().getString(R.string.detail_screen_play_button_play),
            videoToBePlayed = videoItem,
            showProgressBar = false
          )
        }
  }

  /**
   * Both values come from the bookmark record looked up by item.uid; every other field of the item
   * is carried over by copy.
   */
  private fun applyTextSizes(item: DomainVideoItem,
                             videoBookmarkManager: ContentRepository)=
    item.copy(
      watchedPercentage = videoBookmarkManager.lookup(item.uid).watchedPercentage,
      bookmarkSeconds = videoBookmarkManager.lookup(item.uid).bookmarkSeconds
    )

  /**
   * Each member is a pair: the first element is kept as it is, and only the domain item in the
   * second goes through applyBadges, so video members gain current bookmark data when the page is
   * fetched.
   */
  private fun mapPanelItems(panel: DetailDomainFenvaRenPanel, videoBookmarkManager: ContentRepository) =
    panel
    .copy(members = panel
      .members
      .map { (model, domainModel) -> model to applyBadges(
        domainModel,
        videoBookmarkManager
      )
      })

  companion object
}
