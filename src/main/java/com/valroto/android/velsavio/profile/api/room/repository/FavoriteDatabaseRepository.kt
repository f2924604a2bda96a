package com.valroto.android.velsavio.profile.api.room.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.profile.api.room.dao.FavoriteDao
import com.valroto.android.velsavio.profile.api.room.database.AppDatabase
import com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Repository class performing database transactions with
 * favorites utilizing [Coroutine] and deferring transactions away from mainthread.
 *
 * @property favoriteDao DAO used for the favorite transactions.
 * @constructor Used to initialize repository class for executing database transactions with favorites.
 * @param[application] The application used to initialize [AndroidViewModel].
 *
 * @see [AndroidViewModel]
 * @see [FavoriteRepositoryInterface]
 */
class FavoriteDatabaseRepository(
    application: Application = Application(),
    private val favoriteDao: FavoriteDao
) : AndroidViewModel(application), FavoriteRepositoryInterface {

    /**
     * Exposes the constructor-supplied DAO under the interface's name; no copy or wrapper is made.
     */
    override val favoritesDao: FavoriteDao
        get() = favoriteDao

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
            e.printStackTrace()
            Logger.e("FavoriteDatabaseRepository", e.message, e)
        }
    }

    /**
     * Performs database operations insert, delete and delete all favorite(s)
     *
     * @param operation Specifies database operation type.
     * @param favoriteEntity The cached favorite to add, or delete.
     */
    override fun performDatabaseOperation(
        operation: Enum.DatabaseOperation,
        favoriteEntity: FavoriteEntity?
    ) {
        // Returns immediately; the caller gets no result or completion signal, and failures other
        // than insert errors surface inside the coroutine.
        executeAsyncTask(viewModelScope) {
            when (operation) {

                Enum.DatabaseOperation.INSERT -> {
                    // A null entity makes INSERT a no-op rather than an error.
                    favoriteEntity?.let {

                        // Insert failures are logged and swallowed, so a failed insert never
                        // reaches the scope or the caller.
                        try {
                            favoriteDao.insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.e("FavoriteDatabaseRepository", e.message, e)
                        }
                    }
                }

                Enum.DatabaseOperation.DELETE -> {
                    // A null entity makes DELETE a no-op; unlike INSERT, exceptions from delete
                    // are not caught here.
                    favoriteEntity?.let {
                        favoriteDao.delete(it)
                    }
                }

                // DELETE_ALL ignores the entity argument entirely.
                Enum.DatabaseOperation.DELETE_ALL -> {
                    favoriteDao.deleteAll()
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
         * Create an instance of [FavoriteDatabaseRepository].
         *
         * @param context Used to open the [AppDatabase] with the application Context.
         */
        fun instance(context: Context): FavoriteDatabaseRepository =
            FavoriteDatabaseRepository(
                favoriteDao = AppDatabase(context.applicationContext).favoriteDao()
            )
    }
}
