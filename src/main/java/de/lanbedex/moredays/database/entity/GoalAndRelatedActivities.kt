/*
 * Query result holding a goal with the activities whose goal_id matches its id, and an empty list
 * by default.
 */
package de.lanbedex.moredays.database.entity

import androidx.room.Relation

data class GoalAndRelatedActivities
    (
    var goal: Goal? = null,

    @Relation(parentColumn = "id", entityColumn = "goal_id")
    var activities: List<Activity> = ArrayList()
)
