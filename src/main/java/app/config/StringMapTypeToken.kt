/*
 * Gson type token describing a map from String keys to any values.
 */
package app.config

import com.google.gson.reflect.TypeToken

internal class StringMapTypeToken : TypeToken<Map<String, Any>>()
