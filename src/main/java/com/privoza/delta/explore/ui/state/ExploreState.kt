/*
 * Holds what the explore screen shares: navigation, the video-click callback, string lookup, the
 * ViewModel factory and the window size, plus a background color that composables observe. A
 * nested-scroll connection built here folds vertical scroll deltas into a caller-owned offset and
 * writes the blended color into that state. Item clicks go through onItemContentClick, which
 * checks the item's runtime type, reports analytics, then either plays a video through the
 * callback or navigates to the detail screen with a Bundle built for that type.
 */
package com.privoza.delta.explore.ui.state

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import com.privoza.delta.entity.foxModels.DomainCategoryItem
import com.privoza.delta.entity.foxModels.DomainShowItem
import com.privoza.delta.entity.foxModels.DomainVideoItem
import com.privoza.delta.explore.ui.components.theme.searchBackgroundDefault
import com.privoza.delta.explore.ui.components.theme.searchBackgroundScrolled
import com.privoza.delta.explore.ui.components.theme.getImageItemWidth
import com.privoza.delta.main.window.WindowSize
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.videoplayer.videosession.Video

data class ExploreState(
    val navController: NavController,
    val videoItemClick: (Video) -> Unit,
    val stringProvider: StringProvider,
    val viewModelFactory: ViewModelProvider.Factory,
    val windowSize: WindowSize,
    val showDebugOverlay: Boolean
) {
    /**
     * Starts at the default color and is written only by the scroll connection's onPreScroll, so
     * reading it in composition recomposes on every scroll step.
     */
    val backgroundColor = mutableStateOf(searchBackgroundDefault)

    /**
     * Tracks the scroll offset within [0, limit] and blends the background color
     * between the scrolled and default colors accordingly.
     */
    @Composable
    fun provideNestedColorChangeConnection(
        offset: MutableState<Float>,
        limit: Float
    ) =
        remember {
            // remember has no keys, so the object is built once per call site and keeps the offset
            // and limit from its first composition; a different limit passed later is not seen.
            object : NestedScrollConnection {
                override fun onPreScroll(
                    available: Offset,
                    source: NestedScrollSource
                ): Offset {
                    // With limit 200, offset 150 and available.y 80, the sum 230 is clamped to
                    // 200, giving fraction 1 and the default color; negative deltas lower it
                    // toward 0.
                    offset.value = (offset.value + available.y).coerceIn(0f, limit)
                    // Fraction 0 gives the scrolled color and 1 the default, so offset 0 shows
                    // searchBackgroundScrolled; a limit of zero makes this divide by zero.
                    backgroundColor.value = lerp(
                        searchBackgroundScrolled,
                        searchBackgroundDefault,
                        offset.value / limit
                    )

                    // Consumes nothing, so the child still gets the whole scroll; the connection
                    // only watches it.
                    return Offset.Zero
                }
            }
        }

    @Composable
    inline fun <reified VM : ViewModel> provideViewModel(key: String) =
        viewModel<VM>(key = key, factory = viewModelFactory)

    @Composable
    fun getImageItemWidth(): Dp = remember(windowSize) { getImageItemWidth(windowSize) }

    fun onItemContentClick(
        item: DomainAbstractItem, sendAnalytics: (String, String) -> Unit
    ) {
        // Types are checked in this order, and each branch reports analytics before acting; an
        // item of none of these types sends its id rather than its name and navigates with no
        // arguments.
        if (item is DomainVideoItem) {
            sendAnalytics(item.name, item.type)
            videoItemClick(item.toVideo())
        } else if (item is DomainShowItem) {
            sendAnalytics(item.name, item.seriesType)
            navController.navigate(
                R.id.action_original_findFragment_to_detailScreenFragment,
                item.toNavBundle()
            )
        } else if (item is DomainCategoryItem) {
            sendAnalytics(item.name, item.categoryType)
            navController.navigate(
                R.id.action_original_findFragment_to_detailScreenFragment,
                item.toNavBundle()
            )
        } else {
            sendAnalytics(item.id, item.type)
            navController.navigate(
                R.id.action_original_findFragment_to_detailScreenFragment
            )
        }
    }

    /**
     * Arguments are positional, so their order must match the Video constructor; the type string
     * is mapped through RefType.from.
     */
    private fun DomainVideoItem.toVideo() =
        Video(id, refId, CollectionItemType.RefType.from(type), playerScreenUrl, livePlayerScreenUrl, name, seriesName, isLive, isRestrictedContent, isUserAuthEntitled)

    private fun DomainShowItem.toNavBundle(): Bundle =
        Bundle().apply {
            // Key names mix values from string resources with literals, and the title and type are
            // put explicitly as null.
            putString(stringProvider.getString(R.string.ARG_DATA), screenUrl)
            putString("collection_title", null)
            putString("collection_type", null)
            putString("series type", seriesType)
            putBoolean("is_upcoming_collection", false)
            putBoolean(stringProvider.getString(R.string.ARG_IS_FAVORITE_DEEPLINK), false)
        }

    private fun DomainCategoryItem.toNavBundle(): Bundle =
        Bundle().apply {
            // Unlike the show bundle, the title and type keys here come from string resources and
            // carry real values.
            putString(stringProvider.getString(R.string.ARG_DATA), detailUrl)
            putString(stringProvider.getString(R.string.ARG_COLLECTION_TITLE), name)
            putString(stringProvider.getString(R.string.ARG_COLLECTION_TYPE), categoryType)
            putString("ref_id", refId)
        }

    fun onBackPress() {
        // The boolean result of popBackStack is ignored, so an empty back stack is not reported.
        navController.popBackStack()
    }
}
