/*
 * Extends variable reading with a stream of values for each requested variable and a way to push
 * variable updates into the provider.
 */
package com.privoza.delta.featureflag.provider

import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.entity.variable.FlagVariableUpdateData

import io.reactivex.Observable

interface CommonFeatureVariableProvider: FeatureVariablesProvider {
    fun <T:Any> observeFeatureVariable(request: GetFeatureVariableRequest<T>) : Observable<T>

    fun acceptValue(flagVariableUpdateData: FlagVariableUpdateData)
}
