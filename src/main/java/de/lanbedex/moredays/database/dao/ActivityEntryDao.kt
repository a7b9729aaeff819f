/*
 * Room accessor for recorded activity entries in the entry table. Inserts, deletes and counts are
 * one-shot suspend calls. The two list reads are Flows that emit again whenever the table changes.
 * deleteLatestOfDate compares calendar days in local time, so it removes an entry from the given
 * day whatever its clock time.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.ActivityEntryAndRelatedData
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

@Dao
interface ActivityEntryDao {

    @Insert
    suspend fun insert(activityEntry: ActivityEntry): Long

    /**
     * The transaction makes the entry query and the related lookups behind
     * ActivityEntryAndRelatedData one consistent read, with results ordered by dateTime.
     */
    @Transaction
    @Query("SELECT * FROM entry ORDER BY dateTime")
    fun getAllAndRelatedData(): Flow<List<ActivityEntryAndRelatedData>>

    @Query("SELECT * FROM entry")
    fun getAll(): Flow<List<ActivityEntry>>

    @Delete
    suspend fun delete(activityEntry: ActivityEntry)

    /**
     * This deletes by uid alone, so an unknown uid removes nothing.
     */
    @Query("DELETE FROM entry WHERE uid=:activityEntryId")
    suspend fun delete(activityEntryId: Long)

    /**
     * Removes at most one row: the entry for this activity on givenDate's day with the highest uid.
     */
    @Query("DELETE FROM entry WHERE uid IN (SELECT uid FROM entry WHERE entryTypeId=:activityId AND date(dateTime / 1000, 'unixepoch', 'localtime')=date(:givenDate / 1000, 'unixepoch', 'localtime') ORDER BY uid DESC LIMIT 1)")
    suspend fun deleteLatestOfDate(activityId: Long, givenDate: Calendar)

    @Query("DELETE FROM entry")
    suspend fun deleteAll()

    /**
     * Add data.
     * @param data Data to add.
     */
    @Insert
    suspend fun insertData(data: List<ActivityEntry>)

    @Query("SELECT count(uid) AS countData FROM entry")
    suspend fun countActivityEntries(): Int

    @Query("SELECT date FROM entry ORDER BY Min(date)")
    suspend fun dateOfFirstActivityEntry(): Calendar

}
