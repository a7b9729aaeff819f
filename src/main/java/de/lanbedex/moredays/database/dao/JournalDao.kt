package de.lanbedex.moredays.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import de.lanbedex.moredays.database.entity.Journal
import kotlinx.coroutines.flow.Flow

@Dao
interface JournalDao {
    @Insert
    suspend fun insert(journalEntry: Journal): Long

    @Update
    suspend fun update(journalEntry: Journal)

    @Delete
    suspend fun delete(journalEntry: Journal)

    @Query("DELETE FROM journal")
    suspend fun deleteAll()

    /**
     * Returns the journal stored under givenDate, or null when there is none. givenDate must be a
     * key in the journal's date format, e.g. "240315".
     */
    @Query("SELECT * FROM journal WHERE datetime(date)>=:givenDate ORDER BY date DESC LIMIT 1")
    suspend fun getLatestForGivenDate(givenDate: String): Journal?

    @Query("SELECT * FROM journal ORDER BY date DESC")
    fun getAll(): Flow<List<Journal>>
}
