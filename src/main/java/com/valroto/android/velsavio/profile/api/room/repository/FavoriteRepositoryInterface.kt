package com.valroto.android.velsavio.profile.api.room.repository

import android.content.Context
import com.valroto.android.velsavio.profile.api.room.dao.FavoriteDao
import com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum

/**
 * [Coroutine] repository interface
 */
interface FavoriteRepositoryInterface {

    /**
     * Gives callers direct DAO access, bypassing the background dispatch of
     * performDatabaseOperation.
     */
    val favoritesDao: FavoriteDao

    /**
     * Performs database operations insert, delete and delete all favorite(s)
     *
     * @param operation Specifies database operation type.
     * @param favoriteEntity The cached favorite to add, or delete.
     */
    fun performDatabaseOperation(operation: Enum.DatabaseOperation, favoriteEntity: FavoriteEntity? = null)

    companion object {

        // Volatile makes a write by one thread visible to the unsynchronized first check in get on
        // other threads.
        @Volatile
        private var instance: FavoriteRepositoryInterface? = null

        private val LOCK = Any()

        /**
         * Returns the shared instance, creating it on first use.
         */
        fun get(context: Context): FavoriteRepositoryInterface {
            if (instance == null) {
                synchronized(LOCK) {

                    // Rechecked under the lock so two threads that both saw null create only one
                    // repository.
                    if (instance == null) {
                        instance = FavoriteDatabaseRepository.instance(context)
                    }
                }
            }
            return instance!!
        }

        // Replaces the shared instance without taking the lock; a later get returns this value
        // instead of building a database repository.
        fun set(favoriteRepositoryInterface: FavoriteRepositoryInterface) {
            instance = favoriteRepositoryInterface
        }
    }
}
