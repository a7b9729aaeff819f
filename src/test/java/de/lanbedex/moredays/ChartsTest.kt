/*
 * Checks what the Charts screen draws from rows seeded straight through the DAOs before startMain,
 * so the first load already sees them; openCharts then opens the tab and settle waits until the
 * views carry data. The goals test reads the summaries and the bar, radar and combined history
 * charts, then marks every goal old to empty the bars. The scales test switches scales in the
 * spinner, swipes a row away and follows the chart, the list and the empty state.
 */
package de.lanbedex.moredays

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.RadarChart
import com.google.android.material.tabs.TabLayout
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.HundredPercentValue
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.database.entity.ScaleEntry
import de.lanbedex.moredays.database.entity.Trophy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar
import java.util.GregorianCalendar

class ChartsTest : AppTest() {

    /**
     * Local time on a March 2024 day at the given hour; Calendar months are zero-based, hence
     * Calendar.MARCH rather than 3.
     */
    private fun at(day: Int, hour: Int): Calendar = GregorianCalendar(2024, Calendar.MARCH, day, hour, 0)

    private fun openCharts(activity: MainActivity) {
        activity.findViewById<View>(R.id.navigation_charts).performClick()
        settle { activity.findViewById<View>(R.id.barChartActivities) != null }
    }

    @Test
    fun goalsTabChartsTheStoredGoals() {
        runBlocking {
            // Goals take name, colour, points and symbol: Sport is worth 10 and Sleep 5, while
            // "Old" has the trailing flag set and is expected to stay out of the two summaries.
            val sport = db.goalDao.insert(Goal("Sport", Color.RED, 10, 41))
            val sleep = db.goalDao.insert(Goal("Sleep", Color.BLUE, 5, 41))
            db.goalDao.insert(Goal(0L, "Old", Color.GREEN, 3, 41, true))
            val run = Activity("Run", sport, 4).apply { uid = db.activityDao.insert(this) }
            val swim = Activity("Swim", sport, 6).apply { uid = db.activityDao.insert(this) }
            val nap = Activity("Nap", sleep, 5).apply { uid = db.activityDao.insert(this) }
            // Day 4 gets Run, Swim and Nap, and day 5 another Run: Sport sums to 4 + 6 + 4 = 14
            // points and Sleep to 5, as the summaries expect.
            db.activityEntryDao.insert(ActivityEntry(run, at(4, 10)))
            val swum = db.activityEntryDao.insert(ActivityEntry(swim, at(4, 11)))
            val napped = db.activityEntryDao.insert(ActivityEntry(nap, at(4, 12)))
            db.activityEntryDao.insert(ActivityEntry(run, at(5, 10)))
            // Trophies take type, goal, value and winning entry; only Sport gets a days-in-row
            // trophy, so the last text of Sleep's summary is empty.
            db.trophyDao.insert(Trophy(Trophy.TROPHY_TYPE_MADE_GOAL, sport, 0, swum))
            db.trophyDao.insert(Trophy(Trophy.TROPHY_TYPE_MADE_GOAL, sleep, 0, napped))
            db.trophyDao.insert(Trophy(Trophy.TROPHY_TYPE_GOAL_DAYS_IN_ROW, sport, 1, swum))
            db.hundredPercentValueDao.insert(HundredPercentValue("240301", 10))
            db.hundredPercentValueDao.insert(HundredPercentValue("240305", 15))
        }
        val activity = startMain().get()
        openCharts(activity)
        val history = activity.findViewById<CombinedChart>(R.id.combinedChartHistory)
        val summaries = activity.findViewById<RecyclerView>(R.id.recyclerViewAnalysis)
        settle { history.data != null && summaries.childCount == 2 }

        assertEquals(listOf("Sport", "🏅 1 Goal made", "∑ 14 points", "⛓ 1 Days in a row", "Sleep", "🏅 1 Goal made", "∑ 5 points", ""),
            texts(summaries))

        val bars = activity.findViewById<BarChart>(R.id.barChartActivities).data.dataSets[0]
        // One bar per activity with its entry count (Run 2, Swim 1, Nap 1), each bar in its goal's
        // colour.
        assertEquals(listOf(2f, 1f, 1f), bars.entries.map { it.y })
        assertEquals(listOf(Color.RED, Color.RED, Color.BLUE), bars.colors)
        val radar = activity.findViewById<RadarChart>(R.id.radarChartDaysMade)
        // Each goal made its goal once; radar index 1 is labelled Sleep.
        assertEquals(listOf(1f, 1f), radar.data.dataSets[0].entries.map { it.y })
        assertEquals("Sleep", radar.xAxis.valueFormatter.getFormattedValue(1f))

        val stacks = history.data.barData.dataSets[0]
        // One stacked bar per day with entries: day 4 holds Sport's 4 + 6 = 10 and Sleep's 5, and
        // day 5 holds only Sport's 4; the labels give month and day.
        assertEquals(listOf(listOf(10f, 5f, 0f), listOf(4f, 0f, 0f)), stacks.entries.map { it.yVals.toList() })
        assertEquals(listOf("03/04", "03/05"), listOf(0f, 1f).map { history.xAxis.valueFormatter.getFormattedValue(it) })
        // the 100 % line: the value set on or before each day
        assertEquals(listOf(10f, 15f), history.data.lineData.dataSets[0].entries.map { it.y })

        // when only old goals have entries, the new goal's summary comes with no activity bars
        runBlocking {
            db.goalDao.getAll().first().forEach { db.goalDao.update(it.apply { isOld = true }) }
            db.goalDao.insert(Goal("Read", Color.BLACK, 2, 41))
        }
        // Read, the only goal not marked old, is expected to lead the summaries, and because it
        // has no entries the activity bar set is empty.
        settle { texts(summaries).firstOrNull() == "Read" }
        assertEquals(emptyList<Any>(), activity.findViewById<BarChart>(R.id.barChartActivities).data.dataSets[0].entries)
    }

    /**
     * Fakes a drag across the row's vertical centre, sent to the parent RecyclerView: down at x
     * 10, a move every 30 px from 40 to the width, 10 ms apart, then up at the right edge; the
     * two-second idle lets the swipe's animation and posted work run.
     */
    private fun swipe(view: View) {
        val list = view.parent as RecyclerView
        val y = view.top + view.height / 2f
        var time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, y, 0))
        for (x in 40..list.width step 30) {
            time += 10
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x.toFloat(), y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, list.width.toFloat(), y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun scalesTabChartsThePickedScaleAndRemovesEntries() {
        runBlocking {
            // Two numbers give a scale's range, and the chart's left axis tops out at Sleep's 12;
            // Zen gets no entries.
            val weight = db.scaleDao.insert(Scale("Weight", 50, 100))
            val sleep = db.scaleDao.insert(Scale(0, "Sleep", 0, 12, true))
            db.scaleEntryDao.insert(ScaleEntry(weight, 70.5f, at(4, 8)))
            db.scaleEntryDao.insert(ScaleEntry(weight, 71.25f, at(5, 8)))
            db.scaleEntryDao.insert(ScaleEntry(sleep, 7.5f, at(5, 7)))
            db.scaleDao.insert(Scale("Zen"))
        }
        val activity = startMain().get()
        openCharts(activity)
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        settle { activity.findViewById<Spinner>(R.id.spinnerScale)?.selectedItem != null }
        val spinner = activity.findViewById<Spinner>(R.id.spinnerScale)
        val chart = activity.findViewById<LineChart>(R.id.lineChartScale)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        settle { list.childCount == 1 }
        // Sleep is expected first in the spinner even though Weight was inserted earlier; its 7.5
        // entry is listed as "8", while Weight's values keep their decimals.
        assertEquals("Sleep", spinner.selectedItem.toString())
        assertEquals(listOf(7.5f), chart.data.dataSets[0].entries.map { it.y })
        assertEquals(12f, chart.axisLeft.axisMaximum)
        assertEquals(listOf("2024-03-05 07:00", "8"), texts(list))

        spinner.setSelection(1)
        settle { list.childCount == 2 }
        assertEquals(listOf(70.5f, 71.25f), chart.data.dataSets[0].entries.map { it.y })
        // Chart x values are the entry timestamps in epoch milliseconds, as floats.
        assertEquals(listOf(at(4, 8), at(5, 8)).map { it.timeInMillis.toFloat() }, chart.data.dataSets[0].entries.map { it.x })
        assertEquals(listOf("2024-03-04 08:00", "70.5", "2024-03-05 08:00", "71.25"), texts(list))

        // The swipe is expected to delete the 70.5 entry from the database as well; Weight was
        // inserted first into a fresh database, so it has id 1.
        swipe(list.getChildAt(0))
        settle { list.childCount == 1 }
        assertEquals(listOf(71.25f), chart.data.dataSets[0].entries.map { it.y })
        assertEquals(listOf(71.25f), runBlocking { db.scaleEntryDao.getAllByScaleId(1) }.map { it.value })

        spinner.setSelection(2)
        // Zen has no entries: the empty-state text shows, the chart is hidden and the adapter is
        // empty.
        settle { activity.findViewById<View>(R.id.textNoEntries).isShown }
        assertEquals(View.GONE, chart.visibility)
        assertEquals(0, list.adapter!!.itemCount)
    }
}
