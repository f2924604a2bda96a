/*
 * Answers feature-variable requests from the flags map held by FlagsReader. Only String-typed
 * requests are looked up, going from the feature key's value to the feature's variable result,
 * then to the named variable and its acceptor's current value. Any other type, any missing link or
 * a null value returns the request's fallback, and listing all variables returns an empty list.
 */
package com.privoza.delta.featureflag.githubConfig

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.provider.FeatureVariablesProvider
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import javax.inject.Inject

/**
 * Implementation of FeatureVariablesProvider using Github config reader as source
 */
class GithubFeatureVariableProvider @Inject constructor(
    private val flagsReader: FlagsReader,

    ) : FeatureVariablesProvider {

    override fun getAllFeatureVariable(key: FeatureFlagKey): List<FeatureVariableDetails> {
        return emptyList()
    }

    override fun <T : Any> getFeatureVariable(request: GetFeatureVariableRequest<T>): T {
        return if (request.type == String::class) {
            // The as T? cast is unchecked at runtime, so a wrong type surfaces only where the
            // caller uses the result.
            flagsReader.flags[request.featureKey.value]
                ?.featureVariableResult
                ?.value
                ?.get(request.featureVariable)
                ?.featureFlagAcceptor
                ?.value as T? ?: request.fallback
        } else {
            request.fallback
        }
    }
}
