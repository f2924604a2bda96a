/*
 * Builds the explore screen: a modal bottom sheet of drop-down filters wraps a column with a
 * search bar on top and, beneath it, either search results or tabbed explore content. Which of the
 * two shows depends on whether the search text is non-empty. ExploreMainScreen reads state from
 * both view models and routes clicks back to them. SearchRootUI paints the background and search
 * bar, then hosts whatever content lambda it is given. The sheet state, its coroutine scope and
 * the selected tab item are shared by the sheet content and the explore detail, so the sheet lists
 * the drop-downs of the tab last selected.
 */
package com.privoza.delta.explore.ui.explore.main

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.explore.ui.components.DropDownUI
import com.privoza.delta.explore.ui.components.SearchBarUI
import com.privoza.delta.explore.ui.components.theme.contentHorizontalPadding
import com.privoza.delta.explore.ui.components.theme.searchBarBottomPadding
import com.privoza.delta.explore.ui.components.theme.searchBarTopPadding
import com.privoza.delta.explore.ui.search.main.SearchResultUI
import com.privoza.delta.explore.ui.search.main.SearchScreenViewModel
import com.privoza.delta.explore.ui.state.ExploreState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Opt-ins cover the experimental Material sheet and AnimatedContent APIs used below.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class, ExperimentalFoundationApi::class)
@Composable
fun ExploreMainScreen(
    exploreViewModel: ExploreSearchViewModel,
    searchViewModel: SearchScreenViewModel,
    exploreState: ExploreState
) {
    // Click callbacks are not coroutines, so this composition-bound scope is what lets them call
    // the suspending show and hide on the sheet state; it is cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Delegated to the view model's state, so assigning here through onTabItemSelected writes back
    // to the view model and drives which drop-down items the sheet shows.
    var selectedSearchTabItem by exploreViewModel.selectedSearchTabItem
    // The sheet starts hidden and is opened only through onDropDownClick, then closed either by a
    // selection or by the close button.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // While this screen is in composition it intercepts system back and hands it to exploreState
    // instead of letting the activity handle it.
    BackHandler {
        exploreState.onBackPress()
    }

    // The transparent scrim leaves the content behind an open sheet undimmed, and status bar
    // padding keeps both sheet and content below the status bar.
    ModalBottomSheetLayout(
        modifier = Modifier
            .statusBarsPadding(),
        sheetState = sheetState,
        scrimColor = Color.Transparent,
        sheetContent = {
            DropDownUI(
                dropDownItemsList = selectedSearchTabItem.dropDownItems,
                selectedDropDown = selectedSearchTabItem.selectedDropDown,
                windowSize = exploreState.windowSize,
                onClick = {
                    exploreViewModel.onDropDownClick(
                        dropDownItem = it,
                        searchTabItem = selectedSearchTabItem
                    )
                    scope.launch {
                        // After a pick has been handed to the view model, hiding waits 400 ms; the
                        // close button below hides with no delay.
                        delay(400)
                        sheetState.hide()
                    }
                },
                onCloseClick = {
                    scope.launch { sheetState.hide() }
                }
            )
        },
        content = {
            val searchText by searchViewModel.searchText
            val isSearchLoading by searchViewModel.isSearchLoading
            SearchRootUI(
                searchText = searchText,
                isSearchLoading = isSearchLoading,
                searchViewModel = searchViewModel,
                exploreState = exploreState
            ) {
                // Any non-empty text, even a single space, yields true and switches to results;
                // only an empty string shows the explore tabs.
                val showSearchResults = derivedStateOf { searchText.isNotEmpty() }
                // Held outside AnimatedContent so the pager keeps its page when the view swaps to
                // results and back.
                val pagerState = rememberPagerState()
                // Animates between the two branches each time the flag flips.
                AnimatedContent(
                    targetState = showSearchResults.value,
                ) { isShown ->
                    if (isShown) {
                        // The click position is reported as numOfResults. Back only clears results
                        // in the search view model; the view returns to explore only once
                        // searchText becomes empty.
                        SearchResultUI(
                            searchViewModel = searchViewModel,
                            exploreState = exploreState,
                            onItemClick = { browseItem, position ->
                                exploreState.onItemContentClick(
                                    item = browseItem
                                ) { itemTitle, itemType ->
                                    searchViewModel.sendSearchResultSelectedAnalytics(
                                        numOfResults = position,
                                        itemTitle = itemTitle,
                                        categoryTitle = itemType
                                    )
                                }
                            },
                            onBackPressed = {
                                searchViewModel.clearResults()
                            }
                        )
                    } else {
                        // Until the tab flow emits, collectAsState yields UIState.Loading, so the
                        // first frame of the detail shows the loading state.
                        val searchState = exploreViewModel.tabResults.collectAsState(UIState.Loading()).value
                        ExploreDetailUI(
                            pagerState = pagerState,
                            onRetryClick = {
                                exploreViewModel.retry()
                            },
                            exploreState = exploreState,
                            onDropDownClick = {
                                scope.launch { sheetState.show() }
                            },
                            tabsResult = searchState,
                            onItemClick = { browseItem ->
                                exploreState.onItemContentClick(
                                    item = browseItem
                                ) { itemTitle, _ ->
                                    exploreViewModel.sendBrowseItemSelectedAnalytics(itemTitle)
                                }
                            },
                            onTabItemSelected = { searchTabItem ->
                                selectedSearchTabItem = searchTabItem
                            }
                        )
                    }
                }
            }
        }
    )
}

@Composable
fun SearchRootUI(
    searchText: String,
    isSearchLoading: Boolean,
    searchViewModel: SearchScreenViewModel,
    exploreState: ExploreState,
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier
            .drawBehind {
                // Reading the colour inside drawBehind means a change to backgroundColor only
                // redraws, without recomposing the column.
                drawRect(exploreState.backgroundColor.value)
            }
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
                // Padding comes before clip, so the 5 dp rounded corners and the background fill
                // cover only the bar inside its padding. zIndex 1 draws the bar above the content
                // that follows it in the column.
                val modifier = Modifier
                    .padding(
                        start = contentHorizontalPadding,
                        top = searchBarTopPadding,
                        end = contentHorizontalPadding,
                        bottom = searchBarBottomPadding
                    )
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(5.dp))
                    .drawBehind {
                        drawRect(exploreState.backgroundColor.value)
                    }
                    .zIndex(1f)
                    .onFocusChanged {
                        // Focus changes fire on gain and loss, but only gaining focus is reported,
                        // so each refocus sends another search-started event.
                        if (it.hasFocus) {
                            searchViewModel.sendSearchStartedAnalytics()
                        }
                    }
                // The bar shows the searchText passed in, not its own copy, so typed text appears
                // only after the view model updates its state.
                SearchBarUI(
                    modifier = modifier,
                    searchText = searchText,
                    isLoading = isSearchLoading,
                    onValueChanged = {
                        searchViewModel.onSearchTextChanged(it)
                    }
                )
                // The caller's content is laid out below the search bar and fills the remaining
                // column.
                content()
            }
}
