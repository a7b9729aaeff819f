/*
 * Drives the Home screen of MainActivity: goal cards and the card dialog that adds or deletes an
 * entry, day swipes and the date picker, scale values through the FAB, the celebration when a goal
 * is reached, the start affirmation and the help tour. Tests seed a goal with seedGoal, start
 * MainActivity and wait with settle on card texts such as "0 / 2". Where a snackbar, confetti or
 * dialog may come and go, catch steps the main looper one task at a time instead. HomeViewModel is
 * read through ViewModelProvider and, for its private trophy cache, by reflection.
 */
package de.lanbedex.moredays

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.getkeepsafe.taptargetview.TapTargetView
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.database.entity.Trophy
import de.lanbedex.moredays.ui.home.HomeFragment
import de.lanbedex.moredays.ui.home.HomeViewModel
import de.lanbedex.moredays.utilities.isSameDay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

class HomeTest : AppTest() {

    private fun entries() = runBlocking { db.activityEntryDao.getAll().first() }

    /** Taps the goal card and, in its dialog, the activity's name or its delete icon. */
    private fun pickInCard(main: MainActivity, id: Int) {
        // Taps the first goal card; its dialog is the latest one shown.
        main.findViewById<RecyclerView>(R.id.recyclerViewGoals).getChildAt(0).performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerviewActivityEntries)
        // The dialog's list is measured and laid out by hand so that the RecyclerView has a first
        // row to tap.
        list.measure(0, 0); list.layout(0, 0, 500, 500)
        list.getChildAt(0).findViewById<View>(id).performClick()
    }

    /**
     * A sideways fling: down at fromX and up at toX 10 ms later, with no moves in between.
     */
    private fun swipe(view: View, fromX: Float, toX: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 1f, 0))
    }

    /**
     * Move is worth 2 points and its Walk activity 1, so one entry shows "1 / 2" and 50 %.
     */
    private fun seedGoal(): Long = runBlocking {
        db.goalDao.insert(Goal("Move", 0xff3366ff.toInt(), 2, 41)).also { db.activityDao.insert(Activity("Walk", it, 1)) }
    }

    private fun key(id: Int) = app.getString(id)

    /** The trophies Home's view model keeps from its flow; the trophy rules read this cache. */
    private fun cachedTrophyIds(main: MainActivity): List<Long> {
        // The provider on the HomeFragment returns the same instance the fragment itself uses.
        val vm = ViewModelProvider(main.currentFragment() as HomeFragment)[HomeViewModel::class.java]
        // trophyList is private, so it is read through reflection.
        val cache = HomeViewModel::class.java.getDeclaredField("trophyList").apply { isAccessible = true }.get(vm)
        return (cache as List<*>).map { (it as Trophy).uid }.sorted()
    }

    /** Steps the main looper one message at a time until [seen] holds, so a passing snackbar or animation is caught. */
    private fun catch(seen: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        var waits = 0
        while (!seen()) {
            // Runs one pending task at a time; when the looper is idle it sleeps 5 ms so
            // background work can post more, and it gives up after 1000 such waits.
            if (!looper.isIdle) looper.runOneTask() else if (waits++ < 1000) Thread.sleep(5) else throw AssertionError("not seen")
        }
    }

    /**
     * Unlike texts, allTexts ignores visibility, so a view that is still fading in or out counts.
     */
    private fun MainActivity.shows(text: String) = allTexts(findViewById(R.id.container)).contains(text)
    private fun allTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun goalCardsEntriesScaleValuesAndDateChange() {
        // Weight spans 40 to 120; with no entry the picker starts at their middle, 80.
        runBlocking { db.scaleDao.insert(Scale("Weight", 40, 120)) }
        val goalId = seedGoal()
        val controller = startMain()
        val main = controller.get()
        val home = main.currentFragment() as HomeFragment
        val vm = ViewModelProvider(home)[HomeViewModel::class.java]
        val cards = main.findViewById<RecyclerView>(R.id.recyclerViewGoals)
        settle { texts(cards).contains("0 / 2") }

        pickInCard(main, R.id.textViewActivityName)
        settle { texts(cards).contains("1 / 2") }
        assertEquals(goalId, entries().single().goalId)
        assertTrue(entries().single().timestamp.isSameDay(Calendar.getInstance()))
        // One of two points gives 50 %.
        assertEquals(50f, vm.percent.value)

        pickInCard(main, R.id.imageViewDelete)
        settle { texts(cards).contains("0 / 2") }
        assertTrue(entries().isEmpty())
        assertEquals(0f, vm.percent.value)

        val date = main.findViewById<TextView>(R.id.textViewDate)
        // A left swipe moves a day forward and a right swipe a day back: today +1 -1 -1 leaves
        // yesterday.
        swipe(home.requireView(), 300f, 100f)
        swipe(home.requireView(), 100f, 300f)
        swipe(home.requireView(), 100f, 300f)
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        assertEquals(SimpleDateFormat("EEE, yyyy-MM-dd").format(yesterday.time), date.text)
        main.fab.performClick()
        // Item 1 of the FAB list is expected to add a Walk entry on the shown day, yesterday; item
        // 0, used below, opens the scale picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        settle { texts(cards).contains("1 / 2") }
        assertTrue(entries().single().timestamp.isSameDay(yesterday))

        main.fab.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        // without an entry the picker starts in the middle of the scale
        assertEquals(80, picker.findViewById<NumberPicker>(R.id.numberPickerDecimal).value)
        picker.findViewById<NumberPicker>(R.id.numberPickerDecimal).value = 72
        picker.findViewById<NumberPicker>(R.id.numberPickerFraction).value = 10
        // 72 and 10 are expected to be stored as 72.1, dated on the shown day.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { runBlocking { db.scaleEntryDao.getAll().first() }.isNotEmpty() }
        val scaleEntry = runBlocking { db.scaleEntryDao.getAll().first() }.single()
        assertEquals(72.1f, scaleEntry.value)
        assertTrue(scaleEntry.timestamp.isSameDay(yesterday))
        main.fab.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val again = ShadowAlertDialog.getLatestAlertDialog()
        // Reopening the picker starts from the stored value.
        assertEquals(listOf(72, 10), listOf(R.id.numberPickerDecimal, R.id.numberPickerFraction).map { again.findViewById<NumberPicker>(it).value })
        again.dismiss()

        shadowOf(main).clickMenuItem(R.id.menu_date)
        settle()
        // The date picker is a DialogFragment tagged "datePicker" among Home's child fragments.
        val datePicker = (home.childFragmentManager.findFragmentByTag("datePicker") as DialogFragment).dialog as DatePickerDialog
        datePicker.updateDate(2024, Calendar.MARCH, 15)
        datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        settle { texts(cards).contains("0 / 2") }
        // 15 March 2024 is a Friday with no entries, so the card shows "0 / 2".
        assertEquals("Fri, 2024-03-15", date.text)

        // a picker open while the activity is re-created closes, as its handler is gone
        shadowOf(main).clickMenuItem(R.id.menu_date)
        settle()
        controller.recreate()
        settle()
        assertNull((controller.get().currentFragment() as HomeFragment).childFragmentManager.findFragmentByTag("datePicker"))
    }

    @Test
    fun reachingTheGoalCelebratesAsThePreferencesSay() {
        // The "threshold" trigger at 50 shows an affirmation once half the goal is done; the
        // completed animation starts out switched off.
        prefs.edit().putString(key(R.string.preferences_name_key), "Ann")
            .putBoolean(key(R.string.preferences_show_completed_animation_key), false)
            .putString(key(R.string.preferences_affirmation_trigger_key), "threshold")
            .putInt(key(R.string.preferences_affirmation_threshold_key), 50).commit()
        val goalId = seedGoal()
        val main = startMain().get()
        val cards = main.findViewById<RecyclerView>(R.id.recyclerViewGoals)
        val affirmation = main.findViewById<TextView>(R.id.textViewAffirmation)
        settle { texts(cards).contains("0 / 2") }
        pickInCard(main, R.id.textViewActivityName)
        settle { texts(cards).contains("1 / 2") }
        // At 1 of 2 points, 50 %, the threshold is met and one of the sayings is shown.
        assertTrue(affirmation.text.toString() in app.resources.getStringArray(R.array.sayings))

        // The second entry reaches 100 %: the message and the confetti show, and one made-goal
        // trophy is stored.
        pickInCard(main, R.id.textViewActivityName)
        catch { main.shows(main.getString(R.string.trophy_msg_hundred_percent)) && main.findViewById<KonfettiView>(R.id.viewKonfetti).isActive() }
        assertEquals(listOf(Trophy.TROPHY_TYPE_MADE_GOAL), runBlocking { db.trophyDao.getAllOnce() }.map { it.type })

        // Entries and made-goal trophies dated one and two days back make today the third day in a
        // row.
        runBlocking {
            val walk = db.activityDao.getAll().first().single()
            for (day in 1..2) {
                val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -day) }
                val entryId = db.activityEntryDao.insert(ActivityEntry(walk, date))
                db.trophyDao.insert(Trophy(Trophy.TROPHY_TYPE_MADE_GOAL, goalId, 1, entryId).apply { timestamp = date })
            }
        }
        val message = "Ann, you made Move 3 days in a row!"
        // The loop runs once with the animation off, expecting a dialog, and once with it on,
        // expecting the trophy animation.
        for (animation in listOf(false, true)) {
            prefs.edit().putBoolean(key(R.string.preferences_show_completed_animation_key), animation).commit()
            // Deleting one of today's entries drops the goal below 100 % again, so the next add
            // reaches it anew.
            pickInCard(main, R.id.imageViewDelete)
            settle { texts(cards).contains("1 / 2") }
            // the trophies flow, which the delete changes too, reaches Home's cache as well
            settle { cachedTrophyIds(main) == runBlocking { db.trophyDao.getAllOnce() }.map { it.uid }.sorted() }
            pickInCard(main, R.id.textViewActivityName)
            if (animation) catch { main.shows(message) && main.findViewById<View>(R.id.lottieTrophy).isShown }
            else catch { ShadowDialog.getLatestDialog().run { isShowing && findViewById<TextView>(R.id.textViewMessage)?.text == message } }
            // today's new trophies are stored before the next delete
            settle { runBlocking { db.trophyDao.getAllOnce() }.count { it.timestamp.isSameDay(Calendar.getInstance()) } == 2 }
        }
        // leaving Home while the animation shows: its delayed hide finds no view and leaves it alone
        main.navController().navigate(R.id.navigation_tools)
        // Four seconds of looper time run the delayed hide after Home is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val today = runBlocking { db.trophyDao.getAllOnce() }.filter { it.timestamp.isSameDay(Calendar.getInstance()) }
        // Today ends with one made-goal trophy and one days-in-row trophy of value 3.
        assertEquals(listOf(Trophy.TROPHY_TYPE_MADE_GOAL to 1, Trophy.TROPHY_TYPE_GOAL_DAYS_IN_ROW to 3), today.map { it.type to it.value })
    }

    @Test
    fun affirmationAtStartAndTheHelpTour() {
        // With the "start" trigger the affirmation shows right away, before loading ends.
        prefs.edit().putString(key(R.string.preferences_affirmation_trigger_key), "start").commit()
        seedGoal()
        // loaded is a static flag that is kept across tests; it is set false only once the icon
        // pack exists, and set true again below, which shows the cards and hides the spinner.
        settle { MoreDaysApplication.iconPack != null }
        MoreDaysApplication.loaded.value = false
        val main = startMain().get()
        val affirmation = main.findViewById<TextView>(R.id.textViewAffirmation)
        assertTrue(main.findViewById<View>(R.id.progressBarCyclic).isShown)
        assertTrue(affirmation.text.toString() in app.resources.getStringArray(R.array.sayings))
        MoreDaysApplication.loaded.value = true
        settle { texts(main.findViewById(R.id.recyclerViewGoals)).contains("0 / 2") }
        assertFalse(main.findViewById<View>(R.id.progressBarCyclic).isShown)

        shadowOf(main).clickMenuItem(R.id.menu_help)
        settle()
        val decor = main.window.decorView as ViewGroup
        // The help tour adds a TapTargetView to the window's decor view.
        assertTrue((0 until decor.childCount).any { decor.getChildAt(it) is TapTargetView })
    }
}
