/*
 * Maps a ContentWrapper into a DetailResult.Success for the detail screen. The action trays, play
 * button, bookmark state, header metadata and tabs are each derived from the wrapper's fields.
 */
package app.model

import logging.AppLogger
import app.model.DetailAction.DownloadAction
import app.model.DetailAction.ShareAction
import app.model.DetailAction.TrailerAction
import app.model.DetailAction.WatchListAction
import personality.ui.ContentWrapper
import personality.ui.DetailSection

// Sections that fail to map are logged and skipped.
fun List<DetailSection>.toDetailItems(): List<Section> = mapNotNull { detailSection ->
try{
    // Only Exception subclasses are caught here, so other Throwables still propagate out of the
    // mapping.
    toSection(detailSection)
}catch (e:Exception){
    AppLogger.error(e,"Detail Screen Mapping is crashing. Kindly check it")
    null
}
}

fun ContentWrapper.toSuccess(): DetailResult.Success = DetailResult.Success(
 buildList {
     // The tray always holds four actions in this order: watch list, download, trailer, share. A
     // disabled action is kept with enabled false rather than left out.
     add(
         WatchListAction(
             enabled = detailSection.watchList.enabled,
             text = detailSection.watchList.text,
             isAddedToWatchList = isAddedToWatchList
         )
     )
     // The mapped video state is what DetailActionHandler switches on when this action is clicked.
     add(
         DownloadAction(
             enabled = detailSection.download.enabled,
             text = detailSection.download.text,
             dDownloadItemList = downloadItems,
             dDomainVideoItem = detailScreenModel,
             downloadDalbeBexUi = videoState.toVideoState()
         )
     )
     add(
         TrailerAction(
             enabled = detailSection.trailer.enabled,
             trailerPlayUrl = trailerUrl,
             text = detailSection.trailer.text,
         )
     )
     add(
         ShareAction(
             enabled = detailSection.share.enabled,
             text = detailSection.share.text,
             shareUrl = shareUrl,
             name = name,
         )
     )
 },
  imageUrl = imageUrl,
  imageAltText = imageAltText,
  type = type,
  id = id,
  name = name,
  seriesType = seriesType,
  dPlayButtonState = buttonSource.toButtonState(),
  tabs = sectionSource.toDetailItems(),
  dBookMarkUiState = buttonSource.toButtonState().toBookmarkUiState(),
  dHeaderMeta = HeaderMeta(
      tabs = TabList(tabSource),
      subTitle = subTitle,
      logo = headerSource.toLogoUiState()
  )
)
