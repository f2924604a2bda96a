@file:JvmName("EpgGridProviderKt")

package com.privoza.delta.epg.gridfactory

/**
 * Defines minimum span for a program. The minimum legal span for a program is always 1.
 */
const val MIN_ROW_SPAN = 1
