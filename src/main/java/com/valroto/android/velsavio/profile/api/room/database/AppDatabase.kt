/*
 * Room database over the xid, favorite and bookmark tables that hands out their DAOs;
 * AppDatabase(context) returns one shared instance, built on first call.
 */
package com.valroto.android.velsavio.profile.api.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valroto.android.velsavio.profile.api.room.dao.BookmarkDao
import com.valroto.android.velsavio.profile.api.room.dao.FavoriteDao
import com.valroto.android.velsavio.profile.api.room.dao.XidDao
import com.valroto.android.velsavio.profile.api.room.entity.BookmarkEntity
import com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity
import com.valroto.android.velsavio.profile.api.room.entity.XidEntity

/**
 * A schema change needs a higher version; with no migrations, the builder then drops and recreates
 * every table, losing stored rows.
 */
@Database(entities = [XidEntity::class, FavoriteEntity::class, BookmarkEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun xidDao(): XidDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun bookmarkDao(): BookmarkDao

    companion object {
        const val DATABASE_NAME = "profile_sdk_room.db"

        /**
         * Volatile lets threads see the built instance without taking the lock.
         */
        @Volatile
        private var instance: AppDatabase? = null

        private val LOCK = Any()

        /**
         * The second null check inside the lock stops two threads that both saw null from each
         * building a database; only the first caller's context is used.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also {
                instance = it
            }
        }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                AppDatabase::class.java, DATABASE_NAME
            ).fallbackToDestructiveMigration()
                .build()
    }

}
