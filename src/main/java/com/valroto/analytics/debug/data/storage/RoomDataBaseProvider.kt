/*
 * Builds the Room database named analytics-debug-database when the provider is constructed, and
 * exposes it as db.
 */
package com.valroto.analytics.debug.data.storage

import android.content.Context
import androidx.room.Room

class RoomDataBaseProvider  constructor(
    private val context: Context
) {
    val db: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "analytics-debug-database").build()
}
