package de.lanbedex.moredays

import android.app.AlertDialog
import android.graphics.Color
import android.view.View
import android.widget.EditText
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.ui.activity.ActivityFragment
import de.lanbedex.moredays.ui.goal.GoalFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class ActivityTest : AppTest() {

    private var goalId = 0L

    private fun activities() = runBlocking { db.activityDao.getAll().first() }

    /** The goal "Sleep" with the activity "Nap (1 P.)", open on its goal screen. */
    private fun openGoal(): MainActivity {
        runBlocking {
            goalId = db.goalDao.insert(Goal("Sleep", Color.BLUE, 3, 5))
            db.activityEntryDao.insert(ActivityEntry(Activity(db.activityDao.insert(Activity("Nap", goalId, 1)), "Nap", goalId, 1, false)))
        }
        val activity = openTool(R.id.buttonGoals)
        row(activity.findViewById(R.id.recyclerviewGoals), "Sleep").performClick()
        settle { activity.currentFragment() is GoalFragment && texts(activity.findViewById(R.id.recyclerViewActivities)).isNotEmpty() }
        return activity
    }

    private fun MainActivity.openChip() {
        row(findViewById(R.id.recyclerViewActivities), "Nap").performClick()
        settle { currentFragment() is ActivityFragment }
    }

    @Test
    fun activityAddedFromItsGoalIsSavedUnderItAndShownAsChip() {
        val activity = openGoal()
        activity.findViewById<View>(R.id.imageButtonAddActivity).performClick()
        settle { activity.currentFragment() is ActivityFragment }
        activity.edit(R.id.editTextName, "Bed early")
        activity.edit(R.id.editTextPoints, "2")
        shadowOf(activity).clickMenuItem(R.id.menu_save)

        settle { activities().size == 2 && activity.currentFragment() is GoalFragment }
        val added = activities().single { it.name == "Bed early" }
        assertEquals(listOf(goalId, 2L), listOf(added.goalId, added.points.toLong()))
        settle { "Bed early (2 P.)" in texts(activity.findViewById(R.id.recyclerViewActivities)) }
    }

    @Test
    fun activityEditedFromItsChipIsUpdated() {
        val activity = openGoal()
        activity.openChip()
        assertEquals("Nap", activity.findViewById<EditText>(R.id.editTextName).text.toString())
        activity.edit(R.id.editTextPoints, "3")
        activity.findViewById<View>(R.id.checkboxIsOld).performClick()
        shadowOf(activity).clickMenuItem(R.id.menu_save)

        settle { activities().single().points == 3 && activity.currentFragment() is GoalFragment }
        assertTrue(activities().single().isOld)
    }

    @Test
    fun activityDeletedAfterConfirmTakesItsEntriesAlong() {
        val activity = openGoal()
        activity.openChip()
        shadowOf(activity).clickMenuItem(R.id.menu_delete)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        settle { activities().isEmpty() && activity.currentFragment() is GoalFragment }
        assertTrue(runBlocking { db.activityEntryDao.getAll().first() }.isEmpty())
    }

    @Test
    fun emptyNameAndNonNumberPointsAreRefused() {
        val activity = openGoal()
        activity.openChip()
        activity.edit(R.id.editTextName, "")
        activity.edit(R.id.editTextPoints, "2.5")
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        settle()

        assertEquals(app.getString(R.string.warning_field_is_required), activity.findViewById<EditText>(R.id.editTextName).error)
        assertEquals(app.getString(R.string.warning_not_an_int), activity.findViewById<EditText>(R.id.editTextPoints).error)
        assertTrue(activity.currentFragment() is ActivityFragment)
        assertEquals(listOf("Nap" to 1), activities().map { it.name to it.points })
    }
}
