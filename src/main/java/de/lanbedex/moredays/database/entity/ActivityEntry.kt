/*
 * Room entity for activity_entries, where each row records one occurrence of an activity with its
 * time, goal, activity and earned points. Rows cascade-delete with their goal or activity, and
 * both foreign-key columns are indexed. Room uses the no-argument constructor and then sets the
 * var fields. The Activity-based constructors copy points at creation time, so a later change to
 * the activity's points leaves existing entries unchanged.
 */
package de.lanbedex.moredays.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Calendar

@Entity(tableName = "activity_entries",
        foreignKeys = [
            ForeignKey(
                    entity = Goal::class,
                    parentColumns = arrayOf("id"),
                    childColumns = arrayOf("goal_id"),
                    onDelete = ForeignKey.CASCADE
            ),
            ForeignKey(
                    entity = Activity::class,
                    parentColumns = arrayOf("id"),
                    childColumns = arrayOf("activity_id"),
                    onDelete = ForeignKey.CASCADE
            )
        ],
        indices = [
            Index(value = ["goal_id"]),
            Index(value = ["activity_id"])
        ])
class ActivityEntry {
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0L
    // Defaults to the current time when the object is created.
    var timestamp: Calendar = Calendar.getInstance()
    @ColumnInfo(name = "goal_id")
    var goalId: Long = 0L
    var points: Int = 0
    @ColumnInfo(name = "activity_id")
    var activityId: Long = 0L

    constructor()

    @Ignore
    constructor(activity: Activity) {
        goalId = activity.goalId
        points = activity.points
        activityId = activity.uid
    }

    @Ignore
    constructor(activity: Activity, date: Calendar) {
        goalId = activity.goalId
        points = activity.points
        activityId = activity.uid
        timestamp = date
    }

}
