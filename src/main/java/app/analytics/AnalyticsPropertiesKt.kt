package app.analytics

import com.segment.analytics.Properties

/**
 * Like putTraitString: a null value, or an empty one unless useDefaultIfEmpty is false, stores
 * the default instead, so the key is always present. Returns the properties, so calls chain.
 */
fun Properties.putStringPropertyWithDefault(
    key: String,
    value: String?,
    defaultValue: String = "",
    useDefaultIfEmpty: Boolean = true
): Properties = apply {
    val useDefault = value == null || (useDefaultIfEmpty && value.isEmpty())
    put(key, if (useDefault) defaultValue else value)
}

/**
 * A null value stores the default instead, so the key is always present.
 */
fun Properties.putPropertyWithDefault(key: String, value: Any?, defaultValue: Any = "") {
    put(key, value ?: defaultValue)
}
