/*
 * Unit tests, run under Robolectric, that pin down which trophies Analysis.checkForNewTrophies
 * gives, how isToday and isSameWeek tell years apart, how DateTypeConverter picks a pattern, and
 * what GoalEntry reports for one day. Every trophy case goes through won. It builds that day's
 * entries from the activity Walk, one entry per point, and returns the new trophies as (type,
 * value) pairs. Earlier trophies come from trophy and madeGoal, stamped a given number of days
 * from now.
 */
package de.lanbedex.moredays

import de.lanbedex.moredays.database.Analysis
import de.lanbedex.moredays.database.converter.DateTypeConverter
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.GoalAndRelatedData
import de.lanbedex.moredays.database.entity.Trophy
import de.lanbedex.moredays.ui.home.GoalEntry
import de.lanbedex.moredays.utilities.isSameDay
import de.lanbedex.moredays.utilities.isSameWeek
import de.lanbedex.moredays.utilities.isToday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private val goal = Goal(7, "Move", 0, 3, 41, false)
    private val activity = Activity(9, "Walk", 7, 1, false)

    private fun day(offset: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offset) }
    private fun entries(points: Int, date: Calendar = day(0)) = List(points) { ActivityEntry(activity, date) }
    private fun trophy(type: Int, date: Calendar, value: Int = 1) =
        Trophy(type, goal.uid, value, 1).apply { timestamp = date }
    /**
     * One made-goal trophy of value 1 per offset; a repeated offset gives several trophies on the
     * same day.
     */
    private fun madeGoal(vararg offsets: Int) = offsets.map { trophy(Trophy.TROPHY_TYPE_MADE_GOAL, day(it)) }

    /** (type, value) of the trophies won by today's entries worth [points], with the earlier [trophies]. */
    private fun won(trophies: List<Trophy>, points: Int = 3, g: Goal = goal, date: Calendar = day(0)) =
        Analysis().checkForNewTrophies(g, 1, date, trophies, entries(points, date)).map { it.type to it.value }

    @Test
    fun madeGoalNeedsTheGoalsPointsOncePerDay() {
        // The goal needs three points, so two one-point entries earn nothing, and three earn only
        // the made-goal trophy, since there is no earlier day for a streak, week or total.
        assertEquals(emptyList<Any>(), won(emptyList(), points = 2))
        assertEquals(listOf(Trophy.TROPHY_TYPE_MADE_GOAL to 1), won(emptyList()))
        // A made-goal trophy already stamped today keeps a second one from being given that day.
        assertEquals(emptyList<Any>(), won(madeGoal(0)))
        val zeroGoal = Goal(7, "Free", 0, 0, 41, false)
        // A goal of zero points is not made without entries, nor by an entry of an activity worth
        // 0, but one point is enough.
        assertEquals(emptyList<Any>(), won(emptyList(), points = 0, g = zeroGoal))
        val zeroEntry = ActivityEntry(Activity(9, "Rest", 7, 0, false), day(0))
        assertEquals(emptyList<Any>(), Analysis().checkForNewTrophies(zeroGoal, 1, day(0), emptyList(), listOf(zeroEntry)))
        assertEquals(listOf(Trophy.TROPHY_TYPE_MADE_GOAL to 1), won(emptyList(), points = 1, g = zeroGoal))
        // entries of another day or another goal do not count
        val other = ActivityEntry(Activity(10, "x", 8, 5, false), day(0))
        assertEquals(emptyList<Any>(), Analysis().checkForNewTrophies(goal, 1, day(0), emptyList(), entries(3, day(-1)) + other))
        // a past day gets the made-goal trophy only, even with a streak before it
        assertEquals(listOf(Trophy.TROPHY_TYPE_MADE_GOAL to 1), won(madeGoal(-11, -12, -13, -14, -15), date = day(-10)))
    }

    @Test
    fun streakWeekAndTotalTrophiesHaveTheirThresholds() {
        val streak = Trophy.TROPHY_TYPE_GOAL_DAYS_IN_ROW
        // Today plus the two days before make a streak worth 3, while a gap at day -2 gives no
        // streak.
        assertTrue((streak to 3) in won(madeGoal(-1, -2)))
        assertTrue(won(madeGoal(-1, -3)).none { it.first == streak })
        // An earlier streak trophy of value 3, even twenty days back, keeps another of value 3
        // from being given, but one of value 2 does not.
        assertTrue(won(madeGoal(-1, -2) + trophy(streak, day(-20), 3)).none { it.first == streak })
        assertTrue((streak to 3) in won(madeGoal(-1, -2) + trophy(streak, day(-20), 2)))

        val week = Trophy.TROPHY_TYPE_MADE_GOAL_N_TIMES_IN_WEEK
        // Trying both sides of today finds a day of the same week whether today starts or ends the
        // week.
        val sameWeek = listOf(-1, 1, -2, 2, -3, 3).map { day(it) }.first { it.isSameWeek(day(0)) && !it.isSameDay(day(0)) }
        // All three trophies are on one day, yet they count as three: three earn the week trophy
        // of value 3, two earn none.
        val inWeek = List(3) { trophy(Trophy.TROPHY_TYPE_MADE_GOAL, sameWeek) }
        assertTrue((week to 3) in won(inWeek))
        assertTrue(won(inWeek.drop(1)).none { it.first == week })

        val total = Trophy.TROPHY_TYPE_GOAL_TOTAL
        // Made-goal days from 30 days back onward, so none of them join today in a streak or a
        // week.
        fun longAgo(count: Int) = madeGoal(*IntArray(count) { -30 - it })
        // Five earlier days earn GOAL_TOTAL 5 beside today's trophy, while four or six earn none,
        // so the total is given at set counts, not at every count above them.
        assertEquals(listOf(Trophy.TROPHY_TYPE_MADE_GOAL to 1, total to 5), won(longAgo(5)))
        assertEquals(listOf(Trophy.TROPHY_TYPE_MADE_GOAL to 1), won(longAgo(4)))
        assertEquals(listOf(Trophy.TROPHY_TYPE_MADE_GOAL to 1), won(longAgo(6)))
        assertTrue((total to 25) in won(longAgo(25)))
        // An earlier GOAL_TOTAL of value 10 keeps ten earlier days from earning it again.
        assertTrue(won(longAgo(10) + trophy(total, day(-70), 10)).none { it.first == total })
    }

    @Test
    fun dayAndWeekRulesKeepTheYearsApart() {
        val today = day(0)
        // Four years back with today's day of year, so a check on DAY_OF_YEAR alone would call it
        // today.
        val yearsAgo = day(0).apply { add(Calendar.YEAR, -4); set(Calendar.DAY_OF_YEAR, today[Calendar.DAY_OF_YEAR]) }
        assertEquals(listOf(true, false), listOf(today.isToday(), yearsAgo.isToday()))
        // 2025-12-29 falls in week 1 of 2026, with a Sunday or a Monday as the first day of week
        val lateDecember = GregorianCalendar(2025, Calendar.DECEMBER, 29)
        assertTrue(lateDecember.isSameWeek(GregorianCalendar(2026, Calendar.JANUARY, 2)))
        // Under the week rules named above, both dates carry week 1 and the same calendar year, so
        // comparing WEEK_OF_YEAR and YEAR alone would match them.
        assertFalse(lateDecember.isSameWeek(GregorianCalendar(2025, Calendar.JANUARY, 2)))
    }

    @Test
    fun dateConverterPicksTheFormatByLength() {
        val date = GregorianCalendar(2024, Calendar.MARCH, 15, 12, 30).time
        // Without a pattern the date is written as six digits: year, month and day.
        assertEquals("240315", DateTypeConverter.convertDateToString(date))
        assertEquals("2403151230", DateTypeConverter.convertDateToString(date, "yyMMddHHmm"))
        // Parsing goes by the string's length: ten digits keep the minutes, eight give the full
        // hour, and six give midnight even when yyMMddHH is passed.
        assertEquals(date, DateTypeConverter.convertStringToDate("2403151230"))
        assertEquals(GregorianCalendar(2024, Calendar.MARCH, 15, 12, 0).time, DateTypeConverter.convertStringToDate("24031512"))
        assertEquals(GregorianCalendar(2024, Calendar.MARCH, 15).time, DateTypeConverter.convertStringToDate("240315", "yyMMddHH"))
        val before = System.currentTimeMillis()
        // A string that fits no pattern gives a date no earlier than the call, that is, the
        // current time.
        assertTrue(DateTypeConverter.convertStringToDate("no date").time >= before)
        val converter = DateTypeConverter()
        assertEquals(1710505800000L, converter.calendarToTimestamp(converter.timestampToCalendar(1710505800000L)))
    }

    @Test
    fun goalEntryProgressCountsTheShownDayOnly() {
        val old = Activity(11, "Old", 7, 1, true)
        // Two entries today and four yesterday, so any progress that counted both days would show
        // 6.
        val data = GoalAndRelatedData(goal, listOf(activity, old), entries(2) + entries(4, day(-1)))
        val today = GoalEntry(data, day(0))
        // Value 2 of the goal's 3, and two entries of activity 9 on the shown day.
        assertEquals(listOf(2, 3, 2), listOf(today.getProgressValue(), today.getProgressMax(), today.countActivityDoneToday(9)))
        assertEquals("2 / 3", today.getInfo())
        // The activity built with true as its last argument is left out.
        assertEquals(listOf(activity), today.getActivities())
        assertEquals(4, today.getCopy(day(-1)).getCurrentValue())

        val free = Goal(7, "Free", 0, 0, 41, false)
        val freeToday = GoalEntry(GoalAndRelatedData(free, listOf(activity), entries(2)), day(0))
        // A zero-point goal shows one of one once made, its info text gives only the entry count,
        // and a day without entries shows 0.
        assertEquals(listOf(1, 1), listOf(freeToday.getProgressValue(), freeToday.getProgressMax()))
        assertEquals("2", freeToday.getInfo())
        assertEquals(0, freeToday.getCopy(day(-1)).getProgressValue())
    }
}
