/*
 * Drives the goal list and editor opened from the Tools tab and checks what is stored after a save
 * or delete. Each test seeds goals through the DAOs, opens the tool with openTool and waits with
 * settle on currentFragment and the list texts, because navigation and writes finish on the looper
 * and in the background. goals() and hundredPercentToday() each read one snapshot of the DAO
 * flows. The cases are a new goal with icon, colour and today's 100 % value, an edit that marks a
 * goal old, a delete that takes related rows along, and refused input.
 */
package de.lanbedex.moredays

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.maltaisn.icondialog.IconDialog
import com.skydoves.colorpickerview.ColorPickerView
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.HundredPercentValue
import de.lanbedex.moredays.database.entity.Trophy
import de.lanbedex.moredays.ui.goal.GoalFragment
import de.lanbedex.moredays.ui.goal.GoalListFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class GoalTest : AppTest() {

    private fun goals() = runBlocking { db.goalDao.getAll().first() }
    /**
     * Today's row is found by the date a default-built HundredPercentValue carries; single fails
     * unless exactly one such row exists.
     */
    private fun hundredPercentToday() =
        runBlocking { db.hundredPercentValueDao.getAll().first() }.single { it.date == HundredPercentValue().date }.points

    @Test
    fun newGoalIsSavedWithIconColourAndTodaysHundredPercent() {
        runBlocking {
            // Goals take name, colour, points and symbol; "Old" has the trailing flag set.
            db.goalDao.insert(Goal("Sleep", Color.BLUE, 3, 5))
            db.goalDao.insert(Goal(0, "Old", Color.GRAY, 5, 6, true))
        }
        val activity = openTool(R.id.buttonGoals)
        assertTrue(activity.currentFragment() is GoalListFragment)
        // The list shows names and points, "3" being Sleep's points.
        assertTrue(texts(activity.findViewById(R.id.recyclerviewGoals)).containsAll(listOf("Sleep", "3", "Old")))

        activity.fab.performClick()
        settle { activity.currentFragment() is GoalFragment }
        activity.edit(R.id.editTextName, "Read")
        activity.edit(R.id.editTextPoints, "4")

        activity.findViewById<View>(R.id.imageButtonIcon).performClick()
        settle()
        // The icon picker is the editor's only child fragment.
        val iconDialog = activity.currentFragment().childFragmentManager.fragments.single() as IconDialog
        val icons = iconDialog.dialog!!.findViewById<RecyclerView>(R.id.icd_rcv_icon_list)
        // The third icon of the pack, id 3.
        icons.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.icd_icon_foreground).performClick()
        settle()
        iconDialog.dialog!!.findViewById<View>(R.id.icd_btn_select).performClick()
        settle()

        activity.findViewById<View>(R.id.imageButtonColor).performClick()
        settle()
        // The colour picker is the latest dialog shown, an AppCompat AlertDialog.
        val colorDialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val picker = colorDialog.findViewById<ColorPickerView>(R.id.colorPickerView)!!
        picker.selectByHsvColor(Color.RED)
        colorDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The editor shows the picked colour as the name field's background.
        assertEquals(Color.RED, (activity.findViewById<View>(R.id.editTextName).background as ColorDrawable).color)

        shadowOf(activity).clickMenuItem(R.id.menu_save)
        settle { activity.currentFragment() is GoalListFragment && "Read" in texts(activity.findViewById(R.id.recyclerviewGoals)) }
        val goal = goals().single { it.name == "Read" }
        // Symbol 3 is the icon tapped above.
        assertEquals(listOf(4, 3, Color.RED), listOf(goal.points, goal.symbol, goal.color))
        assertFalse(goal.isOld)
        // Today's 100 % value is 3 + 4 = 7, Sleep plus Read; Old's 5 points are left out.
        assertEquals(7, hundredPercentToday())
    }

    @Test
    fun editedGoalFromItsCardIsUpdatedAndOldGoalLeavesHundredPercent() {
        runBlocking {
            db.goalDao.insert(Goal("Sleep", Color.BLUE, 3, 5))
            db.goalDao.insert(Goal("Walk", Color.GREEN, 4, 7))
        }
        val activity = openTool(R.id.buttonGoals)
        row(activity.findViewById(R.id.recyclerviewGoals), "Walk").performClick()
        settle { activity.currentFragment() is GoalFragment }
        // The editor opens filled with Walk's data.
        assertEquals("4", activity.findViewById<EditText>(R.id.editTextPoints).text.toString())
        activity.edit(R.id.editTextName, "Hike")
        activity.findViewById<CheckBox>(R.id.checkboxIsOld).performClick()

        shadowOf(activity).clickMenuItem(R.id.menu_save)
        settle { goals().any { it.name == "Hike" } && activity.currentFragment() is GoalListFragment && "Hike" in texts(activity.findViewById(R.id.recyclerviewGoals)) }
        val goal = goals().single { it.name == "Hike" }
        // There are still two goals, so the edit updated Walk in place, and points 4 and symbol 7
        // are kept.
        assertEquals(listOf(2, 4, 7), listOf(goals().size, goal.points, goal.symbol))
        assertTrue(goal.isOld)
        // With Hike marked old, only Sleep's 3 points count toward today's 100 %.
        assertEquals(3, hundredPercentToday())
    }

    @Test
    fun deletedGoalTakesItsActivitiesEntriesAndTrophiesAlong() {
        // Each goal gets one activity, one entry and one made-goal trophy; keep is Sleep's id, the
        // first of the two.
        val keep = runBlocking {
            listOf("Sleep", "Walk").map { name ->
                val goalId = db.goalDao.insert(Goal(name, Color.BLUE, 3, 5))
                val run = Activity(name + " done", goalId, 2)
                // The stored uid is set on the activity so that the entry built next refers to
                // that row.
                run.uid = db.activityDao.insert(run)
                val entryId = db.activityEntryDao.insert(ActivityEntry(run))
                db.trophyDao.insert(Trophy(Trophy.TROPHY_TYPE_MADE_GOAL, goalId, entryId))
                goalId
            }
        }.first()
        val activity = openTool(R.id.buttonGoals)
        row(activity.findViewById(R.id.recyclerviewGoals), "Walk").performClick()
        settle { activity.currentFragment() is GoalFragment }
        shadowOf(activity).clickMenuItem(R.id.menu_delete)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.question_delete_goal), shadowOf(dialog).message)
        // Deleting asks for confirmation first, and the positive button carries it out.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        settle { activity.currentFragment() is GoalListFragment && texts(activity.findViewById(R.id.recyclerviewGoals)) == listOf("Sleep", "3") }
        assertEquals(keep, goals().single().uid)
        runBlocking {
            // Walk's activities, entries and trophies are expected to be gone along with it.
            assertEquals(listOf(keep), db.activityDao.getAll().first().map { it.goalId })
            assertEquals(listOf(keep), db.activityEntryDao.getAll().first().map { it.goalId })
            assertEquals(listOf(keep), db.trophyDao.getAll().first().map { it.goalId })
        }
    }

    @Test
    fun emptyNameAndNonNumberPointsAreRefusedAndNothingIsSaved() {
        val activity = openTool(R.id.buttonGoals)
        activity.fab.performClick()
        settle { activity.currentFragment() is GoalFragment }
        // A blank name and a non-number points value are each flagged on their own field.
        activity.edit(R.id.editTextName, " ")
        activity.edit(R.id.editTextPoints, "many")

        shadowOf(activity).clickMenuItem(R.id.menu_save)
        settle()
        assertEquals(app.getString(R.string.warning_field_is_required), activity.findViewById<EditText>(R.id.editTextName).error)
        assertEquals(app.getString(R.string.warning_not_an_int), activity.findViewById<EditText>(R.id.editTextPoints).error)
        assertTrue(activity.currentFragment() is GoalFragment)
        // The save is refused as a whole: the editor stays open and neither a goal nor a 100 %
        // value is written.
        assertTrue(goals().isEmpty())
        assertTrue(runBlocking { db.hundredPercentValueDao.getAll().first() }.isEmpty())
    }
}
