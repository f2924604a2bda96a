/*
 * Backs a debug screen that shows a save-settings switch, release toggles and feature flags as one
 * list of DebugSetting items, and filters that list with a fuzzy search. debugItemsState holds the
 * full list, rebuilt from the writer, toggle manager and reader after each switch change.
 * debugItemsFlow combines the query, the save flag and that list, so a change to any of them
 * re-runs the filter. Switch changes go through onDebugItemChanged and typed value edits through
 * updateFeatureValue, while expandedIds records which rows are open.
 */
package debug.featureflags

import androidx.lifecycle.ViewModel
import app.features.FeatureKey
import app.features2.FeatureVariableDetails
import app.flags.FeatureFlagReader
import app.flagstore.FeatureFlagWriter
import app.search.FuzzyMatch
import app.toggle.DorraNexManager
import app.util.DebugState
import app.util.FirstOfPairComparator
import app.util.SecondOfPairSelector
import debug.DebugFeatureDetails
import debug.DebugSetting
import debug.DebugSettingsModel
import debug.ValueConversion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import org.json.JSONObject

class DebugFeatureFlagsViewModel(
    private val featureFlagWriter: FeatureFlagWriter,
    private val featureFlagReader: FeatureFlagReader,
    private val dorraNexManager: DorraNexManager,
) : ViewModel() {

    private val debugState by lazy {
        DebugState()
    }
    /**
     * The save-settings row starts out expanded; this key matches the uniqueKey given to that row
     * in buildDebugItems.
     */
    private val expandedIds = MutableStateFlow<List<String>>(mutableListOf("saveSettingsUniqueKey"))
    val expandedIdsFlow: StateFlow<List<String>>
        get() = expandedIds
    private val saveSettingsEnabled: MutableStateFlow<Boolean> =
        MutableStateFlow(value = featureFlagWriter.saveSettingsEnabled)
    /**
     * Must stay declared after saveSettingsEnabled, because buildDebugItems reads
     * saveSettingsEnabled.value while this initializer runs.
     */
    private val debugItemsState: MutableStateFlow<List<DebugSetting>> =
        MutableStateFlow(value = buildDebugItems())
    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    val debugItemsFlow: Flow<List<DebugSetting>> =
        combine(
            searchQuery,
            saveSettingsEnabled,
            debugItemsState
        ) { searchQueryString, _, models ->
            if (searchQueryString.isEmpty().not()) {
                // Only forces the lazy state to be created
                debugState
                // Declared inside the lambda, so it resets on each emission. The first sticky item
                // takes Int.MAX_VALUE, the next Int.MAX_VALUE - 1, and so on, so sticky items keep
                // distinct scores in list order.
                var ignoredResultsCount = Int.MAX_VALUE
                models.asSequence()
                    .mapNotNull { debugSettingsModel ->
                        // Sticky items get the highest scores so they stay on top
                        if (debugSettingsModel.debugFeatureDetails.shouldStick) {
                            Pair(ignoredResultsCount--, debugSettingsModel)
                        } else {
                            // Builds the text the query is matched against. For feature flags this
                            // includes the key details' string form and every variable as "key -
                            // value", so a search can hit a variable name or value as well as the
                            // title.
                            val fields: String = when (debugSettingsModel) {
                                is DebugSetting.FeatureFlags -> {
                                    val debugItemModel = debugSettingsModel.debugSettingsModel
                                    val featureKeyDetails =
                                        debugItemModel.featureKeyDetails
                                    val featureValueDetails =
                                        debugItemModel.featureValueDetails
                                    val featureKeyListString =
                                        featureValueDetails.featureKeyList.map {
                                            "${it.key} - ${it.value}"
                                        }
                                    "${featureKeyDetails.displayName} ${featureKeyDetails.description} $featureKeyDetails ${featureValueDetails.value} $featureKeyListString"
                                }

                                else -> {
                                    "${debugSettingsModel.debugFeatureDetails.title} ${debugSettingsModel.debugFeatureDetails.description} ${debugSettingsModel.debugFeatureDetails.isEnabled} ${debugSettingsModel.debugFeatureDetails.uniqueKey}"
                                }
                            }
                            val patternScore =
                                FuzzyMatch.score(searchQueryString, fields)
                            // Non-sticky items scoring 20 or less are dropped; sticky items never
                            // pass through this threshold.
                            if (patternScore > 20) {
                                Pair(patternScore, debugSettingsModel)
                            } else {
                                null
                            }
                        }
                    }
                    .sortedWith(FirstOfPairComparator())
                    .map(SecondOfPairSelector)
                    .toList()
            } else {
                // With an empty query the full list is returned unchanged, in build order.
                models
            }
        }

    /**
     * The writer is updated before the flow, so any rebuild that follows sees the new setting.
     * tryEmit on a MutableStateFlow does not fail for lack of buffer space.
     */
    private fun applySaveSettings(enabled: Boolean) {
        featureFlagWriter.setSaveSettings(enabled)
        saveSettingsEnabled.tryEmit(enabled)
    }

    /**
     * The order is fixed: the save row first, then release toggles in the manager's order, then
     * feature flags. Each call reads current values from its sources rather than patching the old
     * list.
     */
    private fun buildDebugItems(): List<DebugSetting> {
        val saveSettingsModel = listOf<DebugSetting>(
            DebugSetting.SaveSetting(
                DebugFeatureDetails(
                    title = "Feature Flags",
                    description = "Save changes across app restarts",
                    isEnabled = saveSettingsEnabled.value,
                    uniqueKey = "saveSettingsUniqueKey",
                    shouldStick = true
                )
            )
        )

        val dorraNexItems =
            dorraNexManager.releaseToggles.map { dorraNex ->
                DebugSetting.ReleaseToggles(
                    dorraNex =
                        dorraNex,
                    debugFeatureDetails = DebugFeatureDetails(
                        title = dorraNex.displayName,
                        description = dorraNex.description,
                        isEnabled = dorraNex.enabled,
                        uniqueKey = dorraNex.uniqueKey
                    )
                )
            }

        return saveSettingsModel + dorraNexItems + buildFeatureFlagItems()
    }

    /**
     * Each flag becomes a FeatureFlags item whose isEnabled and uniqueKey come from the flag's
     * value and key.
     */
    private fun buildFeatureFlagItems(): List<DebugSetting> {
        val featureFlagItems =
            featureFlagReader.getFeatureFlags()
                .map { (featureKeyDetails, featureValueDetails) ->
                    DebugSetting.FeatureFlags(
                        debugSettingsModel = DebugSettingsModel(
                            featureKeyDetails = featureKeyDetails,
                            featureValueDetails = featureValueDetails
                        ),
                        debugFeatureDetails = DebugFeatureDetails(
                            title = featureKeyDetails.displayName,
                            description = featureKeyDetails.description,
                            isEnabled = featureValueDetails.value,
                            uniqueKey = featureKeyDetails.key
                        )
                    )
                }
                .sortedWith { debugSettingsModel1, debugSettingsModel2 ->
                    compareValues(
                        debugSettingsModel1.debugSettingsModel.featureKeyDetails.key != FeatureKey.SHOW_DEBUG_OVERLAY.key,
                        debugSettingsModel2.debugSettingsModel.featureKeyDetails.key != FeatureKey.SHOW_DEBUG_OVERLAY.key
                    )
                }
        return featureFlagItems
    }

    /**
     * Dispatches on the item's subtype to the writer, the toggle manager or the save setting. It
     * then replaces the whole list so the shown switch states match what the sources now report.
     */
    fun onDebugItemChanged(enabled: Boolean, debugItemModel: DebugSetting) {
        when (debugItemModel) {
            is DebugSetting.FeatureFlags -> {
                featureFlagWriter.setFeatureFlag(
                    featureKeyDetails =
                        debugItemModel.debugSettingsModel.featureKeyDetails,
                    value =
                        enabled,
                    exposureDelay =
                        400
                )
            }

            is DebugSetting.ReleaseToggles -> {
                dorraNexManager.updateToggle(
                    toggle = debugItemModel.dorraNex,
                    enabled = enabled, shouldTracked = false
                )
            }

            is DebugSetting.SaveSetting -> {
                applySaveSettings(enabled = enabled)
            }
        }
        // Assigning a new list makes debugItemsState emit, which re-runs debugItemsFlow with the
        // current query.
        debugItemsState.value = buildDebugItems()
    }

    /**
     * Parses the text into the type of the variable's current value and writes it with
     * setFeatureValue. For example, an Int value with input " 42 " becomes 42, while "abc" throws
     * and is reported as a failure. Boolean parsing gives true only for "true" in any case and
     * false for anything else, without throwing. Strings are kept untrimmed, and Map or JSONObject
     * values are parsed as a JSONObject. This method does not rebuild debugItemsState.
     */
    fun updateFeatureValue(
        changedValue: String,
        featureVariableDetails: FeatureVariableDetails,
        debugItemModel: DebugSetting.FeatureFlags
    ): ValueConversion {
        var newValue: Any? = changedValue
        val oldValue = featureVariableDetails.value

        return try {
            newValue = when (oldValue) {
                is Boolean -> changedValue.trim().toBoolean()
                is String -> changedValue
                is Int -> changedValue.trim().toInt()
                is Double -> changedValue.trim().toDouble()
                is JSONObject, is Map<*, *> -> JSONObject(changedValue.trim())
                else -> null
            }
            // Reached when the current value is null or of any other type; this returns from the
            // method before anything is written.
            if (newValue == null) {
                return ValueConversion(
                    isSuccess = false,
                    message = "Unhandled Type"
                )
            }
            featureFlagWriter.setFeatureValue(
                featureKeyDetails = debugItemModel.debugSettingsModel.featureKeyDetails,
                featureVariableDetails =
                    FeatureVariableDetails(
                        key = featureVariableDetails.key,
                        value = newValue
                    ),
                exposureDelay = 400
            )
            ValueConversion(
                isSuccess = true
            )
        } catch (ex: Exception) {

            // Catches parse errors and any exception from the writer, falling back to a generic
            // message when the exception has none.
            ValueConversion(
                isSuccess = false,
                message = ex.message ?: "Exception thrown"
            )
        }
    }

    fun applySearchQuery(value: String) {
        searchQuery.value = value
    }

    /**
     * Adds the id if it is absent and removes it if present. Each call builds a fresh copy, so the
     * StateFlow receives a new list rather than a mutation of its current one.
     */
    fun toggleExpandedId(uniqueId: String) {
        expandedIds.value = expandedIds.value.toMutableList().apply {
            if (contains(uniqueId)) remove(uniqueId)
            else add(uniqueId)
        }
    }
}
