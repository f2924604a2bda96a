/*
 * Builds one list of debug rows and exposes it filtered by a search query: first a save-settings
 * row, then the release toggles from the manager, then every feature flag from the reader. The
 * search text, the save-settings state and the unfiltered list are combined, so a new value in any
 * of them recomputes the visible list. Toggling a row's check writes through the writer, the
 * manager or the save-settings handler, then rebuilds the unfiltered list from those sources.
 * Variable edits are parsed against the type of the current value before being written, and
 * expanded rows are tracked by unique key.
 */
package com.privoza.delta.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.privoza.delta.FilterHelper
import com.privoza.delta.common.dorranex.DorraNexManager
import com.privoza.delta.entities.DebugFeatureDetails
import com.privoza.delta.entities.DebugItemModel
import com.privoza.delta.entities.DebugSettingsModel
import com.privoza.delta.entities.ValueConversion
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import org.json.JSONObject
import javax.inject.Inject

class DebugSettingViewModel @Inject constructor(
    private val featureFlagWriter: FeatureFlagWriter,
    private val featureFlagReader: FeatureFlagReader,
    private val dorraNexManager: DorraNexManager,
) : ViewModel() {

    companion object {
        private const val DEFAULT_ITEM_UNIQUE_KEY = "saveSettingsUniqueKey"
    }

    private val filterHelper by lazy { FilterHelper() }

    /**
     * Holds the unique keys of expanded rows; the save-settings row starts expanded.
     */
    private val _expandedItems: MutableStateFlow<List<String>> =
        MutableStateFlow(arrayListOf(DEFAULT_ITEM_UNIQUE_KEY))
    val expandedItems: StateFlow<List<String>>
        get() = _expandedItems

    /**
     * Must be declared before originalDebugShowItems, because fetchDebugShowItems reads its value
     * during construction and Kotlin initialises properties in declaration order.
     */
    var isSaveSettingsEnabled = MutableStateFlow(featureFlagWriter.isSettingsSavedAcrossAppRestarts())
        private set

    var originalDebugShowItems: MutableStateFlow<List<DebugItemModel>> =
        MutableStateFlow(fetchDebugShowItems())
        private set

    var searchText = MutableStateFlow("")
        private set

    /**
     * Declared after the three flows it combines so that they are already initialised; the
     * save-settings value is ignored in the lambda and only triggers recomputation.
     */
    val debugShowItems: Flow<List<DebugItemModel>> = combine(
        searchText,
        isSaveSettingsEnabled,
        originalDebugShowItems
    ) { query, _, originalList ->
        if (query.isNotEmpty()) {
            // Items are ranked by fuzzy matching the query against text built from their details;
            // sticky items (the save-settings row) are kept on top whatever the query
            filterHelper.filter(query, 20, originalList, { it.debugFeatureDetails.shouldStick }) { item ->
                when (item) {
                    is DebugItemModel.FeatureFlags -> {
                        val settingsModel = item.debugSettingsModel
                        // Each variable becomes "key - value", and the list is inserted in its
                        // toString form, e.g. "[a - 1, b - 2]".
                        val variables = settingsModel.featureValueDetails.featureKeyList.map {
                            "${it.key} - ${it.value}"
                        }
                        "${settingsModel.featureKeyDetails.displayTitle} " +
                            "${settingsModel.featureKeyDetails.description} " +
                            "${settingsModel.featureKeyDetails} " +
                            "${settingsModel.featureValueDetails.value} " +
                            "$variables"
                    }
                    is DebugItemModel.ReleaseToggles -> {
                        val details = item.debugFeatureDetails
                        "${details.title} ${details.description} ${details.isEnabled} ${details.uniqueKey}"
                    }
                    is DebugItemModel.SaveSetting -> {
                        val details = item.debugFeatureDetails
                        "${details.title} ${details.description} ${details.isEnabled} ${details.uniqueKey}"
                    }
                }
            }
        } else {
            // An empty query returns the full list unchanged, sticky row first.
            originalList
        }
    }

    fun featureVariableChanged(
        changedValue: String,
        featureVariableDetails: FeatureVariableDetails,
        debugItemModel: DebugItemModel.FeatureFlags
    ): ValueConversion {
        return try {
            // The new text is parsed by the type of the existing value: for an Int value 5 and
            // input " 12 ", trimming gives 12, while "abc" throws and is reported by the catch
            // below; Boolean parsing yields true only for "true" in any case, so any other text
            // becomes false without an error; String input is kept untrimmed.
            val convertedValue: Any? = when (featureVariableDetails.value) {
                is Boolean -> changedValue.trim().toBoolean()
                is String -> changedValue
                is Int -> changedValue.trim().toInt()
                is Double -> changedValue.trim().toDouble()
                is JSONObject, is Map<*, *> -> JSONObject(changedValue.trim())
                else -> null
            }
            // A null current value, or any type not listed, lands here and nothing is written.
            if (convertedValue == null) {
                ValueConversion(false, "Unhandled Type")
            } else {
                featureFlagWriter.setFeatureVariable(
                    debugItemModel.debugSettingsModel.featureKeyDetails,
                    FeatureVariableDetails(featureVariableDetails.key, convertedValue),
                    debugItemModel.debugSettingsModel.featureValueDetails.overrideSource
                )
                ValueConversion(true)
            }
        } catch (e: Exception) {
            // Catches number format and JSON parse failures, returning their message, or a fixed
            // text when the message is null.
            ValueConversion(false, e.message ?: "Exception thrown")
        }
    }

    /**
     * Persists the choice first, then emits it so debugShowItems recomputes; tryEmit on a
     * MutableStateFlow always succeeds.
     */
    private fun enableSaveSetting(enable: Boolean) {
        featureFlagWriter.setSettingsSavedAcrossAppRestarts(enable)
        isSaveSettingsEnabled.tryEmit(enable)
    }

    fun onExpandArrowClicked(uniqueId: String) {
        // A fresh copy is assigned because a StateFlow only emits when the new value differs from
        // the old one, so mutating the current list in place would not be seen.
        val updatedList = _expandedItems.value.toMutableList()
        if (updatedList.contains(uniqueId)) {
            updatedList.remove(uniqueId)
        } else {
            updatedList.add(uniqueId)
        }
        _expandedItems.value = updatedList
    }

    /**
     * Dispatches on the row kind to the matching write path.
     */
    fun checkedDebugItemModelStateChanged(checked: Boolean, debugItemModel: DebugItemModel) {
        when (debugItemModel) {
            is DebugItemModel.FeatureFlags -> {
                featureFlagWriter.setFeatureChecked(
                    debugItemModel.debugSettingsModel.featureKeyDetails, checked, 400
                )
            }
            is DebugItemModel.ReleaseToggles -> {
                dorraNexManager.setEnabled(debugItemModel.dorraNex, checked, false)
            }

            is DebugItemModel.SaveSetting -> {
                enableSaveSetting(checked)
            }
        }
        // Runs after the write so the rebuilt rows, including the save-settings row reading
        // isSaveSettingsEnabled, show the new state.
        originalDebugShowItems.value = fetchDebugShowItems()
    }

    /**
     * Reads every source afresh each call; row order is save-settings, then toggles in manager
     * order, then flags in the map's iteration order.
     */
    private fun fetchDebugShowItems(): List<DebugItemModel> {
        val finalList = mutableListOf<DebugItemModel>()
        finalList.add(
            DebugItemModel.SaveSetting(
                debugFeatureDetails = DebugFeatureDetails(
                    title = "Feature Flags",
                    description = "Save changes across app restarts",
                    isEnabled = isSaveSettingsEnabled.value,
                    uniqueKey = DEFAULT_ITEM_UNIQUE_KEY,
                    shouldStick = true
                )
            )
        )
        dorraNexManager.getReleaseToggles()
            .map {
                DebugItemModel.ReleaseToggles(
                    dorraNex = it,
                    debugFeatureDetails = DebugFeatureDetails(
                        title = it.name,
                        description = it.description,
                        isEnabled = it.enabled,
                        uniqueKey = it.uniqueKey
                    )
                )
            }
            .toCollection(finalList)

        featureFlagReader.featureFlags.entries
            .map {
                // Each flag entry keeps its key and value details for later writes, and uses the
                // key's value as the row's unique key.
                DebugItemModel.FeatureFlags(
                    debugSettingsModel = DebugSettingsModel(
                        featureKeyDetails = it.key,
                        featureValueDetails = it.value
                    ),
                    debugFeatureDetails = DebugFeatureDetails(
                        title = it.key.displayTitle,
                        description = it.key.description,
                        isEnabled = it.value.value,
                        uniqueKey = it.key.value
                    )
                )
            }.toCollection(finalList)
        return finalList
    }

    fun onSearchValueChanged(value: String) {
        searchText.value = value
    }
}
