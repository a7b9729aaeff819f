/*
 * Room result that pairs a trophy with the Goal whose uid equals its goalId.
 */
package de.lanbedex.moredays.database.entity

import androidx.room.Embedded
import androidx.room.Relation

data class TrophyAndRelatedGoal (
  @Embedded
  var trophy: Trophy,
  @Relation(
    parentColumn = "goalId" ,
    entityColumn = "uid"
  )

  var goal: Goal
)
