package com.valroto.android.velsavio.profile.api.room.repository

import android.content.Context
import com.valroto.android.velsavio.profile.api.room.dao.BookmarkDao
import com.valroto.android.velsavio.profile.api.room.entity.BookmarkEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum

/**
 * [Coroutine] repository interface
 */
interface BookmarkRepositoryInterface {

    /**
     * Gives callers direct DAO access, bypassing the background dispatch of
     * performDatabaseOperation.
     */
    val bookmarksDao: BookmarkDao

    /**
     * Performs database operations insert, delete and delete all bookmark(s)
     *
     * @param operation Specifies database operation type.
     * @param bookmarkEntity The cached bookmark to add, or delete.
     */
    fun performDatabaseOperation(operation: Enum.DatabaseOperation, bookmarkEntity: BookmarkEntity? = null)

    companion object {

        // Volatile makes a write by one thread visible to the unsynchronized first check in get on
        // other threads.
        @Volatile
        private var instance: BookmarkRepositoryInterface? = null

        private val LOCK = Any()

        /**
         * Returns the shared instance, creating it on first use.
         */
        fun get(context: Context): BookmarkRepositoryInterface {
            if (instance == null) {
                synchronized(LOCK) {

                    // Rechecked under the lock so two threads that both saw null create only one
                    // repository.
                    if (instance == null) {
                        instance = BookmarkDatabaseRepository.instance(context)
                    }
                }
            }
            // Non-null here because either the check or the locked block assigned it, unless set
            // later stores null-free values only.
            return instance!!
        }

        // Replaces the shared instance without taking the lock; a later get returns this value
        // instead of building a database repository.
        fun set(bookmarkRepositoryInterface: BookmarkRepositoryInterface) {
            instance = bookmarkRepositoryInterface
        }
    }
}
