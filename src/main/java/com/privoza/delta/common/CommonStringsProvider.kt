package com.privoza.delta.common

/**
 * A singleton provider of common string resources exposed from the platform
 * via the [StringProvider] interface decorating the read-only [impl] instance of [StringProvider].
 */
object CommonStringsProvider : StringProvider by StringProvider.impl
