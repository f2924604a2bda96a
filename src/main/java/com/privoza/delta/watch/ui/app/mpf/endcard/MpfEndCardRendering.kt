package com.privoza.delta.watch.ui.app.mpf.endcard

import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.watch.ui.app.mpf.MpfDismissibleView

/**
 * Disabled and Enabled cover every end card state; Disabled never yields a video.
 */
sealed class MpfEndCardRendering {
    abstract val nextVideo: VideoItem?
    abstract fun getVideoInPanelById(id: String): VideoItem?

    object Disabled : MpfEndCardRendering() {
        override val nextVideo: VideoItem? = null
        override fun getVideoInPanelById(id: String): VideoItem? = null
    }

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
        val upNextPanel: UpNextPanel
    ) : MpfEndCardRendering() {
        // First panel member that is not restricted and the user is entitled to watch
        override val nextVideo: VideoItem?
            get() = upNextPanel.members?.firstOrNull { !it.isRestrictedContent && it.isUserAuthReallyEntitled }
        /**
         * Member with the id; null when no member has it or the panel has no member list.
         */
        override fun getVideoInPanelById(id: String): VideoItem? = upNextPanel.members?.firstOrNull { it.id == id }
    }

}
