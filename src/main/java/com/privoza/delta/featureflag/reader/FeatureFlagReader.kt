package com.privoza.delta.featureflag.reader

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureValueDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest

import io.reactivex.Observable

/**
 * An interface which allows for reading of the values given for a Featured Flag.
 */
interface FeatureFlagReader {
    /**
     * Returns <tt>true</tt> if the provided featured flag is enabled.
     * @param key The enum of the feature flag that depicts that corresponding feature flag name.
     * @return true of false depending on whether that feature flag is enabled or not.
     */
    fun isFeatureEnabled(key: FeatureFlagKey) : Boolean

    /**
     * Returns the Observable of the feature flag
     * @param key The enum of the feature flag that depicts that corresponding feature flag name.
     * @return Observable of true or false depending on whether that feature flag is enabled or not.
     */
    fun observeFeatureEnabled(key: FeatureFlagKey) : Observable<Boolean>

    /**
     * Returns the variable named in the request, typed by its class, or the request's fallback.
     */
    fun <T:Any> getVariable(request: GetFeatureVariableRequest<T>): T

    /**
     * Observable counterpart of getVariable, emitting the variable's value typed by the request's
     * class.
     */
    fun <T:Any> observeVariable(request: GetFeatureVariableRequest<T>) : Observable<T>

    /**
     * Returns a map of the current FeatureFlagKey to its current FeatureValueDetails.
     * @return A map of all the FeatureFlagKey to their current value as a FeatureValueDetails
     */
   val featureFlags: Map<FeatureFlagKey, FeatureValueDetails>
}
