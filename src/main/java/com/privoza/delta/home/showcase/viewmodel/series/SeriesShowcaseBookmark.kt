/*
 * Adapts a series item's watch progress to BookmarkDelegate. The percentage is passed through as
 * is. Time-left data is recomputed by BookmarkTimeLeftCalculator on every read, with a missing
 * duration, bookmark or percentage replaced by zero.
 */
package com.privoza.delta.home.showcase.viewmodel.series

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.home.showcase.experiment.bookmark.BookmarkTimeLeftCalculator
import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.modeladaptation.home.model.SeriesCollectionItem

@StabilityInferred(parameters = 0)
class SeriesShowcaseBookmark(private val item: SeriesCollectionItem) : BookmarkDelegate {

  private val bookmarkTmeLeftCalculator = BookmarkTimeLeftCalculator()

  /**
   * Unlike the calculator input below, null stays null here.
   */
  override val displayProgressBookmark: Int?
    get() = item.percentWatched

  /**
   * For example, a null duration with bookmarkInSecond 120 calls calculate(0.0, 120.0,
   * percentWatched or 0).
   */
  override val timeLeftVodData: TimeLeftVodData
    get() = bookmarkTmeLeftCalculator.calculate(
      contentDuration = item.durationInSeconds ?: 0.0,
      bookmarkInSecond = item.bookmarkInSecond?.toDouble() ?: 0.0,
      percentageWatched = item.percentWatched ?: 0
    )
}
