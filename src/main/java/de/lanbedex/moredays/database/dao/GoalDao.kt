/*
 * Room accessor for goals, where points * value is the weight that several reads use to rank
 * goals. insertData, update(list), deleteAll and getSumOfOtherActive are not suspend functions, so
 * they block the calling thread and must run off the main thread.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.GoalAndRelatedActivities
import de.lanbedex.moredays.database.entity.GoalAndRelatedData
import kotlinx.coroutines.flow.Flow

@Dao
interface GoalDao {

    @Insert
    suspend fun insert(goal: Goal): Long

    @Delete
    suspend fun delete(goal: Goal)

    @Query("SELECT * FROM goal ORDER BY type")
    fun getAll(): Flow<List<Goal>>

    @Insert
    fun insertData(data: List<Goal>)

    @Update
    suspend fun update(goal: Goal)

    @Update
    fun update(goals: List<Goal>)

    @Query("DELETE FROM goal")
    fun deleteAll()

    @Transaction
    @Query("SELECT * FROM goal ORDER BY points * value DESC")
    fun getAllWithRelatedActivities(): Flow<List<GoalAndRelatedActivities>>

    /**
     * Grouping by uid gives one row per goal, so sum is that goal's points * value (points 3 and
     * value 4 give 12). colors holds its color as text, and rows come with the highest sum first.
     */
    @Transaction
    @Query("SELECT uid, GROUP_CONCAT(color) AS colors, sum(points * value) as sum, name FROM goal GROUP BY uid ORDER BY sum DESC")
    fun getAllGoalData(): Flow<List<GoalAndRelatedData>>

    @Transaction
    @Query("SELECT color FROM goal ORDER BY points * value DESC")
    fun getAllColors(): Flow<List<Int>>

    @Transaction
    @Query("SELECT * FROM goal WHERE uid=:goalId ORDER BY points * value DESC")
    fun getGoalAndRelatedActivities(goalId: Long): Flow<GoalAndRelatedActivities?>

    /**
     * Counts rows with this uid whose value is not null.
     */
    @Query("SELECT COUNT(value) FROM goal WHERE uid=:goalId")
    suspend fun isUsed(goalId: Long): Int

    /**
     * Sums value over every goal except goalId, so values 20 and 30, with goalId being the goal of
     * 30, give 20.
     */
    @Query("SELECT sum(value) FROM goal WHERE uid<>:goalId ORDER BY dateStart")
    fun getSumOfOtherActive(goalId: Long): Int
}
