/*
 * Runs Room reads and writes for Xid entities from a ViewModel, keeping blocking DAO calls on the
 * IO dispatcher. Writes go through performDatabaseOperation, which starts a job in viewModelScope
 * via executeAsyncTask and does not wait for it to finish. Reads are suspend functions that switch
 * to IO themselves and return the value to the caller. The companion builds an instance from the
 * application context's DAO, and onCleared cancels viewModelScope so pending writes stop.
 */
package com.valroto.android.velsavio.profile.api.room.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.profile.api.room.dao.XidDao
import com.valroto.android.velsavio.profile.api.room.database.AppDatabase
import com.valroto.android.velsavio.profile.api.room.entity.XidEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

@Suppress("PropertyName")
class XidDatabaseRepository(
    application: Application = Application(),
    val xidDao: XidDao
) : AndroidViewModel(application), XidRepositoryInterface {

    /**
     * Launches in the given scope and runs the block on the IO dispatcher; the block's result R is
     * dropped, so callers only get the Job to track or cancel.
     */
    private fun <R> executeAsyncTask(scope: CoroutineScope, doInBackground: () -> R): Job {
        return scope.launch {
            withContext(Dispatchers.IO) {
                doInBackground()
            }
        }
    }

    override suspend fun getXidDao(): XidDao {
        // 使用 Coroutine 异步获取 XidDao 对象
        val daoResult = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
            xidDao
        }
        return daoResult
    }

    override suspend fun getXidEntity(): XidEntity {
        // single() needs the query to yield exactly one row; none or several make it throw to the
        // caller.
        return withContext(Dispatchers.IO) { xidDao.getXid().single() }
    }

    override fun onCleared() {
        try {
            /*
                视图模型被清除时，取消其作用域中挂起的工作
            */
            viewModelScope.coroutineContext.cancel()
        } catch (e: CancellationException) {
            e.printStackTrace()
            Logger.e("XidDatabaseRepository", e.message, e)
        }
    }

    override fun performDatabaseOperation(operation: Enum.DatabaseOperation, xidEntity: XidEntity?) {
        executeAsyncTask(viewModelScope) {
            // INSERT and DELETE do nothing when xidEntity is null, and DELETE_ALL ignores it;
            // INSERT logs a failed insert and carries on.
            when (operation) {
                Enum.DatabaseOperation.INSERT -> {
                    xidEntity?.let { nonNullXidEntity ->
                        try {
                            xidDao.insert(nonNullXidEntity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.e("XidDatabaseRepository", e.message, e)
                        }
                    }
                }

                Enum.DatabaseOperation.DELETE_ALL -> {
                    xidDao.deleteAll()
                }

                Enum.DatabaseOperation.DELETE -> {
                    xidEntity?.let { nonNullXidEntity ->
                        xidDao.delete(nonNullXidEntity)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Uses the application context rather than the caller's context; each call builds a new
         * repository, and XidRepositoryInterface.get caches one.
         */
        fun instance(context: Context): XidDatabaseRepository {
            val appContext = context.applicationContext
            val daoResult = AppDatabase(appContext).xidDao()

            return XidDatabaseRepository(xidDao = daoResult)
        }
    }
}
