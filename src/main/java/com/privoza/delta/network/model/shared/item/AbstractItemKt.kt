/*
 * Declares the JSON key names for reference id and type as private constants.
 */
package com.privoza.delta.network.model.shared.item

private const val ID = "@id"

private const val TYPE = "@type"
