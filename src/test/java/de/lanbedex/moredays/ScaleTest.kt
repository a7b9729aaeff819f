/*
 * Robolectric UI tests of the scale screens: a list reached from the tools screen, and
 * ScaleFragment for creating, editing and deleting a scale. Each result is checked both on screen
 * and in the stored scales. Most cases start from openWeight, which stores Weight with one entry
 * of 80 and opens it from its row, so the form is prefilled and the scale counts as used.
 */
package de.lanbedex.moredays

import android.app.AlertDialog
import android.widget.CheckBox
import android.widget.EditText
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.database.entity.ScaleEntry
import de.lanbedex.moredays.ui.scale.ScaleFragment
import de.lanbedex.moredays.ui.scale.ScaleListFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class ScaleTest : AppTest() {

    /**
     * Takes only the first emitted list, that is, the stored scales at the moment of the call.
     */
    private fun scales() = runBlocking { db.scaleDao.getAll().first() }

    /** The scale "Weight" (50 to 120) with one entry, open from its card. */
    private fun openWeight(): MainActivity {
        runBlocking { db.scaleEntryDao.insert(ScaleEntry(db.scaleDao.insert(Scale("Weight", 50, 120)), 80f)) }
        val activity = openTool(R.id.buttonScales)
        row(activity.findViewById(R.id.recyclerviewScales), "Weight").performClick()
        settle { activity.currentFragment() is ScaleFragment }
        return activity
    }

    @Test
    fun newScaleIsSavedAndListed() {
        runBlocking { db.scaleDao.insert(Scale("Weight", 50, 120)) }
        val activity = openTool(R.id.buttonScales)
        assertTrue(activity.currentFragment() is ScaleListFragment)
        assertEquals(listOf("Weight"), texts(activity.findViewById(R.id.recyclerviewScales)))

        // The floating button opens an empty form; a negative minimum is accepted, and the
        // checkbox click turns isIntValue on.
        activity.fab.performClick()
        settle { activity.currentFragment() is ScaleFragment }
        activity.edit(R.id.editTextName, "Sleep hours")
        activity.edit(R.id.editTextMinValue, "-2")
        activity.edit(R.id.editTextMaxValue, "12")
        activity.findViewById<CheckBox>(R.id.checkboxIsInteger).performClick()
        shadowOf(activity).clickMenuItem(R.id.menu_save)

        // Saving goes back to the list, which then holds the new name beside Weight.
        settle { activity.currentFragment() is ScaleListFragment && "Sleep hours" in texts(activity.findViewById(R.id.recyclerviewScales)) }
        val scale = scales().single { it.name == "Sleep hours" }
        assertEquals(listOf(-2, 12), listOf(scale.minValue, scale.maxValue))
        assertTrue(scale.isIntValue)
    }

    @Test
    fun scaleEditedFromItsCardIsUpdated() {
        val activity = openWeight()
        // The form opens on the stored maximum; the minimum is left untouched and still reads 50
        // after saving.
        assertEquals("120", activity.findViewById<EditText>(R.id.editTextMaxValue).text.toString())
        activity.edit(R.id.editTextName, "Body weight")
        activity.edit(R.id.editTextMaxValue, "150")
        shadowOf(activity).clickMenuItem(R.id.menu_save)

        settle { scales().single().maxValue == 150 && activity.currentFragment() is ScaleListFragment && texts(activity.findViewById(R.id.recyclerviewScales)) == listOf("Body weight") }
        assertEquals(listOf("Body weight", "50"), scales().single().let { listOf(it.name, it.minValue.toString()) })
    }

    @Test
    fun usedScaleIsDeletedWithItsEntriesAfterConfirm() {
        val activity = openWeight()
        shadowOf(activity).clickMenuItem(R.id.menu_delete)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Because the scale has an entry, the dialog asks with the question for a scale in use.
        assertEquals(app.getString(R.string.question_delete_scale_used), shadowOf(dialog).message)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Confirming removes the scale, its row and its entries.
        settle { scales().isEmpty() && activity.currentFragment() is ScaleListFragment && texts(activity.findViewById(R.id.recyclerviewScales)).isEmpty() }
        assertTrue(runBlocking { db.scaleEntryDao.getAll().first() }.isEmpty())
    }

    @Test
    fun emptyNameAndBadNumbersAreRefused() {
        val activity = openWeight()
        activity.edit(R.id.editTextName, "")
        activity.edit(R.id.editTextMinValue, "")
        // "1e3" is refused as not an int even though it is valid float notation, and the empty
        // name and minimum are flagged as required.
        activity.edit(R.id.editTextMaxValue, "1e3")
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        settle()

        val required = app.getString(R.string.warning_field_is_required)
        assertEquals(required, activity.findViewById<EditText>(R.id.editTextName).error)
        assertEquals(required, activity.findViewById<EditText>(R.id.editTextMinValue).error)
        assertEquals(app.getString(R.string.warning_not_an_int), activity.findViewById<EditText>(R.id.editTextMaxValue).error)
        // After the refused save the form stays open and the stored name is still Weight.
        assertTrue(activity.currentFragment() is ScaleFragment)
        assertEquals(listOf("Weight"), scales().map { it.name })
    }
}
