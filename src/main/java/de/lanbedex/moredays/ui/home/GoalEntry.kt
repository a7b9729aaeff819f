/*
 * Wraps a goal and its stored activity entries for one calendar day and derives the numbers the
 * home row shows. getCurrentValue lazily gathers the entries whose timestamp matches the day's
 * year and day of year, then caches their summed points. The count, progress, info, equals and
 * hashCode methods all go through that cache. getCopy builds a fresh entry over the same data for
 * another date.
 */
package de.lanbedex.moredays.ui.home

import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.GoalAndRelatedData
import java.util.Calendar

class GoalEntry(private val goalData: GoalAndRelatedData) {

    private var year: Int
    private var day: Int

    /**
     * The initializer writes the backing field directly, so this setter runs only from the
     * secondary constructor, after the list and cache already exist. It resets the cache so that
     * the new day is recomputed on the next read.
     */
    var date: Calendar = Calendar.getInstance()
        private set(value) {
            field = value
            year = value[Calendar.YEAR]
            day = value[Calendar.DAY_OF_YEAR]
            activityEntriesToday.clear()
            currentValue = -1
        }

    // year and day follow the initial date
    init {
        year = date[Calendar.YEAR]
        day = date[Calendar.DAY_OF_YEAR]
    }

    /**
     * A value of -1 marks the cache as not yet computed.
     */
    private var currentValue: Int = -1
    private var activityEntriesToday: MutableList<ActivityEntry> = mutableListOf()

    constructor(goalData: GoalAndRelatedData, date: Calendar) : this(goalData) {
        this.date = date
    }

    fun getCopy(copyDate: Calendar): GoalEntry {
        return GoalEntry(goalData, copyDate)
    }

    fun getCurrentValue(): Int {
        if (currentValue == -1) {
            activityEntriesToday.clear()
            for (e in goalData.entries) {
                if (e.timestamp[Calendar.YEAR] == year
                    && e.timestamp[Calendar.DAY_OF_YEAR] == day
                ) {
                    activityEntriesToday.add(e)
                }
            }
            currentValue = activityEntriesToday.sumOf { it.points }
        }
        return currentValue
    }

    fun countActivityDoneToday(activityId: Long): Int {
        getCurrentValue()
        return activityEntriesToday.filter { it.activityId == activityId }.size
    }

    fun hasActivityDoneToday(): Boolean {
        getCurrentValue()
        return activityEntriesToday.isNotEmpty()
    }

    fun getDesiredValue(): Int {
        return goal.points
    }

    val goal: Goal = goalData.goal!!

    fun getProgressMax(): Int {
        // A goal with 0 points has no target, so the bar becomes a done or not done bar with a
        // maximum of 1.
        return if (goal.points == 0) {
            1
        } else {
            goal.points
        }
    }

    fun getProgressValue(): Int {
        // For example, a target of 0 with one entry today gives 1 of 1, and a target of 10 with
        // entries worth 4 gives 4 of 10.
        return if (goal.points > 0) {
            getCurrentValue()
        } else if (hasActivityDoneToday()) {
            1
        } else {
            0
        }
    }

    fun getName(): String {
        return goal.name
    }

    fun getInfo(): String {
        // For example, the text is "7" without a target and "7 / 10" with a target of 10.
        return if (goal.points == 0) {
            "${getCurrentValue()}"
        } else {
            "${getCurrentValue()} / ${goal.points}"
        }
    }

    fun getSymbol(): Int {
        return goal.symbol
    }

    fun getActivities(): List<Activity> {
        // Activities flagged isOld are left out of the dialog.
        return goalData.activities.filterNot { it.isOld }
    }

    fun getId(): String = "goal-${goal.uid}"

    fun getColor(): Int {
        return goal.color
    }

    /**
     * Two entries count as equal when the goal, the day, the summed points and the number of
     * entries today all match, so a row redraws when any of these change. Both sides may compute
     * their cache here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoalEntry) return false
        if (goal != other.goal) return false
        if (year != other.year) return false
        if (day != other.day) return false
        if (getCurrentValue() != other.getCurrentValue()) return false
        if (activityEntriesToday.size != other.activityEntriesToday.size) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares.
        var result = goal.hashCode()
        result = 31 * result + year
        result = 31 * result + day
        result = 31 * result + getCurrentValue()
        result = 31 * result + activityEntriesToday.size
        return result
    }
}
