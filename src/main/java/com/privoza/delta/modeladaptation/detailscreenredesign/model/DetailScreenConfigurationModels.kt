package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

/**
 * Four seconds in milliseconds, 4000.
 */
val DEFAULT_TOAST_DURATION_IN_MILLISECONDS = TimeUnit.SECONDS.toMillis(4)

// Builds a configured Gson instance and serializes this configuration to JSON
fun DetailScreenConfiguration?.prettyPrintAsJson() = GsonBuilder()
    .setPrettyPrinting()
    .serializeNulls()
    .create()
    .toJson(this)

/**
 * Wraps the list as action bar items; the tray variant below takes the same list type, so callers
 * pick the role.
 */
fun List<ActionItem>.toActionBarItems() = ActionBarItems(this)
fun List<ActionItem>.toDalbeBexItems() = DalbeBexItems(this)
