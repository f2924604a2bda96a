/*
 * Renders a debug screen that shows timing results above a searchable, expandable list of debug
 * settings. The view model's item list, expanded ids and search text are collected as Compose
 * state, so each new emission recomposes the screen. User actions are not held locally: typing,
 * expand taps, switch toggles and feature-variable edits all go back to the view model. The timing
 * data is read from TimeAggregator and shares one LazyColumn with the settings items.
 */
package com.privoza.delta.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.privoza.delta.entities.DebugItemModel
import com.privoza.delta.time.TimeAggregator
import app.search.ui3.SearchBox
import com.privoza.delta.ui.viewmodel.DebugSettingViewModel
import featureflag.ExpandedFeatureUI

@Composable
fun DebugSettingsHome(debugSettingsViewModel: DebugSettingViewModel) {
    val debugShowItems by debugSettingsViewModel.debugShowItems.collectAsState(initial = emptyList())
    // Calling collectAsState without an initial value compiles only on a StateFlow, while
    // debugShowItems above needs emptyList as its starting value.
    val expandedItems by debugSettingsViewModel.expandedItems.collectAsState()
    val searchText by debugSettingsViewModel.searchText.collectAsState()

    //Keyboard
    val focusManager = LocalFocusManager.current
    // remember reads the result once, on first composition. If a new value is later assigned to
    // TimeAggregator.result, it is not shown while this screen stays in composition.
    val timeAggregateData = remember { TimeAggregator.result }
    Scaffold(topBar = { TopAppBar({ Text(text = "DeltaInsights Debug") }) }, content = {
        Column(Modifier.fillMaxSize()) {
            // Each keystroke goes to the view model. The box then shows whatever text comes back
            // through searchText, so the view model decides what is displayed.
            SearchBox(searchText = searchText) { debugSettingsViewModel.onSearchValueChanged(it) }
            LazyColumn(modifier = Modifier.fillMaxSize()) {

                // Each timing group becomes one unkeyed item, and all of them come before the
                // settings items. Their identity therefore depends on position only.
                items(
                    timeAggregateData,
                ) { tag ->
                    Column {
                        // Builds the label with the tag name coloured primaryVariant, then passes
                        // the finished string to Text.
                        buildAnnotatedString {
                            append("Component Tag = ")
                            withStyle(SpanStyle(color = MaterialTheme.colors.primaryVariant)) {
                                append(tag.tag)
                            }
                        }.also { Text(text = it) }
                        // The nested LazyRow lets a group with many timings scroll sideways.
                        // SpaceBetween spreads the boxes out only when they all fit within the
                        // width.
                        LazyRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {

                            val items = tag.result
                            // Each timing gets a bordered box. The padding before the border is
                            // the outer margin, and the padding after it is the inner spacing.
                            items(
                                items,
                            ) { timeData ->
                                Column(
                                    modifier = Modifier
                                        .padding(10.dp)
                                        .border(
                                            1.dp,
                                            MaterialTheme.colors.onPrimary,
                                            RectangleShape
                                        )
                                        .wrapContentSize()
                                        .padding(10.dp)
                                ) {
                                    Text("Tag  = ${timeData.tag}")
                                    Text("Time  = ${timeData.time}ms")
                                }
                            }
                        }
                    }
                }
                // Keying by item.id keeps each row's state with its item when filtering changes
                // the list. Ids must be unique, because LazyColumn throws on duplicate keys.
                itemsIndexed(
                    key = { _, item -> item.id },
                    items = debugShowItems,
                ) { _, item ->
                    val expanded =
                        expandedItems.contains(item.id)
                    // One lambda serves both the expanded-visibility and arrow callbacks. Clearing
                    // focus first closes the keyboard opened by the search box before the expanded
                    // state is toggled.
                    val expandArrowOnClick: () -> Unit = {
                        focusManager.clearFocus()
                        debugSettingsViewModel.onExpandArrowClicked(item.id)
                    }
                    val debugFeatureDetails = item.debugFeatureDetails
                    FeatureDetailUI(
                        title = debugFeatureDetails.title,
                        description = debugFeatureDetails.description,
                        isExpanded = expanded,
                        isEnabled = debugFeatureDetails.isEnabled,
                        expandedFeatureVisibility = expandArrowOnClick,
                        switchChanged = { isChecked ->
                            debugSettingsViewModel.checkedDebugItemModelStateChanged(
                                isChecked,
                                item
                            )
                        }, expandArrowFunction = expandArrowOnClick
                    ) {
                        // Only FeatureFlags items get expanded content; the smart cast gives
                        // access to debugSettingsModel. Other item types leave this content slot
                        // empty.
                        if (item is DebugItemModel.FeatureFlags) {

                            // Edits are forwarded with the new value, the changed variable's
                            // details and the owning item, so the view model can tell which flag
                            // they belong to.
                            ExpandedFeatureUI(
                                item.debugSettingsModel.featureValueDetails.featureKeyList,
                                expanded,
                                { featureVariableDetails, value ->
                                    debugSettingsViewModel.featureVariableChanged(
                                        value,
                                        featureVariableDetails,
                                        item
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }

    })
}
