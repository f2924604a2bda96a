/*
 * Holds a flag's key, a mutable override source and its value in a BehaviorRelay, which replays
 * the latest value to each subscriber.
 */
package com.privoza.delta.common.featureflag

import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * Client facing representation of the FeatureFlag
 */
abstract class FeatureFlag<T>(val key: FeatureFlagKey, overrideSource: Int, internal: Boolean, initialState: T) {
    val state: BehaviorRelay<T> = BehaviorRelay.createDefault(initialState)
    var overrideSource: Int = overrideSource
    val internal: Boolean = internal
}
