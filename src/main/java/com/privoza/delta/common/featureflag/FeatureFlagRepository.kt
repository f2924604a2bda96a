package com.privoza.delta.common.featureflag

import android.content.SharedPreferences
import com.privoza.delta.common.constants.BuildFlavor
import com.privoza.delta.common.inject.ApplicationScope
import app.util6.filterNonNullValues
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

/**
 * Repository class for all rx-enabled, [SharedPreferences] saved FeatureFlags
 *
 * On construction the repository registers itself with the following static wrappers:
 *
 * 1) [StaticFeatureFlagReader.init]
 *
 * 2) [StaticFeatureFlagWriter.init]
 *
 * These provide the repository easily for unit tests
 * and possibly other components like Activities that need quick, synchronous access.
 */
@ApplicationScope
class FeatureFlagRepository @Inject constructor(
    private val prefs: SharedPreferences,
    initialFlags: List<FeatureFlag<*>>,
    override val buildFlavor: BuildFlavor,
    featureFlagInitializer: FeatureFlagInitializer
) : FeatureFlagReader, FeatureFlagWriter {

    companion object {
        const val LIST_DELIMITER_COMMA = ","

        /** Corresponds to [FLAGS_VERSION] */
        const val PREF_FLAG_VERSION = "PREF_FLAG_VERSION"

        /** Whether or not settings were saved across app restarts */
        const val PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS = "PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS"

        /**
         * Corresponds to [PREF_FLAG_VERSION].
         * Whenever this number is greater than the saved number,
         * the saved preferences are cleared
         */
        const val FLAGS_VERSION = 3
    }

    /**
     * All known flags and settings
     */
    private val flags = mutableListOf<FeatureFlag<*>>()

    /**
     * This is set to whether or not the "save settings across restarts" button is set
     *
     * @see isSettingsSavedAcrossAppRestarts
     */
    private var savedAcrossRestarts: Boolean = false

    /**
     * The static wrappers are set before the initializer runs, so code reached from
     * featureFlagInitializer can already use them.
     */
    init {
        // Set this repo into a few static wrappers
        StaticFeatureFlagReader.init(this)
        StaticFeatureFlagWriter.init(this)

        // Initialize the feature flag repo as needed
        featureFlagInitializer.initialize(this)

        // When updating the flags (e.g. adding a new flag) update the number FLAGS_VERSION.
        if (prefs.getInt(PREF_FLAG_VERSION, 0) < FLAGS_VERSION) {
            // Clearing wipes every saved key, including PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS, so
            // after a version bump nothing is restored below.
            prefs
                .edit()
                .clear()
                .putInt(PREF_FLAG_VERSION, FLAGS_VERSION)
                .apply()
        }

        // Set initial defaults for all of the passed in flags
        initialFlags.asSequence().forEach { flag ->
            when (flag) {
                is BooleanFeatureFlag -> {
                    // A null initial state is seeded as false; the flag's own overrideSource is
                    // kept, so later lower sources cannot replace it.
                    setFlagValue(
                        key = flag.key,
                        value = flag.state.value ?: false,
                        source = flag.overrideSource,
                        internal = flag.internal
                    )
                }
                is StringFeatureFlag -> {
                    setSetting(
                        key = flag.key,
                        value = flag.state.value ?: "",
                        source = flag.overrideSource,
                        internal = flag.internal
                    )
                }
            }
        }

        // Restore any settings and flags from the internal storage if
        // this setting was turned on earlier in the application lifecycle
        savedAcrossRestarts = prefs.getBoolean(PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS, false)
        // Restore runs after the defaults, so a saved value only wins when its stored source is at
        // least the default's source.
        if (savedAcrossRestarts) {
            prefs.all.forEach {
                val id = it.key
                val value = it.value

                // Stored keys have the form "<type>:<source>:<key name>"
                val segments = id.split(":").toTypedArray()

                // A key with fewer than three ":" segments that starts with "setting:" or "flag:"
                // would fail on segments[2]; a non-numeric source fails on toInt().
                if (value != null) {
                    if (id.startsWith("setting:")) {
                        // Keys are matched by enum name, so renaming a FeatureFlagKey silently
                        // drops its saved value.
                        val flagKey = FeatureFlagKey.values().firstOrNull { key -> key.name == segments[2] }

                        if (flagKey != null) {
                            // Restored values use the default internal = false and
                            // savedAcrossRestarts is already true, so each one is written back
                            // under the same key.
                            setSetting(
                                key = flagKey,
                                value = value as String,
                                source = segments[1].toInt()
                            )
                        }
                    }
                    // A key that names a flag already held as a setting, or the reverse, throws in
                    // the cast inside setFlagValue or setSetting.
                    if (id.startsWith("flag:")) {
                        val flagKey = FeatureFlagKey.values().firstOrNull { key -> key.name == segments[2] }

                        if (flagKey != null) {
                            setFlagValue(
                                key = flagKey,
                                value = value as Boolean,
                                source = segments[1].toInt()
                            )
                        }
                    }
                }
            }
        }
    }

    //region Flag Getters

    override fun currentBooleanFeatureFlag(key: FeatureFlagKey): Boolean {
        // Throws NoSuchElementException if the key was never set, or ClassCastException if it is a
        // string setting.
        return getBooleanFlag(key).state.value ?: false
    }

    override fun booleanFeatureFlagState(key: FeatureFlagKey): Observable<Boolean> {
        return getBooleanFlag(key).state
    }

    override fun currentStringFeatureFlag(key: FeatureFlagKey): String {
        // Fails if the state has no value yet.
        return getStringFlag(key).state.value!!
    }

    override fun stringFeatureFlagState(key: FeatureFlagKey): Observable<String> {
        return getStringFlag(key).state
    }

    /**
     * Snapshot of current values; flags whose state holds no value are left out.
     */
    override fun getFeatureFlags(): Map<FeatureFlagKey, Boolean> {
        return flags
            .filterIsInstance<BooleanFeatureFlag>()
            .map { it.key to it.state.value }
            .toMap()
            .filterNonNullValues()
    }

    override fun getSettings(): Map<FeatureFlagKey, String> {
        return flags
            .filterIsInstance<StringFeatureFlag>()
            .map { it.key to it.state.value }
            .toMap()
            .filterNonNullValues()
    }

    //endregion

    /**
     * This method allows you to set a setting from the [FeatureFlagKey] map.
     * If the key doesn't exist, it is created.
     *
     * Will return if the source is superseded by the current source
     */
    override fun setSetting(
        key: FeatureFlagKey,
        value: String,
        source: Int,
        internal: Boolean
    ) {
        // An existing flag of the other type makes this cast throw, so one key can only ever be a
        // setting or a flag.
        val stringFlag = flags
            .find { it.key == key }
            ?.let { it as StringFeatureFlag }
            ?: StringFeatureFlag(
                key = key,
                initialState = value,
                overrideSource = source,
                internal = internal
            ).also {
                flags.add(it)
            }

        // Equal sources replace each other; only a strictly higher stored source blocks the
        // update. Example: stored 250, incoming 200 is refused; incoming 250 is applied.
        if (stringFlag.overrideSource > source) {
            Timber.d(
                """
                    Refusing to update flag for key = $key, value = $value, from source ${getNameForSource(source)}, isInternal = $internal.
                    The value is superseded as ${stringFlag.state.value} by ${stringFlag.overrideSource}
                    """.trimIndent()
            )

            // This means that this override has already been superseded, so do not do anything
            return
        }

        // Save the source
        stringFlag.overrideSource = source

        Timber.d("Updating flag for key = $key, value = $value, from source ${getNameForSource(source)}, isInternal = $internal")

        // Update the state
        stringFlag.state.accept(value)

        // If we're not in INTERNAL mode and we're saving settings across restarts, put the setting into SharedPreferences
        if (!internal && savedAcrossRestarts) {
            // The source is part of the key, so a value set from a new source adds a key and
            // leaves the old one in place.
            prefs.edit().putString("setting:${source}:$key", value).apply()
        }
    }

    /**
     * This method allows you to set a flag from the [FeatureFlagKey] map.
     * If the key doesn't exist, it is created.
     */
    override fun setFlagValue(
        key: FeatureFlagKey,
        value: Boolean,
        source: Int,
        internal: Boolean
    ) {
        // A new flag starts at this value and source, so the check below passes and the value is
        // re-sent to the state.
        val booleanFlag = flags
            .find { it.key == key }
            ?.let { it as BooleanFeatureFlag }
            ?: BooleanFeatureFlag(
                key,
                value,
                source,
                internal
            ).also {
                flags.add(it)
            }

        if (booleanFlag.overrideSource > source) {
            Timber.d(
                """
                    Refusing to update flag for key = $key, value = $value, from source ${getNameForSource(source)}, isInternal = $internal.
                    The value is superseded as ${booleanFlag.state.value} by ${booleanFlag.overrideSource}
                    """.trimIndent()
            )

            // This means that this override has already been superseded, so do not do anything
            return
        }

        // Save the source
        booleanFlag.overrideSource = source

        Timber.d("Updating flag for key = $key, value = $value, from source ${getNameForSource(source)}, isInternal = $internal")

        // Update the state
        booleanFlag.state.accept(value)

        // If we're not in INTERNAL mode and we're saving settings across restarts, put the flag into SharedPreferences
        if (!internal && savedAcrossRestarts) {
            prefs.edit().putBoolean("flag:${source}:$key", value).apply()
        }
    }

    /**
     * Returns the [overrideSource] for a given [FeatureFlagKey] value
     */
    override fun getOverrideSource(key: FeatureFlagKey): Int {
        // Matches on key.value rather than the enum itself; throws if no flag with that value is
        // known.
        return flags.first { it.key.value == key.value }.overrideSource
    }

    private fun getBooleanFlag(key: FeatureFlagKey): BooleanFeatureFlag {
        return flags.first { it.key.value == key.value } as BooleanFeatureFlag
    }

    private fun getStringFlag(key: FeatureFlagKey): StringFeatureFlag {
        return flags.first { it.key.value == key.value } as StringFeatureFlag
    }

    override var isSettingsSavedAcrossAppRestarts: Boolean
        get() = savedAcrossRestarts
        set(saveAcrossRestarts) {
            savedAcrossRestarts = saveAcrossRestarts

            val edit = prefs.edit()
            // Turning saving off clears all stored preferences, including PREF_FLAG_VERSION.
            if (saveAcrossRestarts) {
                edit.putBoolean(PREF_SAVE_SETTINGS_ACROSS_APP_RESTARTS, saveAcrossRestarts)
            } else {
                edit.clear().apply()
                return
            }

            flags.forEach {
                when (it) {
                    is BooleanFeatureFlag -> {
                        // Each apply() inside the loop commits the same editor; internal flags are
                        // written here too, unlike in the setters.
                        edit.putBoolean("flag:${it.overrideSource}:${it.key}", it.state.value ?: false).apply()
                    }
                    is StringFeatureFlag -> {
                        edit.putString("setting:${it.overrideSource}:${it.key}", it.state.value ?: "").apply()
                    }
                }
            }

            edit.apply()
        }

    /**
     * Only used for log text; unlisted numbers give "Unknown".
     */
    override fun getNameForSource(source: Int): String {
        return when (source) {
            FlagOverrideSource.SOURCE_AB_TEST -> "AB Test"
            FlagOverrideSource.SOURCE_BROADCAST -> "Local broadcast"
            FlagOverrideSource.SOURCE_CONFIG -> "Config"
            FlagOverrideSource.SOURCE_DEVICE_PREFS -> "Device prefs"
            FlagOverrideSource.SOURCE_DEV_DRAWER -> "Dev Drawer"
            FlagOverrideSource.SOURCE_FRONT_DOOR_DEFAULT -> "Default"
            FlagOverrideSource.SOURCE_NO_SOURCE -> "No Source"
            else -> "Unknown"
        }
    }
}
