/*
 * Room database over the pending purchase entity at schema version 1, with its DAO as the only
 * accessor; callers get it by invoking the companion, which uses double-checked locking.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valroto.android.velsavio.iap.api.safereceipt.room.dao.PendingPurchasesDao
import com.valroto.android.velsavio.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity

/**
 * `SafeReceiptDatabase` is the Room database holding pending purchases.
 *
 * Its data is accessed through [PendingPurchasesDao]. A single instance is
 * created lazily and shared.
 */
@Database(
    entities = [PendingPurchaseRoomEntity::class],
    version = 1,
    exportSchema = false
)
abstract class SafeReceiptDatabase : RoomDatabase() {

    abstract fun pendingPurchasesDao(): PendingPurchasesDao

    companion object {

        @Volatile private var instance: SafeReceiptDatabase? = null
        private val LOCK = Any()

        const val DATABASE_NAME = "iap_sdk_room.db"

        /**
         * The volatile read skips the lock once set; the second null check inside the lock stops
         * two threads that both saw null from building two databases.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        /**
         * With no migrations supplied, a schema version change makes Room drop and recreate the
         * tables, losing queued purchases.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                SafeReceiptDatabase::class.java,
                DATABASE_NAME
            ).fallbackToDestructiveMigration()
                .build()
    }
}
