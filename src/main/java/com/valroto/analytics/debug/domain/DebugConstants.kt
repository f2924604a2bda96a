/*
 * Holds the intent extra key under which MappingUnavailableScreenActivity reads its data.
 */
package com.valroto.analytics.debug.domain

object DebugConstants {
    const val INTENT_DATA = "mappingIntentData"
}
