/*
 * Room entity for one earned trophy. It stores a kind code, the goal it belongs to, an optional
 * number, the linked activity entry and a timestamp. Each constructor sets the timestamp, using
 * the current time unless a date is passed in. The companion maps kind codes to an integer symbol.
 */
package de.lanbedex.moredays.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Calendar

@Entity
class Trophy {


    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0
    /**
     * It has no initializer, so every constructor must assign it; three of the four use the
     * current time.
     */
    var timestamp: Calendar
    var type = 0
    var goalId: Long = 0
    var value = 0

    constructor() {
        timestamp = Calendar.getInstance()
    }

    constructor(type: Int, goalId: Long, value: Int, activityEntryId: Long) {
        timestamp = Calendar.getInstance()
        this.type = type
        this.goalId = goalId
        this.value = value
        this.activityEntryId = activityEntryId
    }

    constructor(type: Int, goalId: Long, activityEntryId: Long) {
        timestamp = Calendar.getInstance()
        this.type = type
        this.goalId = goalId
        // This constructor stores -1, while the dated constructor leaves value at its default of
        // 0.
        value = -1
        this.activityEntryId = activityEntryId
    }

    constructor(
        type: Int,
        goalId: Long,
        activityEntryId: Long,
        date: Calendar
    ) {
        this.timestamp = date
        this.type = type
        this.goalId = goalId
        this.activityEntryId = activityEntryId
    }

    /**
     * Its initializer runs before each constructor body even though it is declared below them, so
     * constructors that set it overwrite the 0.
     */
    var activityEntryId: Long = 0

    /**
     * Uses the default locale; a malformed pattern makes SimpleDateFormat throw
     * IllegalArgumentException.
     */
    fun getFormattedtTimestamp(format: String): String {
        val formatter = SimpleDateFormat(format)
        return formatter.format(timestamp.time)
    }

    companion object {
        var TROPHY_TYPE_GOAL_DAYS_IN_ROW = 0
        var TROPHY_TYPE_GOAL_TOTAL = 1
        var TROPHY_TYPE_MADE_GOAL = 3
        var TROPHY_TYPE_MADE_GOAL_N_TIMES_IN_WEEK = 4
        /**
         * Code 2 has no branch, so it and any unknown code return the final fallback value.
         */
        fun matchTrophyTypeToSymbol(trophyType: Int): Int {
            return if (trophyType == TROPHY_TYPE_GOAL_DAYS_IN_ROW) {
                62
            } else if (trophyType == TROPHY_TYPE_GOAL_TOTAL) {
                49
            } else if (trophyType == TROPHY_TYPE_MADE_GOAL) {
                59
            } else if (trophyType == TROPHY_TYPE_MADE_GOAL_N_TIMES_IN_WEEK) {
                60
            } else {
                42
            }
        }
    }
}
