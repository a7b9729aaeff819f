/*
 * Query result holding a goal together with its activities and its recorded entries, each matched
 * by goal_id.
 */
package de.lanbedex.moredays.database.entity

import androidx.room.Relation

data class GoalAndRelatedData
    (
    var goal: Goal? = null,

    @Relation(parentColumn = "id", entityColumn = "goal_id")
    var activities: List<Activity> = ArrayList(),

    @Relation(parentColumn = "id", entityColumn = "goal_id")
    var entries: List<ActivityEntry> = ArrayList()
)
