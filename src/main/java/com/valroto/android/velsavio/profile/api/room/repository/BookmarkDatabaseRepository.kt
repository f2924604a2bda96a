package com.valroto.android.velsavio.profile.api.room.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.profile.api.room.dao.BookmarkDao
import com.valroto.android.velsavio.profile.api.room.database.AppDatabase
import com.valroto.android.velsavio.profile.api.room.entity.BookmarkEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Repository class performing database transactions with
 * bookmarks utilizing [Coroutine] and deferring transactions away from mainthread.
 *
 * @property bookmarkDao DAO used for the bookmark transactions.
 * @constructor Used to initialize repository class for executing database transactions with bookmarks.
 * @param[application] The application used to initialize [AndroidViewModel].
 *
 * @see [AndroidViewModel]
 */
class BookmarkDatabaseRepository(
    application: Application = Application(),
    private val bookmarkDao: BookmarkDao
) : AndroidViewModel(application), BookmarkRepositoryInterface {

    /**
     * Exposes the constructor-supplied DAO under the interface's name; no copy or wrapper is made.
     */
    override val bookmarksDao: BookmarkDao
        get() = bookmarkDao

    /**
     * Create and execute an async task from [Coroutine]
     *
     * @param scope [CoroutineScope] which manages new single coroutine.
     * @param doInBackground Block to run on the background thread.
     */
    private fun <R> executeAsyncTask(
        scope: CoroutineScope,
        doInBackground: () -> R,
    ) = scope.launch {
        // The block runs on the IO dispatcher so DAO calls stay off the caller's thread; the
        // launched coroutine belongs to the given scope and is cancelled with it.
        withContext(Dispatchers.IO) {
            (doInBackground())
        }
    }

    /**
     * Cancels all coroutines under [viewModelScope] when the [ViewModel] is cleared
     *
     * @see [ViewModel]
     */
    override fun onCleared() {
        try {
            // Cancels every job this repository launched through viewModelScope, so queued writes
            // that have not yet run are dropped.
            viewModelScope.coroutineContext.cancel()
        } catch (e: CancellationException) {
            // Only a CancellationException is caught here; any other exception from cancel
            // propagates out of onCleared.
            e.printStackTrace()
            Logger.e("BookmarkDatabaseRepository", e.message, e)
        }
    }

    /**
     * Performs database operations insert, delete and delete all bookmark(s)
     *
     * @param operation Specifies database operation type.
     * @param bookmarkEntity The cached bookmark to add, or delete.
     */
    override fun performDatabaseOperation(
        operation: Enum.DatabaseOperation,
        bookmarkEntity: BookmarkEntity?
    ) {
        // Returns immediately; the caller gets no result or completion signal, and failures other
        // than insert errors surface inside the coroutine.
        executeAsyncTask(viewModelScope) {
            when (operation) {

                Enum.DatabaseOperation.INSERT -> {
                    // A null entity makes INSERT a no-op rather than an error.
                    bookmarkEntity?.let {

                        // Insert failures are logged and swallowed, so a failed insert never
                        // reaches the scope or the caller.
                        try {
                            bookmarkDao.insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.e("BookmarkDatabaseRepository", e.message, e)
                        }
                    }
                }

                Enum.DatabaseOperation.DELETE -> {
                    // A null entity makes DELETE a no-op; unlike INSERT, exceptions from delete
                    // are not caught here.
                    bookmarkEntity?.let {
                        bookmarkDao.delete(it)
                    }
                }

                // DELETE_ALL ignores the entity argument entirely.
                Enum.DatabaseOperation.DELETE_ALL -> {
                    bookmarkDao.deleteAll()
                }

                // Ignore, return, and do nothing.
                else -> return@executeAsyncTask
            }
        }
    }

    /**
     * Each call opens its own AppDatabase from the application context so an Activity context is
     * never retained.
     */
    companion object {
        /**
         * Create an instance of [BookmarkDatabaseRepository].
         *
         * @param context Used to open the [AppDatabase] with the application Context.
         */
        fun instance(context: Context): BookmarkDatabaseRepository =
            BookmarkDatabaseRepository(
                bookmarkDao = AppDatabase(context.applicationContext).bookmarkDao()
            )
    }
}
