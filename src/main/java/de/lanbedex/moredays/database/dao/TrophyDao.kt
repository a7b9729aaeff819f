/*
 * Room accessor for trophies, where every list read is sorted by hundredPercentDay. getAll and
 * getAllWithGoal are Flows that emit again when the table changes. getAllOnce returns a single
 * snapshot for a coroutine that needs the list without observing it.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import de.lanbedex.moredays.database.entity.Trophy
import de.lanbedex.moredays.database.entity.TrophyAndRelatedGoal
import kotlinx.coroutines.flow.Flow

@Dao
interface TrophyDao {
    @Insert
    suspend fun insert(item: Trophy): Long

    @Insert
    suspend fun insert(data: List<Trophy>)

    @Update
    suspend fun update(item: Trophy)

    @Delete
    suspend fun delete(item: Trophy)

    @Query("Delete from trophy WHERE uid=:id")
    suspend fun delete(id: Long)

    @Query("DELETE from trophy")
    suspend fun deleteAll()

    @Query("SELECT count(uid) from trophy")
    suspend fun getCountTrophies(): Int

    @Query("SELECT * from trophy ORDER BY hundredPercentDay")
    fun getAll(): Flow<List<Trophy>>

    @Query("SELECT * from trophy ORDER BY hundredPercentDay")
    suspend fun getAllOnce(): List<Trophy>

    /**
     * The transaction makes the trophy query and the goal lookup behind TrophyAndRelatedGoal one
     * consistent read.
     */
    @Transaction
    @Query("SELECT * from trophy ORDER BY hundredPercentDay")
    fun getAllWithGoal(): Flow<List<TrophyAndRelatedGoal>>
}
