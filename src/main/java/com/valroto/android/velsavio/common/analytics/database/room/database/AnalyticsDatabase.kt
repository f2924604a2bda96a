package com.valroto.android.velsavio.common.analytics.database.room.database

/**
 * File name of the analytics events database.
 */
private const val ANALYTICS_EVENTS_DB = "analytics-events.db"
