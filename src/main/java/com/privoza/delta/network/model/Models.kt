/*
 * Extension functions that rebuild a screen model by applying a transform at one level, whether
 * panels, items or videos, through each container's copy overload. The video mappers descend from
 * screen to panels, panel, items and item. Only video items, the videos nested in a video list,
 * and a show's latest and oldest episodes reach the transform. Every other item is passed through
 * unchanged.
 */
package com.privoza.delta.network.model

import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.shared.item.VideoListItem

/**
 * The result comes from the screen's copy(Panels) overload, so the screen's other state is
 * whatever that overload carries over.
 */
fun AbstractScreen.mapItems(transform: (item: AbstractItem) -> AbstractItem): AbstractScreen = copy(panels.mapItems(transform))

fun AbstractScreen.mapScreenPanels(transform: (panel: ScreenPanel) -> ScreenPanel): AbstractScreen = copy(panels.mapScreenPanels(transform))

fun Panels.mapItems(transform: (item: AbstractItem) -> AbstractItem): Panels = copy(members.map { panel ->
    panel.mapItems(transform)
})

/**
 * Unlike mapItems, this hands each whole panel to the transform, keeping the order and count of
 * panels.
 */
fun Panels.mapScreenPanels(transform: (panel: ScreenPanel) -> ScreenPanel): Panels = copy(members.map { panel ->
    transform(panel)
})

fun Panels.mapVideos(transform: (item: VideoItem) -> VideoItem): Panels = mapItems { item ->
    item.mapVideos(transform)
}

fun AbstractScreen.mapVideos(transform: (item: VideoItem) -> VideoItem): AbstractScreen = mapItems { item ->
    item.mapVideos(transform)
}

fun ScreenPanel.mapItems(transform: (item: AbstractItem) -> AbstractItem): ScreenPanel = copy(
        items.mapItems(transform)
)

/**
 * The transform sees every item, including non-video ones, so it must return something for each.
 */
fun Items.mapItems(transform: (item: AbstractItem) -> AbstractItem): Items = copy(
        members.map { transform(it) }
)

fun ScreenPanel.mapVideos(transform: (item: VideoItem) -> VideoItem): ScreenPanel = mapItems { item ->
    item.mapVideos(transform)
}

fun Items.mapVideos(transform: (item: VideoItem) -> VideoItem): Items = mapItems { item ->
    item.mapVideos(transform)
}

/**
 * VideoListItem recurses through its nested Items, so videos at any nesting depth reach the
 * transform. A null latest or oldest episode of a show stays null and is not passed to the
 * transform.
 */
fun AbstractItem.mapVideos(transform: (item: VideoItem) -> VideoItem): AbstractItem = when (this) {
    is VideoItem                -> transform(this)
    // a video list without panels is returned unchanged
    is VideoListItem            -> items?.let { copy(it.mapVideos(transform)) } ?: this
    is ShowItem                 -> copy(
            latest?.let { transform(it) },
            oldestEpisode?.let { transform(it) }
    )
    else                        -> this
}
