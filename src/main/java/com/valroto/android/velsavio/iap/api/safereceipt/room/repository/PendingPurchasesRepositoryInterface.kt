/*
 * Keeps one process-wide pending-purchases repository behind an interface. get creates it lazily
 * from PendingPurchasesDatabaseRepository, and set replaces it outright.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.repository

import android.content.Context
import com.valroto.android.velsavio.iap.api.safereceipt.room.dao.PendingPurchasesDao
import com.valroto.android.velsavio.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity
import com.valroto.android.velsavio.iap.api.safereceipt.room.enums.Enum

internal interface PendingPurchasesRepositoryInterface {
    val pendingPurchasesDao: PendingPurchasesDao
    fun performDatabaseOperation(
        operation: Enum.DatabaseOperation,
        pendingPurchaseRoomEntity: PendingPurchaseRoomEntity? = null
    )

    companion object {
        // @Volatile makes an instance written by get or set visible to other threads' unlocked
        // null check.
        @Volatile
        private var INSTANCE: PendingPurchasesRepositoryInterface? = null

        private val LOCK = Object()

        fun get(context: Context): PendingPurchasesRepositoryInterface {
            if (INSTANCE == null) {
                synchronized(LOCK) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each building an instance.
                    if (INSTANCE == null) {
                        INSTANCE = PendingPurchasesDatabaseRepository.instance(context)
                    }
                }
            }
            return INSTANCE as PendingPurchasesRepositoryInterface
        }

        fun set(pendingPurchasesToUploadRepository: PendingPurchasesRepositoryInterface) {
            INSTANCE = pendingPurchasesToUploadRepository
        }
    }
}
