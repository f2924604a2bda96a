/*
 * Base for feature flags: a FeatureKey, an int value, and a BehaviorRelay seeded with the initial
 * state that replays the latest state.
 */
package app.features

import com.jakewharton.rxrelay2.BehaviorRelay

abstract class BaseFlag<T>(
    val key: FeatureKey,
    value: Int,
    private val enabled: Boolean,
    initialState: T
) {
    var value: Int = value
        private set

    val state: BehaviorRelay<T> = BehaviorRelay.createDefault(initialState)
}
