/*
 * Models what the end card shows. Enabled carries text, image URLs, progress, click handlers and
 * an up-next panel. Hidden carries nothing. Both expose videoItem, the item to play next.
 */
package com.privoza.delta.watch.ui.app.mpf.endcard

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.watch.ui.app.mpf.MpfDismissibleView

/**
 * Class that describes all data and views that we display on end card.
 */
internal sealed class EndCardRendering {
  abstract val videoItem: VideoItem?

  data class Enabled(
    val countdownText: String,
    val title: String,
    val subtitle: String,
    val thumbnailImageUrl: String,
    val networkLogoUrl: String,
    val watchedPercent: Int,
    val lockedIconVisibility: Int,
    val onCloseEndCardClick: (MpfDismissibleView) -> Unit,
    val onStreamPlayClick: () -> Unit,
    val playUpNext: Boolean,
    private val upNextPanel: UpNextPanel
  ) : EndCardRendering() {
    // Picks the first member that is not restricted and that the user is entitled to; for example,
    // with members [restricted A, entitled B], it returns B. Returns null when the panel has no
    // members or when none qualify.
    override val videoItem: VideoItem?
      get() = upNextPanel.members?.firstOrNull { it.isRestrictedContent.not() && it.isUserAuthReallyEntitled }
  }

  object Hidden : EndCardRendering() {
    override val videoItem: VideoItem?
      get() = null
  }
}
