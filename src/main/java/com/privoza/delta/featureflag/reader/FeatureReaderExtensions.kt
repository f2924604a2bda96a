package com.privoza.delta.featureflag.reader

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest

import io.reactivex.Observable

/**
 * Return a string value for the currently provided featured flag.
 * @param key The enum of the feature flag that depicts that corresponding feature flag name.
 */
fun FeatureFlagReader.currentStringFeatureFlag(key: FeatureFlagKey): String {
    // Builds the request with an empty-string fallback, so a missing value reads as "".
    val request = key.toFeatureVariableRequest()
    return this.getVariable(
        GetFeatureVariableRequest(
            request.featureKey,
            request.featureVariable,
            String::class,
            request.fallback
        )
    )
}

/**
 * Returns a value based on the FeatureVariable specified and the fallback and type class
 * requirements specified in the FeatureVariableRequest.
 *
 * @param request Parameters defining fallback type, and feature variable to retrieve
 * @return value specified by the featured flag on the featured variable
 */
inline fun <reified T: Any> FeatureFlagReader.getFeatureVariable(request: FeatureVariableRequest<T>): T {
    // Reified T supplies the class token, so callers need not pass T::class themselves.
    return this.getVariable(
        GetFeatureVariableRequest(
            request.featureKey,
            request.featureVariable,
            T::class,
            request.fallback
        )
    )
}

/**
 * Returns a value based on the FeatureVariable specified and the fallback and type class
 * requirements specified in the FeatureVariableRequest and returns an observable.
 *
 * @param request Parameters defining fallback type, and feature variable to retrieve
 * @return value specified by the featured flag on the featured variable
 */
inline fun <reified T: Any> FeatureFlagReader.observeFeatureVariable(request: FeatureVariableRequest<T>): Observable<T> {
    return this.observeVariable(
        GetFeatureVariableRequest(
            request.featureKey,
            request.featureVariable,
            T::class,
            request.fallback
        )
    )
}

/**
 * Converts a FeatureFlag key into a FeatureVariableRequest of type String. The
 * parameter <tt>fallback</tt> is used as the defaulting value for the feature flag to read.
 * @param fallback : value that will be returned should one not be found for the current feature key. (defaulted to an empty string)
 * @return A FeatureVariableRequest for the enum that with the parameter being used as the fallback.
 */
fun FeatureFlagKey.toFeatureVariableRequest(fallback: String = ""): FeatureVariableRequest<String> {
    // The flag's own value string doubles as the variable name, e.g. a key whose value is "x"
    // reads variable "x".
    return FeatureVariableRequest(this, this.value, fallback)
}
