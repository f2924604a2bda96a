/*
 * Maps feature-variable names to their typed flag results for one feature; starts empty.
 */
package com.privoza.delta.featureflag.entity.variable

import com.privoza.delta.featureflag.entity.result.FlagResult
import java.util.HashMap

data class FeatureVariableResult<T>(val value: HashMap<String, FlagResult<T>> = hashMapOf())
