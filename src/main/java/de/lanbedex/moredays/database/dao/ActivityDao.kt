/*
 * Room accessor for activities stored in the entry_type table. getAll is a Flow that emits again
 * when the table changes, and the other methods are one-shot suspend calls.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import de.lanbedex.moredays.database.entity.Activity
import kotlinx.coroutines.flow.Flow

@Dao
interface ActivityDao {
    @Insert
    suspend fun insert(activity: Activity): Long

    @Delete
    suspend fun delete(activity: Activity)

    @Query("DELETE FROM entry_type")
    suspend fun deleteAll()

    @Query("SELECT * FROM entry_type ORDER BY name DESC")
    fun getAll(): Flow<List<Activity>>

    /**
     * The count is of rows in entry whose entryTypeId points at this activity; zero means nothing
     * refers to it.
     */
    @Query("SELECT COUNT(uid) FROM entry ET WHERE ET.entryTypeId =:activityId")
    suspend fun isUsed(activityId: Long): Int

    @Query("SELECT * FROM entry_type WHERE uid=:id")
    suspend fun getActivityById(id: Long): Activity

    @Update
    suspend fun update(activity: Activity)

}
