/*
 * Declares Room queries on the pending purchase table: a blocking read of all rows, a LiveData
 * read that Room refreshes when the table changes, single-row insert and delete, and a clear of
 * every row.
 */
package com.valroto.android.velsavio.iap.api.safereceipt.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.valroto.android.velsavio.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity
import com.valroto.android.velsavio.iap.api.safereceipt.room.entity.TABLE_NAME_PENDING_PURCHASE

@Dao
interface PendingPurchasesDao {

    @Query("SELECT * FROM $TABLE_NAME_PENDING_PURCHASE")
    fun getPendingPurchases(): MutableList<PendingPurchaseRoomEntity>

    @get:Query("SELECT * FROM $TABLE_NAME_PENDING_PURCHASE")
    val getPendingPurchasesLiveData: LiveData<MutableList<PendingPurchaseRoomEntity>>

    /**
     * Room's default conflict strategy aborts, so inserting a row whose receipt already exists
     * makes this throw.
     */
    @Insert
    fun insert(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity)

    @Query("DELETE FROM $TABLE_NAME_PENDING_PURCHASE")
    fun deleteAll()

    @Delete
    fun delete(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity)
}
