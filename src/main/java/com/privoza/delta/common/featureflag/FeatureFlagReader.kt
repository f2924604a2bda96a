package com.privoza.delta.common.featureflag

import io.reactivex.Observable

/**
 * Reader for all rx-enabled, [SharedPreferences] saved FeatureFlags
 */
interface FeatureFlagReader {

    /**
     * Current value of the boolean flag for the given key.
     */
    fun currentBooleanFeatureFlag(key: FeatureFlagKey): Boolean

    /**
     * Emits the boolean flag's current value, then each change to it.
     */
    fun booleanFeatureFlagState(key: FeatureFlagKey): Observable<Boolean>

    /**
     * Current value of the string setting for the given key.
     */
    fun currentStringFeatureFlag(key: FeatureFlagKey): String

    /**
     * Emits the string setting's current value, then each change to it.
     */
    fun stringFeatureFlagState(key: FeatureFlagKey): Observable<String>
}
