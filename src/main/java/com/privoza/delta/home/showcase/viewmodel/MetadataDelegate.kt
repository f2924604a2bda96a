/*
 * Supplies an optional metadata string, and EMPTY always supplies null.
 */
package com.privoza.delta.home.showcase.viewmodel

interface MetadataDelegate {
    val metadata: String?

    companion object {
        val EMPTY = object : MetadataDelegate {
            override val metadata: String? = null
        }
    }
}
