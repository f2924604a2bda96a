/*
 * Builds the Explore screen: a search bar sits on top, and below it either the search results or
 * the explore tabs are shown, inside a modal bottom sheet that holds the drop-down grid for the
 * current tab. The selected tab is kept in the explore view model's MutableState, and the
 * drop-down data is mapped from it again each time it changes. Tab data arrives from
 * combinedUiState. A deep link, if present, is applied once after composition has started. Typing
 * into the bar sends the query to the search view model, and any non-empty query switches the
 * lower area to results.
 */
package explore.main

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.privoza.delta.commonuilib.entity.UIState
import app.injection.data.SearchResultUI
import app.injection.data.SearchViewModel
import app.search.model.SearchTabItem
import app.search.model.SearchTabItemMapper
import app.search.ui.SearchBarUI
import explore.state.ExploreState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.dimens.SizeTokens
import ui.dropdown.GridDropDown

/**
 * Root Explore / Search surface: a search bar on top, either the explore
 * tabs or the search results below it, and a bottom sheet holding the
 * drop-down selection for the current tab.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@Composable
fun ExploreMainScreen(
    exploreViewModel: ExploreViewModel,
    searchViewModel: SearchViewModel,
    exploreState: ExploreState
) {
    val scope = rememberCoroutineScope()
    val searchTabItemMutableState = exploreViewModel.selectedTabItem
    // skipHalfExpanded makes the sheet move only between Hidden and Expanded, so show() opens it
    // fully.
    val gridCellState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // With the Unit key, this runs once each time the screen enters composition, and the refresh
    // runs off the main thread on Dispatchers.Default.
    LaunchedEffect(key1 = Unit, block = {
        launch(context = Dispatchers.Default) {
            exploreViewModel.onExploreRefresh()
        }
    })

    val scrollState = rememberPagerState()
    // Reading state.value here subscribes this composition to the selected tab, and the tab is the
    // remember key, so the domain item is rebuilt only when a different tab is selected.
    val selectedItemState =
        remember(key1 = getSelectedTab(searchTabItemMutableState)) {
            SearchTabItemMapper.toSearchTabItemDomain(getSelectedTab(searchTabItemMutableState))
        }
    // This map is keyed by drop-down item id and is looked up when a grid item is clicked.
    val dropDownMapState = remember(key1 = getSelectedTab(searchTabItemMutableState)) {
        SearchTabItemMapper.toDropDownMap(getSelectedTab(searchTabItemMutableState))
    }
    // Until combinedUiState emits, the screen treats the tabs as loading.
    val uiState by exploreViewModel.combinedUiState
        .collectAsState(initial = UIState.Loading())
    // Holds the key of the drop-down entry picked by the deep link; nothing else in this file
    // writes it.
    val dropDownItem = remember { mutableStateOf("") }
    // Captured at first composition and never updated, so later changes to
    // exploreState.findDeepLink are ignored here.
    val findDeepLink by remember { mutableStateOf(exploreState.findDeepLink) }

    // Whichever deep-link step succeeds first sets this flag, and from then on the whole block
    // below is skipped on every recomposition.
    var isScrollStateChanged by remember {
        mutableStateOf(false)
    }
    // Applies the tab and drop-down selection requested by a deep link, once.
    if (!isScrollStateChanged && findDeepLink != null) {
        if (uiState is UIState.Success<*>) {
            val data = (uiState as UIState.Success<List<SearchTabItem>>).data
            // For example, if the tab ids are [a, b, c] and panelId is b, the index is 1. An
            // unknown panelId gives -1, so nothing scrolls and the flag stays false.
            val index = data.indexOfFirst { it.id == findDeepLink?.panelId }
            if (index != -1) {
                // Launched in the screen's scope, so the pager animates to the deep-linked tab once
                // and keeps animating after the flag below removes this branch from composition.
                scope.launch {
                    scrollState.animateScrollToPage(index)
                }
                isScrollStateChanged = true
            }
        }

        // Once tabs are loaded, the drop-down is matched in the deep-linked panel when it exists.
        val deepLinkTab = (uiState as? UIState.Success<List<SearchTabItem>>)?.data
            ?.find { it.id == findDeepLink?.panelId } ?: getSelectedTab(searchTabItemMutableState)
        // Before tabs load, or when the panel is not found, the currently selected tab's drop-down
        // map is searched instead.
        val deepLinkDropDownMap = SearchTabItemMapper.toDropDownMap(deepLinkTab)
        // The first key, in map iteration order, that contains customFindView's string form wins.
        // For example, the key "Top rated" matches a value of "rated".
        deepLinkDropDownMap.keys.find {
            it.contains(other = findDeepLink?.customFindView.toString())
        }?.let { selectedKey ->
            dropDownItem.value = selectedKey
            // The key came from deepLinkDropDownMap.keys, so the lookup cannot be null unless the
            // map changes between find and get.
            exploreViewModel.updateDropDownItem(
                deepLinkDropDownMap[dropDownItem.value]!!,
                deepLinkTab
            )
            // Turning the flag on here also ends deep-link handling when the match came from the
            // fallback tab, before the tab list has loaded.
            isScrollStateChanged = true
        }
    }

    // Back presses are handed entirely to exploreState.
    BackHandler(
        onBack = {
            exploreState.onBackPress()
        }
    )

    // The sheet wraps the whole screen, so when it opens, its scrim covers both the search bar and
    // the content.
    ModalBottomSheetLayout(
        sheetContent = {
            GridDropDown(
                dropDownItem = selectedItemState,
                onItemClick = { selectedItem ->
                    dropDownMapState[selectedItem.id]?.let {
                        // A clicked id that is missing from the map updates nothing, but the sheet
                        // is still hidden.
                        exploreViewModel.updateDropDownItem(
                            it,
                            getSelectedTab(searchTabItemMutableState)
                        )
                    }
                    scope.launch {
                        // After a pick, the sheet stays visible for 400 ms before it starts
                        // hiding.
                        delay(400L)
                        gridCellState.hide()
                    }
                },
                onCloseClick = {
                    scope.launch {
                        // Closing the sheet changes no selection.
                        gridCellState.hide()
                    }
                }
            )
        },
        modifier = a0.m1_2.a(Modifier),
        sheetState = gridCellState,
        scrimColor = h1.c2_2.b.h(),
        content = {
            val queryText by searchViewModel.queryText
            val isLoading by searchViewModel.loadingState

            SearchRootUI(
                searchText = queryText,
                isMicLevelVisualizationVisible = isLoading,
                searchViewModel = searchViewModel,
                exploreViewModel = exploreViewModel,
                exploreState = exploreState
            ) {
                // derivedStateOf makes readers recompose only when the query switches between
                // empty and non-empty, not on every keystroke.
                val showSearchResults by remember {
                    derivedStateOf { queryText.isNotEmpty() }
                }
                // The animation plays only when that boolean flips.
                AnimatedContent(
                    targetState = showSearchResults,
                    label = "SearchRootUIAnim"
                ) { shouldShowSearch ->
                    if (shouldShowSearch) {
                        // Opened results also report their list position and metadata back to the
                        // search view model through exploreState's callback.
                        SearchResultUI(
                            viewModel = searchViewModel,
                            exploreState = exploreState,
                            onItemOpened = { selected, position ->
                                exploreState.onItemOpened(selected) { title, category ->
                                    searchViewModel.onResultItemOpenedForLauncher(position, title, category)
                                }
                            },
                            onClearResultsClick = { searchViewModel.clearQuery() }
                        )
                    } else {
                        // Opening an explore item submits its title as a search query, and the
                        // category is ignored.
                        ExploreDetailUI(
                            scrollState = scrollState,
                            onExploreRefresh = { exploreViewModel.reloadTabItems() },
                            exploreState = exploreState,
                            onDropDownClick = { scope.launch { gridCellState.show() } },
                            uiState = uiState,
                            onItemClick = { selected ->
                                exploreState.onItemOpened(selected) { title, _ ->
                                    exploreViewModel.onSearchSubmitted(title)
                                }
                            },
                            onExploreTabClicked = { tabItem ->
                                setSelectedTab(searchTabItemMutableState, tabItem)
                                exploreViewModel.onExploreTabClicked()
                            }
                        )
                    }
                }
            }
        }
    )
}

/**
 * These helpers read and write the shared tab state that drives the remembered drop-down data
 * above.
 */
private fun getSelectedTab(state: MutableState<SearchTabItem>): SearchTabItem = state.value

private fun setSelectedTab(state: MutableState<SearchTabItem>, item: SearchTabItem) {
    state.value = item
}

/**
 * Lays out the search bar above the screen's content in a full-size column and forwards the bar's
 * text and focus events to the view models.
 */
@Composable
fun SearchRootUI(
    searchText: String,
    isMicLevelVisualizationVisible: Boolean,
    searchViewModel: SearchViewModel,
    exploreViewModel: ExploreViewModel,
    exploreState: ExploreState,
    content: @Composable () -> Unit
) {
    // The background colour is read inside drawBehind, so a change to it redraws the column
    // without recomposing it.
    Column(
        modifier = Modifier
            .drawBehind { drawRect(exploreState.background.value) }
            .fillMaxSize()
    ) {
        // zIndex 1 draws the bar above the content that follows it in the column.
        SearchBarUI(
            modifier = Modifier
                .padding(
                    start = SizeTokens.searchBarHorizontalPadding,
                    top = SizeTokens.searchBarTopPadding,
                    end = SizeTokens.searchBarHorizontalPadding,
                    bottom = SizeTokens.searchBarBottomPadding
                )
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp))
                .drawBehind { drawRect(exploreState.background.value) }
                .zIndex(1f)
                .onFocusChanged {
                    // Only gaining focus is reported; losing focus does nothing.
                    if (it.hasFocus) {
                        exploreViewModel.onSearchFocused()
                    }
                },
            searchText = searchText,
            isMicLevelVisualizationVisible = isMicLevelVisualizationVisible,
            onTextChange = { query ->
                searchViewModel.onQueryChanged(query)
            }
        )
        // The caller's content fills the space below the bar.
        content()
    }
}
