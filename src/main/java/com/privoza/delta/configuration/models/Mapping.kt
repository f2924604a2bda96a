package com.privoza.delta.configuration.models

/**
 * Read-only map from an analytics integration to the location of its event mapping.
 */
data class Mapping(private val map: Map<String, String> = emptyMap()) : Map<String, String> by map {
    companion object {
        @JvmField
        val EMPTY = Mapping()
    }
}
