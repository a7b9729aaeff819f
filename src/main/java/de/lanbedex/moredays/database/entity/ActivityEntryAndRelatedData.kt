/*
 * Room result pairing an embedded activity entry with the goal and activity that its goal_id and
 * activity_id refer to.
 */
package de.lanbedex.moredays.database.entity

import androidx.room.Embedded
import androidx.room.Relation

data class ActivityEntryAndRelatedData (
    @Embedded
    var activityEntry: ActivityEntry,

    @Relation(
        parentColumn = "goal_id",
        entityColumn = "id"
    )
    var goal: Goal,

    @Relation(
        parentColumn = "activity_id",
        entityColumn = "id"
    )
    var activity: Activity
)
