package app.features

import rl0.b_2

/**
 * Shared base for typed flags; holds the raw int value and an observable state seeded with
 * initialState.
 */
abstract class BaseFlag<T>(
    val key: FeatureKey,
    value: Int,
    private val enabled: Boolean,
    initialState: T
) {
    var value: Int = value
        private set

    val state: b_2<T> = b_2.h(initialState)
}
