/*
 * JSON key names shared by the collection title CTA and destination deserializers, visible only
 * inside this module.
 */
@file:JvmName("CollectionTitleCtaKt")

package com.privoza.delta.network.model.shared

internal const val DESTINATION = "destination"

internal const val LABEL = "label"

internal const val URL = "url"

internal const val DESTINATION_PANEL_ID = "panelId"

internal const val DESTINATION_PANEL_ID_OBJECT_ID = "id"

internal const val DESTINATION_FILTER_NAME = "filterName"
