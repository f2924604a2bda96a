/*
 * A BaseFlag holding Boolean state, with value defaulting to 0 and enable to false.
 */
package app.features

class BooleanFlag(
    key: FeatureKey,
    initialState: Boolean,
    value: Int = 0,
    enable: Boolean = false
) : BaseFlag<Boolean>(key, value, enable, initialState)
