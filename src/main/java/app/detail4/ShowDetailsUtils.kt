package app.detail4

import app.domain.DomainVideoItem
import assets.DownloadState
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.GenericDetailsModel
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import panels.isSeasonPanel
import personality.ui.DetailSection
import personality.ui.VideoSection

/**
 * Extension functions for the show details screen
 * Contains utility functions for data transformation and UI logic
 */

/**
 * Extracts the continue watching video from panels
 * @return VideoItem if found, null otherwise
 */
fun Panels.getContinueWatchingVideo(): VideoItem? {
    // Continue watching panel type filter
    val continueWatchingPanel = members.firstOrNull { 
        // The panel type is matched ignoring case, so "ContinueWatching" also matches.
        it.panelType.equals("continueWatching", ignoreCase = true) 
    }
    // Takes the first VideoItem in the first matching panel. Non-video members before it are
    // skipped, and there is no search of later panels.
    return continueWatchingPanel?.items?.members?.filterIsInstance<VideoItem>()?.firstOrNull()
}

/**
 * Creates About section for UI display
 * 
 * @param description Description text
 * @return DetailSection.About
 */
fun createAboutSection(description: String): DetailSection {
    return DetailSection.About(
        aboutTitle = "About",
        aboutText = description
    )
}

/**
 * Extracts description from ShowItem
 * Priority: longDescription -> description -> latest?.description -> empty
 * @return String description
 */
fun ShowItem.getShowDescription(): String {
    // Uses the first non-null value, so an empty longDescription still wins over a non-empty
    // description.
    return this.longDescription 
        ?: this.description 
        ?: this.latest?.description 
        ?: ""
}

/**
 * Creates watch button state based on show type
 * 
 * @param firstVideoItem Lazy provider for first video item (used for series)
 * @param videoMapper Function to convert VideoItem to DomainVideoItem
 * @return VideoSection state
 */
fun ShowItem.getWatchButtonState(
    firstVideoItem: () -> VideoItem?,
    videoMapper: (VideoItem) -> DomainVideoItem
): VideoSection {
    return when {
        // isSeries is checked before isMovie, so an item flagged as both gets the series button
        // state.
        this.isSeries -> {
            // The provider is only invoked for series, so a costly lookup is skipped for movies
            // and other types.
            val video = firstVideoItem()
            createPlayableState(video, videoMapper)
        }
        
        this.isMovie -> {
            val movieVideo = this.latest
            // A movie with a latest video gets a playable state, and one with no latest video
            // gets LoadingState.
            if (movieVideo != null) {
                createPlayableState(movieVideo, videoMapper)
            } else {
                VideoSection.LoadingState
            }
        }
        
        else -> VideoSection.EmptyState
    }
}

/**
 * Creates a VideoSection state from a VideoItem
 * 
 * @param item VideoItem to convert
 * @param mapper Function to convert VideoItem to DomainVideoItem
 * @return VideoSection state
 */
fun createPlayableState(item: VideoItem?, mapper: (VideoItem) -> DomainVideoItem): VideoSection {
    return if (item != null) {
        VideoSection.Video(
            domainItem = mapper(item),
            legacyItem = item,
            downloadState = DownloadState.NotDownloadedState
        )
    } else {
        VideoSection.EmptyState
    }
}

/**
 * Player Handling
 * Determines which VideoItem should be passed to the player based on show type and state
 * 
 * @receiver Panels to search for video
 * @param showItem The show item (series or movie)
 * @return VideoItem to play or VideoItem.EMPTY if none found
 */
fun Panels.getPlayVideo(showItem: ShowItem): VideoItem {
    // A null seriesType is treated as "", which goes to the non-series branch, so an unset type
    // plays latest rather than continue watching.
    return when (showItem.seriesType ?: "") {
        "series" -> {
            // Priority 1: Continue watching video from panels
            val cwVideo = this.getContinueWatchingVideo()
            if (cwVideo != null) return cwVideo
            
            // Priority 2: 'latest' from showcaseOrder if available
            val latestFromShowcase = showItem.latest
            val showcaseOrder = showItem.showcaseOrder
            // The latest video is chosen only when showcaseOrder is exactly "latest"
            // (case-sensitive) and latest is present, otherwise the oldest episode is used.
            if (showcaseOrder == "latest" && latestFromShowcase != null) {
                return latestFromShowcase
            }
            
            // Priority 3: Fallback to oldest episode
            showItem.oldestEpisode ?: VideoItem.EMPTY
        }
        
        else -> {
            // For movies and other types, always use latest video
            showItem.latest ?: VideoItem.EMPTY
        }
    }
}

/**
 * Extracts the remaining panels
 * @receiver GenericDetailsModel containing Panels structure
 * @return List of remaining panel items (without the first panel)
 */
fun GenericDetailsModel.getRemainingPanels(): List<Any> {
    // Copies into a mutable list so that dropping the first panel leaves the model's own list
    // untouched, and an empty or null list gives an empty result.
    return (this.panels?.members ?: emptyList()).toMutableList()
        .apply { if (isNotEmpty()) removeAt(0) } // Skip first panel
}

/**
 * Gets formatted genre text
 * @receiver ShowItem
 * @return Genre text (e.g., "Comedy, Drama")
 */
fun ShowItem.getGenresText(): String = genres.joinToString(", ")

/**
 * Gets season count text for series or duration text otherwise
 * @receiver ShowItem
 * @param screenPanelList List of panels to search for season panel
 * @return Season count text (e.g., "3 Seasons") or formatted duration text
 */
fun ShowItem.getSeasonCountOrDuration(screenPanelList: List<DetailsScreenPanel>): String {
    return if (this.isSeries) {
        val seasonPanel = screenPanelList.firstOrNull { it.isSeasonPanel() }
        if (seasonPanel != null) {
            val items = seasonPanel.items?.members ?: emptyList()
            val count = items.filterIsInstance<SeasonItem>().size
            // Only members that are SeasonItem are counted, so a panel of other items gives "0
            // Seasons". A count of 1 gives "1 Season", and 3 gives "3 Seasons".
            if (count == 1) "$count Season" else "$count Seasons"
        } else ""
    } else {
        // A missing latest video or duration is formatted as zero seconds rather than giving an
        // empty string.
        val duration = this.latest?.durationInSeconds ?: 0.0
        TimeFormatter.formatDuration(duration)
    }
}

/**
 * Preview/Trailer Logic
 * Extracts preview video URL from the first panel
 * Accesses nested structure: Panels -> PanelItem -> ShowItem -> previewVideo
 * @receiver Panels to extract preview video from
 * @return Preview video URL or empty string if not found
 */
fun Panels.getPreviewVideoUrl(): String {
    // Each level falls back to "" when the first panel, its first item or the first preview member
    // is missing, or when the item or member has the wrong type, so this never returns null.
    return this.members.firstOrNull()?.let { panelItem ->
        panelItem.items?.members?.firstOrNull()?.let { item ->
            // Cast to ShowItem and access previewVideo
            if (item is ShowItem) {
                item.previewVideo?.members?.firstOrNull()?.let { videoItem ->
                    // PreviewVideo members contain VideoItem which has playerScreenUrl property
                    if (videoItem is VideoItem) {
                        videoItem.playerScreenUrl ?: ""
                    } else {
                        ""
                    }
                }
            } else {
                ""
            }
        }
    } ?: ""
}
