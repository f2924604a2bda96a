/*
 * Answers feature variable requests from the repository's flag results by walking flag, variables
 * and acceptor down to the value.
 */
package app.inject2

import repository.FeatureFlagRepository
import resolver.VariableResolver
import app.features2.GetFeatureVariableRequest

class FlagValueResolver(private val flagsReader: FeatureFlagRepository) : VariableResolver {
    override fun resolve(request: GetFeatureVariableRequest): Any? {
        return if (request.type == String::class) {
            // A missing flag, variable or acceptor, or a null value, yields the request's
            // fallback.
            flagsReader.flagResults()[request.featureKey.key]
                ?.featureVariableResult
                ?.variables
                ?.get(request.featureVariable)
                ?.featureFlagAcceptor
                ?.value
                ?: request.fallback
        } else {
            // Requests of any type other than String always get the fallback.
            request.fallback
        }
    }
}
