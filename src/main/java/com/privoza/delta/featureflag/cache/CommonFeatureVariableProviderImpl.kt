/*
 * Serves feature variables kept inside each feature's entry in the flags reader. When no value is
 * stored, it falls back to the GitHub-qualified variables provider. Reading, observing or updating
 * a variable for an unknown feature first registers that feature through addFeature. Observing an
 * unknown variable also stores a new entry seeded with the fallback value. Updates go through the
 * flag overrider, which is handed an update action and an add action, and each update ends with
 * the flags reader saving its flags.
 */
package com.privoza.delta.featureflag.cache

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.entity.flagAcceptor.AnyFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.result.FlagResult
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult
import com.privoza.delta.featureflag.entity.variable.FlagVariableUpdateData
import com.privoza.delta.featureflag.inject.GithubVariablesProvider
import com.privoza.delta.featureflag.provider.CommonFeatureVariableProvider
import com.privoza.delta.featureflag.provider.FeatureVariablesProvider
import com.privoza.delta.featureflag.reader.flags.FlagsReader
import com.privoza.delta.featureflag.repository.write.FlagOverrider
import io.reactivex.Observable
import javax.inject.Inject

class CommonFeatureVariableProviderImpl @Inject constructor(
    private val flagOverrider: FlagOverrider,
    @GithubVariablesProvider private val githubFeatureVariablesProvider: FeatureVariablesProvider,
    private val flagsReader: FlagsReader
) : CommonFeatureVariableProvider {

    /**
     * Unlike the other reads, this does not register a missing feature: an unknown key or an
     * absent variable result gives an empty list. Each item pairs the variable name with its
     * acceptor's current value.
     */
    override fun getAllFeatureVariable(key: FeatureFlagKey): List<FeatureVariableDetails> {
        return flagsReader.flags[key.value]?.featureVariableResult?.value
            ?.mapValues { FeatureVariableDetails(it.key, it.value.featureFlagAcceptor.value) }
            ?.map { it.value }.orEmpty()
    }

    /**
     * A missing variable or a null acceptor value falls through to the GitHub provider. The cast
     * is unchecked because stored values are typed Any.
     */
    override fun <T : Any> getFeatureVariable(request: GetFeatureVariableRequest<T>): T {
        @Suppress("UNCHECKED_CAST")
        return (getVariableMap(request.featureKey.value)
            .value[request.featureVariable]
            ?.featureFlagAcceptor
            ?.value as T?)
            ?: githubFeatureVariablesProvider.getFeatureVariable(request)
    }

    /**
     * Returns the acceptor's relay itself, so later acceptValue calls for the same variable reach
     * subscribers. A variable seen for the first time is created by getVariableResult before its
     * relay is returned.
     */
    override fun <T : Any> observeFeatureVariable(request: GetFeatureVariableRequest<T>): Observable<T> {
        @Suppress("UNCHECKED_CAST")
        return getVariableResult(request).featureFlagAcceptor.rxBehaviorRelay as Observable<T>
    }

    override fun acceptValue(flagVariableUpdateData: FlagVariableUpdateData) {
        val flagUpdateData = flagVariableUpdateData.flagUpdateData
        // featureMap is the same mutable map that the actions below write into, so changes land
        // directly in the flags reader's entry for this feature.
        val featureMap = getVariableMap(flagVariableUpdateData.featureKey).value
        flagOverrider.tryUpdate(
            overriddenMap = featureMap,
            flagUpdateData = flagUpdateData,
            updateValueAction = {
                featureMap[flagUpdateData.key]!!.also {
                    // For an existing entry, the source and value change in place and the acceptor
                    // object is kept, so anyone observing its relay sees the new value.
                    it.overrideSource = flagUpdateData.source
                    it.featureFlagAcceptor.accept(flagUpdateData.value)
                }
            },
            addValueAction = {
                featureMap[flagUpdateData.key] = FlagResult(
                    AnyFeatureFlagAcceptor(initialValue = flagUpdateData.value),
                    flagUpdateData.source
                )
            }
        )
        // Runs after tryUpdate whichever action, if any, it chose.
        flagsReader.saveFlags()
    }

    /**
     * The !! depends on addFeature creating an entry with a non-null featureVariableResult, as
     * FlagsReaderImpl.addFeature does. An existing entry whose featureVariableResult is null would
     * throw here.
     */
    private fun getVariableMap(featureKey: String): FeatureVariableResult<Any> {
        if (!flagsReader.flags.containsKey(featureKey)) flagsReader.addFeature(featureKey)

        return flagsReader.flags[featureKey]?.featureVariableResult!!
    }

    /**
     * A missing variable is inserted with the fallback value from getFeatureVariable and override
     * source 400. The entry is then read back from the same map, so the !! cannot fail.
     */
    private fun <T : Any> getVariableResult(request: GetFeatureVariableRequest<T>): FlagResult<Any> {
        return getVariableMap(request.featureKey.value).value.apply {
            if (!containsKey(request.featureVariable)) {
                put(
                    request.featureVariable, FlagResult(
                        featureFlagAcceptor = AnyFeatureFlagAcceptor(getFeatureVariable(request)),
                        overrideSource = 400
                    )
                )
            }
        }[request.featureVariable]!!
    }
}
