/*
 * Holds flag results keyed by flag name, accepts flag updates and streams the state of each flag.
 */
package com.privoza.delta.featureflag.reader.flags

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FlagUpdateData
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult

import io.reactivex.Observable

interface FlagsReader {
    fun addFeature(key:String)
    val flags: Map<String, FeatureFlagResult>
    /**
     * When no result exists for the key's name, this yields a single false instead of a live
     * stream.
     */
    fun observeFlagState(key: FeatureFlagKey):Observable<Boolean> = flags[key.value]?.featureFlagAcceptor?.rxBehaviorRelay ?: Observable.just(false)
    fun saveFlags()
    fun acceptFlag(flagUpdateData: FlagUpdateData<Boolean>)
}
