/*
 * Stores and reads strings and booleans by key. Overriding functions inherit these default
 * parameters, so a missing key yields "" or false unless the caller passes its own default.
 */
package com.privoza.delta.common.persistence

interface KeyValueCache {

    fun getStringValue(key: String, defaultValue: String = ""): String
    fun saveStringValue(key: String, value: String)

    fun getBooleanValue(key: String, defaultValue: Boolean = false): Boolean
    fun saveBooleanValue(key: String, value: Boolean)

    fun clearCache()
}
