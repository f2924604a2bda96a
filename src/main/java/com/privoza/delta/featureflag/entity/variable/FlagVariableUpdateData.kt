/*
 * Pairs a feature key with one untyped flag update for it.
 */
package com.privoza.delta.featureflag.entity.variable

import com.privoza.delta.featureflag.entity.FlagUpdateData

data class FlagVariableUpdateData(val featureKey: String, val flagUpdateData: FlagUpdateData<Any>)
