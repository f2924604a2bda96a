/*
 * Holds one optional key and value pair; both strings default to null.
 */
package com.valroto.android.velsavio.profile.api.model

data class Results(
    val key: String? = null,
    val value: String? = null,
)
