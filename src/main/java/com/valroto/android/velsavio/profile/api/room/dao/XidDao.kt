/*
 * Room access to the xid table, with a suspending read of all rows; the other calls block, so they
 * must run off the main thread.
 */
package com.valroto.android.velsavio.profile.api.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valroto.android.velsavio.profile.api.room.entity.XidEntity

@Dao
interface XidDao {

    /**
     * REPLACE overwrites a row whose primary key already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(xidEntity: XidEntity)

    @Delete
    fun delete(xidEntity: XidEntity)

    @Query("DELETE from xid")
    fun deleteAll()

    @Query("SELECT * FROM xid")
     suspend fun getXid(): List<XidEntity>

}
