/*
 * Int extension treating the receiver as hours and returning milliseconds through Utils.
 */
package com.valroto.android.velsavio.epg.api.utils

internal fun Int.toMilliSeconds() = Utils.hoursToMilliseconds(this)
