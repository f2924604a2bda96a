/*
 * One flag update: the new value, the flag key, an integer source and an internal marker.
 */
package com.privoza.delta.featureflag.entity

data class FlagUpdateData<T>(
    val value: T,
    val key: String,
    val source: Int,
    val internal: Boolean
)
