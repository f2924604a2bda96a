/*
 * Declares Room access to favorite_table: insert and delete of one row, delete of every row, and a
 * LiveData read of the whole table.
 */
package com.valroto.android.velsavio.profile.api.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valroto.android.velsavio.profile.api.room.entity.FavoriteEntity

@Dao
interface FavoriteDao {

    /**
     * A row that conflicts with a stored one replaces it rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favoriteEntity: FavoriteEntity)

    @Delete
    fun delete(favoriteEntity: FavoriteEntity)

    @Query("DELETE from favorite_table")
    fun deleteAll()

    /**
     * Emits the whole table again after every change to it.
     */
    @get:Query("SELECT * FROM favorite_table")
    val getFavoritesLiveData: LiveData<List<FavoriteEntity>>
}
