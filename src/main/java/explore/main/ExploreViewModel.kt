/*
 * Holds the explore screen's tab list as a UI state and the user's drop-down choices per tab, and
 * publishes their merge as combinedUiState. Tabs are fetched at construction and on
 * reloadTabItems, mapped from the loaded panels. Drop-down picks accumulate in a map keyed by tab
 * id and are overlaid on every successful list. A successful fetch resets selectedTabItem to the
 * first tab, and applying a drop-down to that tab refreshes it. User actions are forwarded to the
 * search and explore event handlers along with the selected tab's titles.
 */
package explore.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.search.model.DropDownItem
import app.search.model.SearchTabItem
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.commonuilib.entity.toUIResult
import explore.mapper.ExploreMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.launch

internal class ExploreViewModel(
    private val getExploreScreenDataUseCase: GetExploreScreenDataUseCase,
    private val searchTabItemMapper: ExploreMapper,
    private val featureFlagReader: FeatureFlagReader,
    private val searchScreenEventHandler: SearchScreenEventHandler,
    private val exploreScreenEventHandler: ExploreScreenEventHandler,
) : ViewModel() {
    /**
     * Only this class can replace the holder. It starts as SearchTabItem.EMPTY and stays so until
     * a fetch returns at least one tab.
     */
    var selectedTabItem: MutableState<SearchTabItem> = mutableStateOf(SearchTabItem.EMPTY)
        private set
    private val uiStateFlow: MutableStateFlow<UIState<List<SearchTabItem>>> =
        MutableStateFlow(UIState.Loading())
    /**
     * Choices are keyed by tab id and never removed, so they survive reloads and apply again to
     * tabs with the same id.
     */
    private var dropDownItemsFlow: MutableStateFlow<Map<String, DropDownItem>> =
        MutableStateFlow(emptyMap())

    /**
     * This re-runs whenever either flow emits. A new drop-down choice is applied to the last
     * loaded list, and a reload picks up all stored choices again.
     */
    val combinedUiState =
        combineTransform(
            uiStateFlow,
            dropDownItemsFlow,
        ) { uiState, dropDownSearchTabItemIdsMap ->
            emit(
                applyDropDownItems(
                    uiState,
                    dropDownSearchTabItemIdsMap,
                ),
            )
        }

    val isDebugOverlayEnabled: Boolean
        get() =
            featureFlagReader.isFeatureEnabled(
                FeatureFlagKey.SHOW_DEBUG_OVERLAY,
            )

    init {
        viewModelScope.launch {
            // tryEmit on a StateFlow always succeeds, so the result replaces the initial Loading
            // state.
            uiStateFlow.tryEmit(fetchTabItems())
        }
    }

    /**
     * Updates drop down for tab item
     * @param dropDownItem - an instance of [DropDownItem], which contains information about selected drop down item
     * @param searchTabItem - an instance of [SearchTabItem] for which drop down is updated
     */
    fun updateDropDownItem(
        dropDownItem: DropDownItem,
        searchTabItem: SearchTabItem,
    ) {
        viewModelScope.launch {
            // Adds or replaces the entry for this tab id. For example, {a->x} plus b->y gives
            // {a->x, b->y}, and a later pick for a replaces x.
            dropDownItemsFlow.emit(dropDownItemsFlow.value + mapOf(searchTabItem.id to dropDownItem))
        }
    }

    /**
     * Reloads list of [SearchTabItem]
     */
    fun reloadTabItems() {
        viewModelScope.launch {
            // Loading is published before the fetch so the combined state shows loading while the
            // request runs.
            uiStateFlow.tryEmit(
                UIState.Loading(),
            )
            uiStateFlow.tryEmit(fetchTabItems())
        }
    }

    /**
     * The query is sent with the selected tab's title and the title of its selected drop-down.
     */
    fun onSearchSubmitted(query: String) {
        searchScreenEventHandler.onSearchSubmitted(
            query,
            selectedTabItem.value.title,
            selectedTabItem.value.selectedDropDown.title,
        )
    }

    fun onExploreTabClicked() {
        exploreScreenEventHandler.onTabClicked(selectedTabItem.value.title)
    }

    fun onExploreRefresh() {
        exploreScreenEventHandler.onRefresh()
    }

    fun onExploreDismissed() {
        exploreScreenEventHandler.onDismissed()
    }

    private fun applyDropDownItems(
        uiState: UIState<List<SearchTabItem>>,
        dropDownSearchTabItemIdsMap: Map<String, DropDownItem>,
    ): UIState<List<SearchTabItem>> {
        // Loading and Failure keep their kind; only a Success list is changed.
        return when (uiState) {
            is UIState.Loading -> UIState.Loading()
            is UIState.Failure -> UIState.Failure(uiState.throwable)
            is UIState.Success -> {
                val updatedList =
                    uiState.data.map { entry ->
                        var updatedEntry = entry
                        // For example, list [A, B] with map {B->d} yields [A, B with
                        // selectedDropDown d]. If B is the selected tab, selectedTabItem is
                        // replaced too, so it matches the list.
                        if (dropDownSearchTabItemIdsMap.containsKey(entry.id)) {
                            val dropDownItem =
                                dropDownSearchTabItemIdsMap[entry.id]
                                    ?: DropDownItem.EMPTY
                            updatedEntry = entry.copy(selectedDropDown = dropDownItem)
                            if (selectedTabItem.value.id == updatedEntry.id) {
                                selectedTabItem.value = updatedEntry
                            }
                        }
                        updatedEntry
                    }
                UIState.Success(updatedList)
            }
        }
    }

    private suspend fun fetchTabItems(): UIState<List<SearchTabItem>> {
        return when (
            val uiState =
                getExploreScreenDataUseCase.toUIResult(
                    ExploreScreenDataRequest(
                        data = Unit,
                    ),
                )
        ) {
            is UIState.Loading -> UIState.Loading()
            is UIState.Failure -> UIState.Failure(uiState.throwable)
            is UIState.Success -> {
                val tabItems = uiState.data.panels
                val mappedTabItems = tabItems.map { searchTabItemMapper.map(tabItem = it) }
                if (mappedTabItems.isNotEmpty()) {
                    // On every successful fetch, including reloads, the first tab becomes selected
                    // and its click is reported. An empty result leaves the previous selection in
                    // place.
                    selectedTabItem.value = mappedTabItems.first()
                    onExploreTabClicked()
                }
                UIState.Success(mappedTabItems)
            }
        }
    }
}
