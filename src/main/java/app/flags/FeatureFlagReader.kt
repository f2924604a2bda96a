package app.flags

import app.features.FeatureKey
import app.features2.FeatureValueDetails
import app.features2.GetFeatureVariableRequest
import io.reactivex.Observable

/**
 * Reads the values given for the app's feature flags and their variables.
 */
interface FeatureFlagReader {
    /**
     * Returns true if the given feature flag is enabled.
     */
    fun isFeatureEnabled(key: FeatureKey): Boolean

    /**
     * Short form of isFeatureEnabled.
     */
    fun isEnabled(key: FeatureKey): Boolean = isFeatureEnabled(key)

    /**
     * Emits the flag's enabled state, and again each time it changes.
     */
    fun observeFeatureEnabled(key: FeatureKey): Observable<Boolean>

    /**
     * Returns the variable named in the request, typed by the request's class, or the request's
     * fallback when the variable has no value.
     */
    fun <T : Any> getFeatureVariable(request: GetFeatureVariableRequest<T>): T

    /**
     * Observable counterpart of getFeatureVariable.
     */
    fun <T : Any> observeFeatureVariable(request: GetFeatureVariableRequest<T>): Observable<T>

    /**
     * Each known flag's key with its current value details.
     */
    fun getFeatureFlags(): Map<String, FeatureValueDetails?>
}
