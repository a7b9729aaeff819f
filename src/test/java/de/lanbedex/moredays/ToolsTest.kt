/*
 * Robolectric tests of three screens opened from the tools screen: the trophy list, the activity
 * entry history and the help page. The first two read what seed stores, two goals in distinct
 * colours, and check each row's texts in order and the tint of its goal icon. The help case checks
 * that sections open and close one at a time and that the credentials button leads to
 * AboutFragment.
 */
package de.lanbedex.moredays

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.Trophy
import de.lanbedex.moredays.ui.tools.AboutFragment
import de.lanbedex.moredays.ui.tools.HelpFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.GregorianCalendar

class ToolsTest : AppTest() {

    /**
     * A fixed March day at 10:30, so the dates and times shown in rows are known text.
     */
    private fun day(day: Int) = GregorianCalendar(2024, Calendar.MARCH, day, 10, 30)

    /** Goals "Sleep" (blue, uid 1) and "Walk" (green, uid 2), each with one activity and an entry on 15 March 2024. */
    private fun seed(): List<Long> = runBlocking {
        // Returns each goal's final insert result in the order Sleep, Walk, which the trophy test
        // passes as each trophy's last argument.
        listOf("Sleep" to Color.BLUE, "Walk" to Color.GREEN).map { (name, color) ->
            val goalId = db.goalDao.insert(Goal(name, color, 3, 5))
            val activity = Activity(name + " done", goalId, 2)
            activity.uid = db.activityDao.insert(activity)
            db.activityEntryDao.insert(ActivityEntry(activity, day(15)))
        }
    }

    @Test
    fun trophiesShowTheirTextDateAndGoal() {
        val entries = seed()
        runBlocking {
            // The second argument names the goal, 1 for Sleep and 2 for Walk, and the stamps fall
            // on four days in a row in list order.
            listOf(Trophy(Trophy.TROPHY_TYPE_GOAL_DAYS_IN_ROW, 1, 5, entries[0]), Trophy(Trophy.TROPHY_TYPE_GOAL_TOTAL, 2, 10, entries[1]),
                Trophy(Trophy.TROPHY_TYPE_MADE_GOAL, 2, 1, entries[1]), Trophy(Trophy.TROPHY_TYPE_MADE_GOAL_N_TIMES_IN_WEEK, 1, 3, entries[0])
            ).forEachIndexed { i, trophy -> trophy.timestamp = day(16 + i); db.trophyDao.insert(trophy) }
        }
        val activity = openTool(R.id.buttonTrophies)
        val list = activity.findViewById<ViewGroup>(R.id.recyclerviewTrophies)
        settle { list.childCount == 4 }

        // Each row gives the trophy's text with its value, then its stamp as yyyy-MM-dd, in stamp
        // order.
        assertEquals(listOf("Days in a row: 5", "2024-03-16", "Times in total: 10", "2024-03-17", "Goal made", "2024-03-18",
            "Times this week: 3", "2024-03-19"), texts(list))
        val goalTints = (0 until 4).map { list.getChildAt(it).findViewById<ImageView>(R.id.imageViewGoal).colorFilter }
        // Each goal icon is tinted with its goal's colour in SRC_ATOP mode: blue for goal 1, green
        // for goal 2.
        assertEquals(listOf(Color.BLUE, Color.GREEN, Color.GREEN, Color.BLUE).map { PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP) }, goalTints)
    }

    @Test
    fun historyShowsEntriesWithTheirActivityGoalAndTime() {
        seed()
        val activity = openTool(R.id.buttonActivityEntries)
        val list = activity.findViewById<ViewGroup>(R.id.recyclerviewActivityEntries)
        settle { list.childCount == 2 }

        // History rows give the activity name and the entry time to the minute.
        assertEquals(listOf("Sleep done", "2024-03-15 10:30", "Walk done", "2024-03-15 10:30"), texts(list))
        assertEquals(PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), row(list, "Walk done").findViewById<ImageView>(R.id.imageViewGoal).colorFilter)
    }

    @Test
    fun helpSectionsExpandAndCollapseAndCreditsOpenAbout() {
        val activity = openTool(R.id.buttonHelp)
        assertTrue(activity.currentFragment() is HelpFragment)
        val version = activity.findViewById<TextView>(R.id.texViewVersion)
        val tips = activity.findViewById<View>(R.id.textViewTips)
        // The header is the first child of the section that holds the version text's parent.
        val versionHeader = (version.parent.parent as ViewGroup).getChildAt(0)
        assertFalse(version.isShown)

        versionHeader.performClick()
        assertTrue(version.isShown)
        // Opening the version section leaves the tips section closed.
        assertFalse(tips.isShown)
        assertEquals("Version 1.0.26 (26), database version 24", version.text.toString())
        versionHeader.performClick()
        assertFalse(version.isShown)

        activity.findViewById<View>(R.id.buttonCredentials).performClick()
        settle { activity.currentFragment() is AboutFragment }
    }
}
