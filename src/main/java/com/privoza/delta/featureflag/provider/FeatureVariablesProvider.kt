/*
 * Declares a lookup of one typed feature variable for each request, and a listing of all the
 * variables that belong to a given feature flag key.
 */
package com.privoza.delta.featureflag.provider

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest

interface FeatureVariablesProvider {
    fun <T:Any> getFeatureVariable(request: GetFeatureVariableRequest<T>): T

    fun getAllFeatureVariable(key : FeatureFlagKey) : List<FeatureVariableDetails>
}
