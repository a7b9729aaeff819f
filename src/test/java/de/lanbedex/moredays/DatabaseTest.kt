/*
 * Exercises the Room DAOs directly, with no screen: each test runs in runBlocking and reads flows
 * once with first(). One test covers the goal, activity and entry relations and the trophy and
 * goal batch inserts; the other covers the hundred-percent list and deleteLatestOfDate.
 */
package de.lanbedex.moredays

import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.HundredPercentValue
import de.lanbedex.moredays.database.entity.Trophy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class DatabaseTest : AppTest() {

    /**
     * Calendar n days before now, keeping the time of day; a negative n gives a future day.
     */
    private fun daysAgo(n: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -n) }

    @Test
    fun goalActivityEntryAndTrophiesRoundTrip() = runBlocking {
        // 0xff00ff00 is a Long literal above Int.MAX_VALUE, so toInt() wraps it to the signed ARGB
        // int that is stored and read back below.
        val goalId = db.goalDao.insert(Goal("Sleep", 0xff00ff00.toInt(), 2, 41))
        val activityId = db.activityDao.insert(Activity("Nap", goalId, 1))
        val activity = db.activityDao.getActivityById(activityId)
        // The entry is built from the stored activity, which carries its uid.
        val entryId = db.activityEntryDao.insert(ActivityEntry(activity))

        val goalData = db.goalDao.getAllGoalData().first().single()
        assertEquals("Sleep", goalData.goal!!.name)
        assertEquals(0xff00ff00.toInt(), goalData.goal!!.color)
        assertEquals(listOf(activityId), goalData.activities.map { it.uid })
        assertEquals(listOf(entryId), goalData.entries.map { it.uid })
        val related = db.activityEntryDao.getAllAndRelatedData().first().single()
        assertEquals(listOf(entryId, goalId, activityId), listOf(related.activityEntry.uid, related.goal.uid, related.activity.uid))

        db.trophyDao.insert(listOf(Trophy(Trophy.TROPHY_TYPE_MADE_GOAL, goalId, 1, entryId),
            Trophy(Trophy.TROPHY_TYPE_GOAL_TOTAL, goalId, 5, entryId)))
        // The list insert must give each of the two trophies its own uid.
        assertEquals(2, db.trophyDao.getAllOnce().map { it.uid }.distinct().size)

        // new goals added as one batch each get their own key
        withContext(Dispatchers.IO) { db.goalDao.insertData(listOf(Goal("Read", 0, 1, 41), Goal("Run", 0, 1, 41))) }
        // Goals come back in insertion order; insertData runs on the IO dispatcher, off the test's
        // own thread.
        assertEquals(listOf("Sleep", "Read", "Run"), db.goalDao.getAll().first().map { it.name })
    }

    @Test
    fun latestHundredPercentAndDeleteLatestOfDate() = runBlocking {
        // Both values are built without a date, and only the later one, 7, is expected to remain.
        db.hundredPercentValueDao.insert(HundredPercentValue(4))
        db.hundredPercentValueDao.insert(HundredPercentValue(7))
        assertEquals(listOf(7), db.hundredPercentValueDao.getAll().first().map { it.points })

        val goalId = db.goalDao.insert(Goal("Move", 0, 3, 41))
        val walk = db.activityDao.getActivityById(db.activityDao.insert(Activity("Walk", goalId, 1)))
        val run = db.activityDao.getActivityById(db.activityDao.insert(Activity("Run", goalId, 2)))
        // Walk gets two entries today, one yesterday and one tomorrow, and Run gets one today;
        // only today's second Walk entry is expected to go, leaving the other days and the other
        // activity alone.
        val yesterday = db.activityEntryDao.insert(ActivityEntry(walk, daysAgo(1)))
        val first = db.activityEntryDao.insert(ActivityEntry(walk, daysAgo(0)))
        db.activityEntryDao.insert(ActivityEntry(walk, daysAgo(0)))
        val other = db.activityEntryDao.insert(ActivityEntry(run, daysAgo(0)))
        val tomorrow = db.activityEntryDao.insert(ActivityEntry(walk, daysAgo(-1)))
        db.activityEntryDao.deleteLatestOfDate(walk.uid, daysAgo(0))
        assertEquals(listOf(yesterday, first, other, tomorrow), db.activityEntryDao.getAll().first().map { it.uid })
    }
}
