/*
 * Lists networks in display order, keyed in JSON by the property name.
 */
package com.privoza.delta.configuration.models

data class Success(
    val networksDisplayOrder: List<String>
)
