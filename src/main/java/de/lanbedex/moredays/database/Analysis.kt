package de.lanbedex.moredays.database

import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.Trophy
import de.lanbedex.moredays.utilities.isSameDay
import de.lanbedex.moredays.utilities.isSameWeek
import java.util.Calendar

class Analysis {

    /**
     * Compares calendar day and year in each Calendar's own time zone; the time of day is ignored.
     */
    fun isToday(date: Calendar): Boolean {
        val now = Calendar.getInstance()
        return (now.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR) && now.get(Calendar.YEAR) == date.get(Calendar.YEAR))
    }

    /**
     * Builds the trophies earned by this entry's day without saving them. Trophies the caller
     * passes in that belong to other goals are ignored.
     */
    fun checkForNewTrophies(goal: Goal, entryId: Long, date: Calendar, trophies: List<Trophy>, activityEntries: List<ActivityEntry>): List<Trophy> {
        val newTrophies = mutableListOf<Trophy>()

        // make sure, that there isn't already a goal trophy for the day
        val goalTrophies = trophies.filter { it.goalId == goal.uid && it.type == Trophy.TROPHY_TYPE_MADE_GOAL }
        // If the goal trophy for this day already exists, nothing is awarded, not even streak or
        // total trophies.
        if (goalTrophies.any { it.timestamp.isSameDay(date) }) {
            return newTrophies
        }

        // get entries of day
        val daysEntries = activityEntries.filter { it.goalId == goal.uid && it.timestamp.isSameDay(date) }
        var daySum = 0
        for (entry in daysEntries) {
            daySum += entry.points
        }

        // check, if goal was met on that day
        var goalMet = (daySum >= goal.points)
        // With zero points, daySum >= 0 would always be true, even with no entries, so this case
        // needs its own rule.
        if (goal.points == 0) {
            // a goal without points is met by any entry with points
            goalMet = daysEntries.any { it.points > 0 }
        }

        if(goalMet) {
            // GENERIC TROPHY: made goal once
            val trophyMadeGoal = Trophy(Trophy.TROPHY_TYPE_MADE_GOAL, goal.uid, 1, entryId)
            trophyMadeGoal.timestamp = date
            newTrophies.add(trophyMadeGoal)
        }

        // SPECIFIC REMINDER TROPHIES
        // only for today and if goal was just met today
        if(!isToday(date) || newTrophies.size < 1) {
            return newTrophies
        }

        // count goal success
        goalTrophies.filter { it.timestamp.isSameWeek(date) }.let { currentGoalTrophies ->
            val weekSuccessCounter = currentGoalTrophies.size
            if (weekSuccessCounter > 2) {
                // make trophy if 3 times this week or more
                val trophy = Trophy(Trophy.TROPHY_TYPE_MADE_GOAL_N_TIMES_IN_WEEK, goal.uid, weekSuccessCounter, entryId)
                trophy.timestamp = date
                newTrophies.add(trophy)
            }
        }

        // count successful days in a row
        val daysInARowTrophies = trophies.filter { it.goalId == goal.uid && it.type == Trophy.TROPHY_TYPE_GOAL_DAYS_IN_ROW }
        // Starting at -1 means any streak counts when none has been won yet.
        var largestWonDaysInARow = -1
        val largestDaysInARowTrophy = daysInARowTrophies.maxByOrNull { it.value }
        if (largestDaysInARowTrophy != null) {
            largestWonDaysInARow = largestDaysInARowTrophy.value
        }
        val currentDaysInARow = countDaysInRow(goalTrophies)
        // Only a new record streak is awarded. For example, with a best of 5, a current streak of
        // 4 gives nothing.
        if (currentDaysInARow > 2 && currentDaysInARow > largestWonDaysInARow) {
            // make trophy if larger and not already won
            val trophy = Trophy(Trophy.TROPHY_TYPE_GOAL_DAYS_IN_ROW, goal.uid, currentDaysInARow, entryId)
            trophy.timestamp = date
            newTrophies.add(trophy)
        }

        // count total trophies
        val totalTrophies = trophies.filter { it.goalId == goal.uid && it.type == Trophy.TROPHY_TYPE_GOAL_TOTAL }
        var largestWonDaysTotal = -1
        val largestDaysTotalTrophy = totalTrophies.maxByOrNull { it.value }
        if (largestDaysTotalTrophy != null) {
            largestWonDaysTotal = largestDaysTotalTrophy.value
        }
        // Counts earlier goal trophies only; the one created above is not included.
        val currentWonDays = goalTrophies.size
        if (currentWonDays > 4 && currentWonDays > largestWonDaysTotal) {
            // Milestones are 5, 10, then every multiple of 25 (25, 50, 75...).
            if (currentWonDays == 5 || currentWonDays == 10 || (currentWonDays % 25) == 0) {
                // make trophy if larger and not already won
                val trophy = Trophy(Trophy.TROPHY_TYPE_GOAL_TOTAL, goal.uid, currentWonDays, entryId)
                trophy.timestamp = date
                newTrophies.add(trophy)
            }
        }

        return newTrophies
    }

    // counts today plus the directly preceding days that have a trophy
    private fun countDaysInRow(relevantTrophies: List<Trophy>): Int {
        val trophies = relevantTrophies.sortedByDescending { it.timestamp }
        val day = Calendar.getInstance()
        // Starts at 1 because today is counted without a trophy.
        var count = 1
        for (i in trophies.indices) {
            day.add(Calendar.DAY_OF_YEAR, -1)
            val timestamp = trophies[i].timestamp
            if (timestamp.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR) && timestamp.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
                count++
            } else {
                break
            }
        }
        return count
    }

}
