/*
 * Runs writes to the pending-purchases table off the main thread, as an AndroidViewModel whose
 * viewModelScope owns the launched jobs. performDatabaseOperation chooses the DAO call from the
 * operation enum and runs it on Dispatchers.IO. Callers get no result or completion signal.
 * instance builds a new repository over a DAO from SafeReceiptDatabase on every call.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.iap.api.safereceipt.room.dao.PendingPurchasesDao
import com.valroto.android.velsavio.iap.api.safereceipt.room.database.SafeReceiptDatabase
import com.valroto.android.velsavio.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity
import com.valroto.android.velsavio.iap.api.safereceipt.room.enums.Enum
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PendingPurchasesDatabaseRepository constructor(
    application: Application = Application(),
    override val pendingPurchasesDao: PendingPurchasesDao
) : AndroidViewModel(application), PendingPurchasesRepositoryInterface {

    /**
     * Cancelling the scope also cancels any insert or delete still running on IO.
     */
    override fun onCleared() {
        try {
            viewModelScope.coroutineContext.cancel()
        } catch (e: CancellationException) {
            e.printStackTrace()
            Logger.e(TAG, e.message, e)
        }
    }

    companion object {

        fun instance(context: Context): PendingPurchasesDatabaseRepository {
            val application = context.applicationContext
            // The application context goes only to SafeReceiptDatabase; the view model itself gets
            // the default Application().
            return PendingPurchasesDatabaseRepository(
                pendingPurchasesDao = SafeReceiptDatabase(application).pendingPurchasesDao()
            )
        }
    }

    override fun performDatabaseOperation(
        operation: Enum.DatabaseOperation,
        pendingPurchaseRoomEntity: PendingPurchaseRoomEntity?
    ) {
        // Fire-and-forget: the returned Job is discarded, so nothing waits for the write.
        executeAsyncTask(viewModelScope) {
            when (operation) {
                Enum.DatabaseOperation.INSERT -> {
                    // A null entity makes INSERT and DELETE no-ops. Only insert failures are
                    // caught and logged here.
                    pendingPurchaseRoomEntity?.let {
                        try {
                            pendingPurchasesDao.insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.e(TAG, e.message, e)
                        }
                    }
                }

                Enum.DatabaseOperation.DELETE -> {
                    pendingPurchaseRoomEntity?.let {
                        // Unlike insert, a failure here is not caught and propagates out of the
                        // launched coroutine.
                        pendingPurchasesDao.delete(it)
                    }
                }

                // Ignores the entity argument entirely.
                Enum.DatabaseOperation.DELETE_ALL -> {
                    pendingPurchasesDao.deleteAll()
                }
            }
        }
    }

    private fun <R> executeAsyncTask(
        scope: CoroutineScope,
        doInBackground: () -> R
    ): Job {
        return scope.launch {
            // Keeps Room's blocking DAO calls off the main thread, where Room rejects them by
            // default.
            withContext(Dispatchers.IO) {
                doInBackground()
            }
        }
    }

}

/**
 * File-private, shared by both log calls above.
 */
private const val TAG = "PendingPurchasesDatabaseRepository"
