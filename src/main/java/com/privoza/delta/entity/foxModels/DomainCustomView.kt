/*
 * Pairs a display name with a URL, as a plain value holder.
 */
package com.privoza.delta.entity.foxModels

data class DomainCustomView(
    val name: String, val url: String
)
