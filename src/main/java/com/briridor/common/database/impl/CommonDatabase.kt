/*
 * Defines the Room database exposing three DAO accessors and builds it through the companion's
 * holder from a Context, with migrations from version 1 to 2 and from 2 to 3 registered.
 */
package com.briridor.common.database.impl

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.download.LazySingletonHolder
import app.serversettings.BaseSettingsManager
import app.serversettings.getMigration1To2
import app.serversettings.getMigration2To3
import app.serversettings.EventDao
import app.serversettings.RegistryDao

abstract class CommonDatabase : RoomDatabase() {
    abstract val commonDao: EventDao
    abstract val clockDao: RegistryDao
    abstract val downloadDao: BaseSettingsManager

    companion object : LazySingletonHolder<CommonDatabase, Context>({
        /**
         * Building from applicationContext avoids holding on to an Activity;
         * fallbackToDestructiveMigration lets Room drop and recreate the tables when no registered
         * migration covers a version change.
         */
        Room.databaseBuilder(it.applicationContext, CommonDatabase::class.java, "briridor_common_db")
                .fallbackToDestructiveMigration()
                .addMigrations(getMigration1To2())
                .addMigrations(getMigration2To3())
                .build()
    })
}
