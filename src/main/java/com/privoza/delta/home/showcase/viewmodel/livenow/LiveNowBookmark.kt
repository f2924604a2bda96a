/*
 * Supplies bookmark data for a live-now item from the item's watched percentage alone.
 */
package com.privoza.delta.home.showcase.viewmodel.livenow

import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.modeladaptation.home.model.LiveNowCollectionItem

class LiveNowBookmark(
  private val item: LiveNowCollectionItem
) : BookmarkDelegate {

  /**
   * Passed through as is, so null stays null and the value is not clamped.
   */
  override val displayProgressBookmark: Int?
    get() = item.percentWatched

  // Live items have no VOD time left to show.
  override val timeLeftVodData: TimeLeftVodData
    get() = TimeLeftVodData.EMPTY
}
