/*
 * Room accessor for scale_entry rows, the values recorded for scales. getAllScaleData wraps each
 * entry in ScaleData inside one transaction. getAllByScaleId returns one scale's history once, in
 * date order. getLatestValue gives the newest value for a scale.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import de.lanbedex.moredays.database.entity.ScaleData
import de.lanbedex.moredays.database.entity.ScaleEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface ScaleEntryDao {

    @Insert
    suspend fun insert(entry: ScaleEntry): Long

    @Transaction
    @Query("SELECT * FROM scale_entry order by date")
    fun getAllScaleData(): Flow<List<ScaleData>>

    @Query("SELECT * FROM scale_entry order by date")
    fun getAll(): Flow<List<ScaleEntry>>

    @Query("SELECT * FROM scale_entry WHERE scaleId=:scaleId ORDER BY date")
    suspend fun getAllByScaleId(scaleId: Long): List<ScaleEntry>

    @Query("DELETE FROM scale_entry WHERE uid=:entryId")
    suspend fun delete(entryId: Long)

    /**
     * Add data.
     * @param data Data to add.
     */
    @Insert
    suspend fun insertData(data: List<ScaleEntry>)

    @Query("DELETE FROM scale_entry")
    suspend fun deleteAll()

    /**
     * Sorting by date descending with LIMIT 1 keeps only the newest row; when several entries
     * share that date, SQLite picks one of them.
     */
    @Query("SELECT value FROM scale_entry WHERE scaleId=:id ORDER BY date DESC LIMIT 1")
    suspend fun getLatestValue(id: Long): Float

    @Delete
    suspend fun delete(entry: ScaleEntry)

}
