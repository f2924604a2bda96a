/*
 * Builds a fresh map of FeatureFlagResult entries from the injected default flags on every
 * getFeaturesMap call, keyed by each flag key's value string. Each entry gets an empty
 * FeatureVariableResult and keeps the flag's override source. Boolean and string flags both end up
 * with Boolean acceptors; flags of any other class are left out of the map.
 */
package com.privoza.delta.featureflag.githubConfig

import com.privoza.delta.featureflag.BooleanFeatureFlag
import com.privoza.delta.featureflag.StringFeatureFlag
import com.privoza.delta.featureflag.base.FeatureMapReader
import com.privoza.delta.featureflag.entity.boolean_.BooleanFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult
import com.privoza.delta.inject.ApplicationScope
import javax.inject.Inject

@ApplicationScope
class ConfigFeatureMapReaderImpl @Inject constructor(
    private val defaultFlags: DefaultFlags,
) : FeatureMapReader {

    override fun getFeaturesMap(): Map<String, FeatureFlagResult> {
            val map: HashMap<String, FeatureFlagResult> = hashMapOf()

            addInitialFeatureFlagToMap(map)

            return map
        }

    private fun addInitialFeatureFlagToMap(map: HashMap<String, FeatureFlagResult>) {
        defaultFlags.flags.forEach {
            // Matches the exact runtime class, so a subclass of either flag type falls through and
            // is skipped.
            when (it::class) {
                BooleanFeatureFlag::class -> {
                    // A null state becomes false; a later flag with the same key value overwrites
                    // this entry.
                    map[it.key.value] = FeatureFlagResult(
                        featureFlagAcceptor = BooleanFeatureFlagAcceptor((it.state.value ?: false) as Boolean),
                        overrideSource = it.overrideSource,
                        featureVariableResult = FeatureVariableResult()
                    )
                }

                // String flags are stored as a Boolean acceptor fixed at true, whatever their
                // state holds.
                StringFeatureFlag::class -> {
                    map[it.key.value] = FeatureFlagResult(
                        featureFlagAcceptor = BooleanFeatureFlagAcceptor(true),
                        overrideSource = it.overrideSource,
                        featureVariableResult = FeatureVariableResult()
                    )
                }
            }
        }
    }

    companion object {
        var count = 0
    }
}
