package de.lanbedex.moredays.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import de.lanbedex.moredays.database.entity.HundredPercentValue
import kotlinx.coroutines.flow.Flow

@Dao
interface HundredPercentValueDao {

    @Insert
    suspend fun insert(data: HundredPercentValue): Long

    @Update
    suspend fun update(data: List<HundredPercentValue>)

    /**
     * Add data.
     * @param data Data to add.
     */
    @Insert
    suspend fun insertData(data: List<HundredPercentValue>)

    @Update
    suspend fun update(data: HundredPercentValue)

    @Delete
    suspend fun delete(data: HundredPercentValue)

    /**
     * Deletes the row with the earliest date; date is the key, so at most one row goes. An empty
     * table deletes nothing.
     */
    @Query("DELETE FROM hundredPercentValue WHERE uid IN (SELECT uid FROM hundredPercentValue WHERE date = (SELECT min(date) FROM hundredPercentValue))")
    suspend fun deleteOld()

    /**
     * date is matched as text, so it must be in exactly the stored form.
     */
    @Query("DELETE FROM hundredPercentValue WHERE date=:date")
    suspend fun delete(date: String)

    @Query("DELETE FROM hundredPercentValue")
    suspend fun deleteAll()

    @Query("SELECT * FROM hundredPercentValue ORDER BY date")
    fun getAll(): Flow<List<HundredPercentValue>>
}
