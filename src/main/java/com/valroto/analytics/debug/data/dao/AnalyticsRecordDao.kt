/*
 * Room access to the analytic_records table: reads of every row as a one-shot list or a Flow, a
 * varargs insert, a delete of one row and a delete of all rows.
 */
package com.valroto.analytics.debug.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.valroto.analytics.debug.data.storage.AnalyticRecord
import kotlinx.coroutines.flow.Flow

@Dao
interface AnalyticsRecordDao {
    @Query("SELECT * FROM analytic_records")
    fun getAll(): List<AnalyticRecord>

    /**
     * Room re-emits the full list each time the table changes.
     */
    @Query("SELECT * FROM analytic_records")
    fun getAllFlow(): Flow<List<AnalyticRecord>>

    @Insert
    fun insertAll(vararg recordDao: AnalyticRecord)

    /**
     * Room matches the row to delete by its primary key id.
     */
    @Delete
    fun delete(analyticsRecordDao: AnalyticRecord)

    @Query("DELETE FROM analytic_records")
    fun deleteAll()
}
