package com.valroto.android.velsavio.profile.api.room.repository

import android.content.Context
import com.valroto.android.velsavio.profile.api.room.dao.XidDao
import com.valroto.android.velsavio.profile.api.room.entity.XidEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum

interface XidRepositoryInterface {

    // Queries to perform on the database
    suspend fun getXidDao(): XidDao

    suspend fun getXidEntity(): XidEntity

    fun performDatabaseOperation(
        operation: Enum.DatabaseOperation,
        xidEntity: XidEntity? = null
    )

    companion object {
        @Volatile
        private var INSTANCE: XidRepositoryInterface? = null

        private val LOCK = Any()

        fun get(context: Context): XidRepositoryInterface {
            // INSTANCE is read once, so the fast path makes a single volatile read without taking
            // the lock.
            val tmpInstance = INSTANCE

            // INSTANCE != null: return it;
            // INSTANCE == null: create the database repository and store it
            return tmpInstance ?: synchronized(LOCK) { // Only lock when INSTANCE == null
                // Checked again under the lock so two threads racing past the first check create
                // only one repository.
                INSTANCE ?: XidDatabaseRepository
                    .instance(context)
                    .also { INSTANCE = it }
            }
        }

        // Sets another implementation manually
        fun set(xidRepositoryInterface: XidRepositoryInterface) {
            INSTANCE = xidRepositoryInterface
        }
    }
}
