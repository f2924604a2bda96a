package com.privoza.delta.featureflag

import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * Models a feature flag.
 */
abstract class FeatureFlag<T>(
        /**
         * The key for this feature flag.
         */
        val key: FeatureFlagKey,
        /**
         * Represents the initial source of this feature flag's state.
         */
        var overrideSource: Int,
        /**
         * Describes if this flag should be internal.
         */
        val internal: Boolean,
        /**
         * The initial state of this feature flag.
         */
        initialState : T
) {

    /**
     * Represents the current state of this feature flag.
     */
    val state: BehaviorRelay<T> = BehaviorRelay.createDefault(initialState)

}
