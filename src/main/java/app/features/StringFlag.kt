/*
 * A BaseFlag holding String state, with value defaulting to 0 and enable to false.
 */
package app.features

class StringFlag(
    key: FeatureKey,
    initialState: String,
    value: Int = 0,
    enable: Boolean = false
) : BaseFlag<String>(key, value, enable, initialState)
