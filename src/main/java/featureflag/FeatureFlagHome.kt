/*
 * Shows a searchable, scrollable list of debug settings backed by a FeatureFlagViewModel.
 * FeatureFlagHome collects the view model's title, items and selected ids as Compose state. It
 * passes them to a stateless private UI function, together with lambdas that send toggles, clicks,
 * value edits and search text back to the view model. Each row expands when its key is among the
 * selected ids.
 */
package featureflag

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.viewmodel.compose.viewModel
import debug.DebugSetting
import debug.DebugSetting.FeatureFlags
import debug.ValueConversion
import features.FeatureVariableDetails
import viewmodel.LocalViewModelFactory
import search.SearchBar
import viewmodel.FeatureFlagViewModel

@Composable
fun FeatureFlagHome() {
    val vm = viewModel<FeatureFlagViewModel>(
        factory = LocalViewModelFactory.current,
        )
    val title: String by vm.title.collectAsState()
    // Items start as an empty list until the flow first emits, so the list is blank until then.
    val items:List<DebugSetting> by vm.items.collectAsState(emptyList<DebugSetting>())
    val selectedItems: List<String> by vm.selectedIds.collectAsState()
    FeatureFlagHomeUI(
        title = title,
        selectedIds = selectedItems,
        items = items,
        toggleHandler = { isChecked, item -> vm.setItemEnabled(isChecked, item) },
        onItemClick = { key -> vm.selectDebugItem(key) },
        valueHandler = { item, details,value -> vm.convertValue(value, details, item) },
        onSearchChange = { text -> vm.setSearchText(text) }
    )
}

@Composable
private fun FeatureFlagHomeUI(
    title: String,
    selectedIds: List<String>,
    items: List<DebugSetting>,
    toggleHandler: (isChecked: Boolean, item: DebugSetting) -> Unit,
    onItemClick: (id: String) -> Unit,
    valueHandler: (FeatureFlags, FeatureVariableDetails, value: String) -> ValueConversion,
    onSearchChange: (value: String) -> Unit) {
    val focusManager = LocalFocusManager.current
    Column {
        // The title state is used as the search field's text, and each edit is passed to
        // onSearchChange.
        SearchBar(text = title, onSearchChange = { onSearchChange(it) })
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are keyed by each item's key, so row state follows the item when the list
            // changes; LazyColumn rejects duplicate keys.
            items(
                count = items.size,
                key = {index -> items[index].key }) {
                val item = items[it]
                val expanded = selectedIds.contains(item.key)
                // Icon and detail clicks share this handler, which clears focus first so the
                // search field loses focus before the selection is toggled.
                val onClick: () -> Unit = {
                    focusManager.clearFocus()
                    onItemClick(item.key)
                }
                FeatureDetailUI(
                    title = item.details.title,
                    description = item.details.description,
                    expanded = expanded,
                    isFeatureEnabled = item.details.enabled,
                    iconClickHandler = onClick,
                    toggleHandler ={ isChecked -> toggleHandler(isChecked, item) },
                    detailClickHandler = onClick,
                    inDetails = {
                        when(item) {
                            is FeatureFlags -> {
                                // Only FeatureFlags items fill the details slot; other setting
                                // types leave it empty. Each edited value goes through
                                // valueHandler, which returns the view model's ValueConversion.
                                showExpandedFeature(item.settingsModel.variables.variableDetails,showDetails = expanded) { details, value->
                                    valueHandler(item, details, value)
                                }
                            }

                            else ->{ }
                        }
                    }
                )
            }
        }

    }
}
