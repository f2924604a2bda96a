/*
 * Writes flag and variable changes. On/off state goes to the flags reader as a FlagUpdateData, and
 * variable values go to the common variable provider wrapped with their flag name. It also toggles
 * whether settings persist across restarts, by saving the current flags or clearing saved ones.
 * Construction registers the writer statically and then runs the initializer with this writer and
 * the build flavor.
 */
package com.privoza.delta.featureflag.repository

import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.FlagUpdateData
import com.privoza.delta.featureflag.entity.variable.FlagVariableUpdateData
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import com.privoza.delta.featureflag.settings.SettingPrefHandler
import com.privoza.delta.featureflag.settings.SettingsSaveHandler
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.legacy.StaticFeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.ApplicationScope

import javax.inject.Inject

@ApplicationScope
class FeatureFlagWriterImpl @Inject constructor(
    private val buildFlavor : BuildFlavor,
    private val flagsReader: FlagsReader,  //interface, direct injection
    private val settingsSaveHandler : SettingsSaveHandler,
    private val settingPrefHandler : SettingPrefHandler,
    featureFlagInitializer: FeatureFlagInitializer,
    private val commonFeatureVariableProvider: CommonFeatureVariableProvider,
) : FeatureFlagWriter {
    /**
     * Uses key.value as the flag name and passes source and internal through unchanged.
     */
    override fun setFeatureChecked(key: FeatureFlagKey, checked: Boolean, source: Int, internal: Boolean)  = flagsReader.acceptFlag(FlagUpdateData(checked, key.value, source, internal))
    override fun setFeatureVariable(key: FeatureFlagKey, featureValue : FeatureVariableDetails, source: Int, internal: Boolean) {
        // The outer update carries the flag name, and the inner one carries the variable's key and
        // value.
        commonFeatureVariableProvider.acceptValue(FlagVariableUpdateData(key.value,FlagUpdateData(featureValue.value, featureValue.key, source, internal)))
    }
    override fun isSettingsSavedAcrossAppRestarts(): Boolean = settingPrefHandler.settingsSavedAcrossAppRestarts
    override fun setSettingsSavedAcrossAppRestarts(settingViaDeveloperSettingValue: Boolean) {
            when(settingViaDeveloperSettingValue) {
                // Enabling saves a snapshot of all current flags; any other value clears the saved
                // settings.
                true -> settingsSaveHandler.saveSettings(flagsReader.flags)
                else -> settingsSaveHandler.clearSettings()}
        }

    init {
        // This order puts the static writer in place before the initializer runs.
        StaticFeatureFlagWriter.init(this)
        featureFlagInitializer.initialize(this, buildFlavor)
    }
}
