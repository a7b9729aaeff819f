/*
 * Room accessor for scales in scale_type. getAll streams the scales sorted by name, and the other
 * methods are one-shot suspend calls. The in-use check reads scale_entry rather than scale_type.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import de.lanbedex.moredays.database.entity.Scale
import kotlinx.coroutines.flow.Flow

@Dao
interface ScaleDao {

    @Query("SELECT * FROM scale_type where uid=:scaleId")
    suspend fun getScaleById(scaleId: Long): Scale

    @Insert
    suspend fun insert(scale: Scale): Long

    @Delete
    suspend fun delete(scale: Scale)

    @Query("DELETE FROM scale_type")
    suspend fun deleteAll()

    @Query("SELECT * FROM scale_type order by name")
    fun getAll(): Flow<List<Scale>>

    /**
     * Counts the scale entries recorded for this scale.
     */
    @Query("SELECT COUNT(uid) FROM scale_entry WHERE scaleId=:scaleId")
    suspend fun isUsed(scaleId: Long): Int

    /**
     * Room matches the row by primary key, so an object whose key is not in the table changes
     * nothing.
     */
    @Update
    suspend fun update(scale: Scale)
}
