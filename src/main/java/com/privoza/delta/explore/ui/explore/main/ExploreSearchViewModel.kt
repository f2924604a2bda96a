/*
 * Loads the explore screen's search tabs and merges each tab's chosen drop-down into them for the
 * UI. On creation, a coroutine fetches the panels, maps them to tabs, makes the first one the
 * selected tab and stores the result in initialTabResults. tabResults combines that state with the
 * drop-down map, so a change to either emits a fresh list. A drop-down click adds an entry to the
 * map under the tab's id, and retry runs the fetch again. selectedSearchTabItem is shared state:
 * the fetch and the merge both write it, and the analytics call reads it.
 */
package com.privoza.delta.explore.ui.explore.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.commonuilib.entity.toUIResult
import com.privoza.delta.eventhandler.SearchScreenEventHandler
import com.privoza.delta.explore.entity.DropDownItem
import com.privoza.delta.explore.entity.SearchTabItem
import com.privoza.delta.explore.mapper.SearchTabItemMapper
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.usecases.search.GetExploreScreenDataUseCase
import com.privoza.delta.usecases.search.GetExploreScreenDataUseCaseRequest
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.launch

class ExploreSearchViewModel @Inject constructor(
    private val getExploreScreenDataUseCase: GetExploreScreenDataUseCase,
    private val searchTabItemMapper: SearchTabItemMapper,
    private val featureFlagReader: FeatureFlagReader,
    private val searchScreenEventHandler: SearchScreenEventHandler
) : ViewModel() {

    /**
     * Holds SearchTabItem.EMPTY until a successful load with at least one panel. The merge then
     * swaps in the copy that carries its drop-down, so analytics sees the current filter.
     */
    var selectedSearchTabItem: MutableState<SearchTabItem> = mutableStateOf(SearchTabItem.EMPTY)

    private val initialTabResults = MutableStateFlow<UIState<List<SearchTabItem>>>(UIState.Loading())

    /**
     * Keyed by tab id. A later pick for the same tab replaces the earlier one, because map
     * addition keeps the right-hand value.
     */
    private var dropDownFlow: MutableStateFlow<Map<String, DropDownItem>> = MutableStateFlow(mapOf())
    val tabResults: Flow<UIState<List<SearchTabItem>>> =
        initialTabResults.combineTransform(dropDownFlow) { uiState, dropDownList ->
            emit(checkAndEmbedSelectedDropDown(uiState, dropDownList))
        }

    init {
        viewModelScope.launch {
            // Loading stays the value until the fetch returns, then this replaces it.
            initialTabResults.tryEmit(getExploreScreenResults())
        }
    }

    val showDebugOverlay: Boolean
        get() = featureFlagReader.isFeatureEnabled(FeatureFlagKey.SHOW_DEBUG_OVERLAY)

    private suspend fun getExploreScreenResults(): UIState<List<SearchTabItem>> {
        val exploreScreenResults = getExploreScreenDataUseCase.toUIResult(GetExploreScreenDataUseCaseRequest(Unit))
        return when (exploreScreenResults) {
            is UIState.Loading ->
                UIState.Loading()
            is UIState.Failure ->
                UIState.Failure(exploreScreenResults.throwable)
            is UIState.Success -> {
                val map = exploreScreenResults.data.panels.map(searchTabItemMapper::mapFrom)
                // With no panels the selection is left unchanged (EMPTY on first load), and
                // Success carries an empty list.
                if (map.isNotEmpty()) {
                    selectedSearchTabItem.value = map.first()
                }
                UIState.Success(map)
            }
        }
    }

    // Applies the chosen drop-down to each tab and keeps the selected tab in sync.
    private fun checkAndEmbedSelectedDropDown(
        uiState: UIState<List<SearchTabItem>>,
        dropDownList: Map<String, DropDownItem>
    ): UIState<List<SearchTabItem>> =
        when (uiState) {
            is UIState.Loading -> UIState.Loading()
            is UIState.Failure -> UIState.Failure(uiState.throwable)
            is UIState.Success ->
                UIState.Success(uiState.data.map {
                    if (dropDownList.containsKey(it.id)) {
                        it.copy(selectedDropDown = dropDownList[it.id] ?: DropDownItem.EMPTY).also { item ->
                            if (selectedSearchTabItem.value.id == item.id) {
                                // Matches by id, not by equality, so the selection is replaced by
                                // the copy holding the new drop-down.
                                selectedSearchTabItem.value = item
                            }
                        }
                    } else {
                        it
                    }
                })
        }

    fun onDropDownClick(dropDownItem: DropDownItem, searchTabItem: SearchTabItem) {
        viewModelScope.launch {
            // Builds a new map rather than mutating the old one, so the flow's value changes and
            // tabResults re-runs. For example, {a→x} plus b→y gives {a→x, b→y}.
            dropDownFlow.emit(dropDownFlow.value + mapOf(searchTabItem.id to dropDownItem))
        }
    }

    fun retry() {
        viewModelScope.launch {
            // Shows Loading while the fetch runs. Earlier drop-down choices survive the retry
            // because dropDownFlow is not reset.
            initialTabResults.tryEmit(UIState.Loading())
            initialTabResults.tryEmit(getExploreScreenResults())
        }
    }

    fun sendBrowseItemSelectedAnalytics(itemTitle: String?) {
        // Both titles come from the current selection, so before any successful load they are the
        // values of SearchTabItem.EMPTY.
        searchScreenEventHandler.trackOnBrowseItemSelected(
            itemTitle = itemTitle,
            categoryTitle = selectedSearchTabItem.value.title,
            filterTitle = selectedSearchTabItem.value.selectedDropDown.title
        )
    }
}
