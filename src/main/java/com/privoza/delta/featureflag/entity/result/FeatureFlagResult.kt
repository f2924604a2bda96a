/*
 * Pairs a boolean flag acceptor and a mutable integer override source with a feature variable
 * result typed as Any, fulfilling IFlagUpdateData for booleans.
 */
package com.privoza.delta.featureflag.entity.result

import com.privoza.delta.featureflag.entity.FeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult

data class FeatureFlagResult(
    override val featureFlagAcceptor: FeatureFlagAcceptor<Boolean>,
    override var overrideSource: Int,
    val featureVariableResult: FeatureVariableResult<Any>
): IFlagUpdateData<Boolean> {

}
