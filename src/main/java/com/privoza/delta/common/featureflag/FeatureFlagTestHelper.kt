/*
 * Keeps feature flags in memory, answering both the flag reader and flag writer interfaces, and
 * points the static reader and writer at itself when constructed. All flags sit in one mutable
 * list. The boolean and string writers find or create an entry for a key, then push the new value
 * into that entry's observable state unless the entry's override source outranks the caller's.
 * Reads look up the same list and either return the current state value or expose the state
 * stream.
 */
package com.privoza.delta.common.featureflag

import com.privoza.delta.featureflag.BooleanFeatureFlag
import com.privoza.delta.featureflag.DefaultFeatureFlags
import com.privoza.delta.featureflag.FeatureFlag
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.StringFeatureFlag
import app.features.FeatureKey
import com.privoza.delta.featureflag.entity.FeatureValueDetails
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.featureflag.writer.legacy.StaticFeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor
import io.reactivex.Observable
import timber.log.Timber

class FeatureFlagTestHelper(
    initialFlags: List<FeatureFlag<*>> = DefaultFeatureFlags.all
) : FeatureFlagWriter, FeatureFlagReader {
    private var isSettingsSavedAcrossAppRestarts: Boolean = false
    /**
     * Entries are created on the first write for a key and are never removed. The source passed on
     * that first write stays as the entry's overrideSource.
     */
    private val flags: MutableList<FeatureFlag<*>> = mutableListOf()
    private var buildFlavor: BuildFlavor = BuildFlavor.DEV

    init {
        // Both static accessors are pointed at this instance before any initial flag is written.
        StaticFeatureFlagReader.init(this)
        StaticFeatureFlagWriter.init(this)

        // Each initial flag goes through the normal write path with its own source and internal
        // flag. A null state becomes false or an empty string, and flags of any other type are
        // skipped.
        initialFlags.forEach { flag ->
            when (flag) {
                is BooleanFeatureFlag -> {
                    val value = flag.state.value ?: false
                    setFeatureChecked(flag.key, value, flag.overrideSource, flag.internal)

                }
                is StringFeatureFlag -> {
                    val value = flag.state.value ?: ""
                    setSetting(flag.key, value, flag.overrideSource, flag.internal)
                }
            }
        }
    }

    /**
     * Throws if no flag has a matching key value, if the match is a string flag, or if its state
     * holds no value.
     */
    override fun isFeatureEnabled(key: FeatureFlagKey) : Boolean = getBooleanFlag(key).state.value!!

    /**
     * Returns the flag's state stream itself, so subscribers see every value that
     * setFeatureChecked later accepts for this key.
     */
    override fun observeFeatureEnabled(key: FeatureFlagKey): Observable<Boolean> = getBooleanFlag(key).state

    override fun isSettingsSavedAcrossAppRestarts(): Boolean = isSettingsSavedAcrossAppRestarts

    override fun setSettingsSavedAcrossAppRestarts(value: Boolean) {
        isSettingsSavedAcrossAppRestarts = value
    }

    override fun <T : Any> getVariable(request: GetFeatureVariableRequest<T>): T {
        // Matches on key identity, unlike the boolean lookups, which compare key values. A missing
        // flag or a null state ends in the NotImplementedError below.
        val flag = flags.firstOrNull { it.key === request.featureKey }
        val value = flag?.state?.value
        return value as? T ?: throw NotImplementedError("after debug menu internal revamp this test class is not changed. Please change it if required")
    }

    override fun <T : Any> observeVariable(request: GetFeatureVariableRequest<T>): Observable<T> {
        TODO("Not yet implemented")
    }

    override fun setFeatureVariable(
        key: FeatureFlagKey,
        featureValue: FeatureVariableDetails,
        source: Int,
        internal: Boolean
    ) {
        TODO("Not yet implemented")
    }

    private fun setSetting(key: FeatureFlagKey, value: String, source: Int, internal: Boolean) {
        // Looks up by key identity. If the entry found is not a string flag, the cast throws.
        val stringFlag = flags.firstOrNull { it.key === key } as StringFeatureFlag? ?: run {
            val newFlag = StringFeatureFlag(key, value, source, internal)
            flags.add(newFlag)
            newFlag
        }

        // Higher source numbers win, and an equal source may overwrite. An entry created at 400
        // ("Dev Drawer") refuses a write from 200 ("Config"), while a later write at 400 goes
        // through. A newly created entry carries the caller's own source, so its first write
        // always takes the else branch.
        if (stringFlag.overrideSource > source) {
            Timber.d(
                """
                    Refusing to update flag for key = $key, value = $value, from source ${getNameForSource(source)}, isInternal = $internal.
                    The value is superseded as ${stringFlag.state.value} by ${stringFlag.overrideSource}
                    """.trimIndent()
            )
        } else {
            Timber.d(
                "Updating flag for key = $key, " +
                        "value = $value, " +
                        "from source ${getNameForSource(source)}, " +
                        "isInternal = $internal"
            )
            // Only the value changes; the entry keeps the overrideSource it was created with.
            stringFlag.state.accept(value)
        }
    }

    override fun setFeatureChecked(
        key: FeatureFlagKey,
        checked: Boolean,
        source: Int,
        internal: Boolean
    ) {
        // Matches on key value, so distinct key objects with the same value share one boolean
        // entry.
        val booleanFlag = flags.firstOrNull { it.key.value == key.value } as BooleanFeatureFlag? ?: run {
            val newFlag = BooleanFeatureFlag(key, checked, source, internal)
            flags.add(newFlag)
            newFlag
        }

        if (booleanFlag.overrideSource > source) {
            Timber.d(
                """
                    Refusing to update flag for key = $key, value = $checked, from source ${getNameForSource(source)}, isInternal = $internal.
                    The value is superseded as ${booleanFlag.state.value} by ${booleanFlag.overrideSource}
                    """.trimIndent()
            )
        } else {
            Timber.d(
                "Updating flag for key = $key, " +
                        "value = $checked, " +
                        "from source ${getNameForSource(source)}, " +
                        "isInternal = $internal"
            )
            booleanFlag.state.accept(checked)
        }
    }

    private fun setSetting(key: FeatureKey, value: String, source: Int, internal: Boolean) {
        TODO("Not yet implemented")
    }

    private fun getBooleanFlag(key: FeatureFlagKey) : BooleanFeatureFlag {
        // first throws when no key value matches, and the cast throws for an entry that is not
        // boolean.
        return flags.first { it.key.value == key.value } as BooleanFeatureFlag
    }

    private fun getStringFlag(key: FeatureFlagKey) : StringFeatureFlag {
        return flags.first { it.key.value == key.value } as StringFeatureFlag
    }

    override val featureFlags: Map<FeatureFlagKey, FeatureValueDetails>
        get() = TODO("Not yet implemented")

    // Maps an override source priority to a readable name for logging
    private fun getNameForSource(source: Int): String = when (source) {
        // Unlisted numbers log as "Unknown". These names appear only in log text and play no part
        // in the priority comparison.
        100 -> "AB Test"
        200 -> "Config"
        50 -> "Default"
        0 -> "No Source"
        300 -> "Local broadcast"
        400 -> "Dev Drawer"
        250 -> "Device prefs"
        else -> "Unknown"
    }
}
