/*
 * Exercises the journal list and editor through MainActivity under Robolectric. It covers list
 * order and cards, the mood chart toggle, save, update and delete, the date menu, pictures from
 * gallery or camera through uCrop, and the frequency preference. Journals are keyed by a date
 * string, yyMMdd by default or yyMMddHH when the hourly preference is set. stored() reads the
 * latest row for such a key straight from the DAO, so every UI action is checked against the
 * database. Helpers reach the editor from a card or from the list's FAB. The delete item's
 * visibility shows whether the editor holds a stored journal, and picture tests pass results to
 * the activity's shadow, playing uCrop's real activity in between.
 */
package de.lanbedex.moredays

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.yalantis.ucrop.UCropActivity
import de.lanbedex.moredays.database.entity.Journal
import de.lanbedex.moredays.ui.journal.JournalFragment
import de.lanbedex.moredays.ui.journal.JournalListFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

class JournalTest : AppTest() {

    /**
     * Recomputed on each access from the clock, in the same yyMMdd form the daily journal is saved
     * under.
     */
    private val today get() = SimpleDateFormat("yyMMdd").format(Date())

    private fun openList(activity: MainActivity): RecyclerView {
        activity.findViewById<View>(R.id.navigation_journalList).performClick()
        settle { activity.currentFragment() is JournalListFragment }
        return activity.findViewById(R.id.recyclerviewJournal)
    }

    /**
     * The recycler view is looked up again in the current fragment's view each time, because the
     * list's view is rebuilt after a visit to a journal and a reference kept from before is not
     * the one shown.
     */
    private fun list(activity: MainActivity): RecyclerView =
        activity.currentFragment().requireView().findViewById(R.id.recyclerviewJournal)

    /** Taps the list's card at [index] once the list shows it, and waits for its journal. */
    private fun openCard(activity: MainActivity, index: Int = 0) {
        // The second wait ends only when delete is visible, which happens once the stored journal
        // has loaded into the editor.
        settle { activity.currentFragment() is JournalListFragment && list(activity).childCount > index }
        list(activity).getChildAt(index).performClick()
        settle { activity.currentFragment() is JournalFragment && deleteVisible(activity) }
    }

    private fun openToday(activity: MainActivity) {
        openList(activity)
        activity.fab.performClick()
        // The pick-image button being enabled is taken as the sign that the new editor is ready.
        settle { activity.currentFragment() is JournalFragment && activity.findViewById<View>(R.id.imageButtonPickImage).isEnabled }
    }

    private fun stored(date: String) = runBlocking { db.journalDao.getLatestForGivenDate(date) }

    private fun deleteVisible(activity: MainActivity) = shadowOf(activity).optionsMenu.findItem(R.id.menu_delete).isVisible

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun listShowsNewestFirstAndOpensCardsAndToday() {
        runBlocking {
            db.journalDao.insert(Journal("240101", "old", "", "", 2))
            db.journalDao.insert(Journal("240301", "new", "", "", 4))
        }
        val activity = startMain().get()
        val list = openList(activity)
        settle { list.childCount == 2 }
        assertEquals(listOf("2024-03-01", "2024-01-01"),
            (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewDate).text.toString() })
        // textViewToday shows the affirmation of the newest journal, here the one for 240301.
        assertEquals("new", text(activity, R.id.textViewToday))

        openCard(activity, 1)
        assertEquals("old", text(activity, R.id.editTextAffirmation))
        // The editor shows the date as "EEE, yyyy-MM-dd", e.g. "Mon, 2024-01-01", while list rows
        // omit the weekday.
        assertEquals("Mon, 2024-01-01", text(activity, R.id.textViewDate))

        activity.onBackPressedDispatcher.onBackPressed()
        // Back returns to the list, and the FAB then opens an empty editor for the current date.
        openToday(activity)
        assertEquals(SimpleDateFormat("EEE, yyyy-MM-dd").format(Date()), text(activity, R.id.textViewDate))
        assertEquals("", text(activity, R.id.editTextAffirmation))
    }

    @Test
    fun moodChartShowsLineAndPieOrNoDataText() {
        runBlocking { db.journalDao.insert(Journal("240101", "a", "", "", -1)) }
        val activity = startMain().get()
        val list = openList(activity)
        settle { list.childCount == 1 }
        val noData = activity.findViewById<View>(R.id.textViewNoMoodData)
        val line = activity.findViewById<LineChart>(R.id.lineChartMood)
        val pie = activity.findViewById<PieChart>(R.id.pieChartMood)
        // With only a mood -1 journal there is nothing to plot, so the first toggle shows the
        // no-data text and the second hides it again.
        shadowOf(activity).clickMenuItem(R.id.menu_mood_chart)
        assertEquals(View.VISIBLE, noData.visibility)
        assertEquals(View.GONE, line.visibility)
        shadowOf(activity).clickMenuItem(R.id.menu_mood_chart)
        assertEquals(View.GONE, noData.visibility)

        runBlocking {
            db.journalDao.insert(Journal("240102", "b", "", "", 5))
            db.journalDao.insert(Journal("240103", "c", "", "", 2))
            db.journalDao.insert(Journal("240104", "d", "", "", 5))
        }
        // Waiting for all four rows ensures the chart is built from the newly inserted moods.
        settle { list.adapter!!.itemCount == 4 }
        shadowOf(activity).clickMenuItem(R.id.menu_mood_chart)
        assertEquals(View.VISIBLE, line.visibility)
        assertEquals(View.GONE, noData.visibility)
        // Only the three journals with a mood become line points; the -1 journal is left out.
        assertEquals(listOf(5f, 2f, 5f), line.data.dataSets[0].entries.map { it.y })
        val slices = pie.data.dataSets[0]
        // Each slice is a mood's share of those three journals. The single mood 2 gives 1/3 and
        // the two mood 5 entries give 2/3, listed from lower to higher mood.
        assertEquals(listOf("🙁" to 1 / 3f, "😄" to 2 / 3f), slices.entries.map { it.label to it.y })
        assertEquals(listOf(0xFFE2DDD9.toInt(), 0xFFFF8201.toInt()), slices.colors)
        shadowOf(activity).clickMenuItem(R.id.menu_mood_chart)
        assertEquals(View.GONE, pie.visibility)

        // the list's new view after a visit to a journal starts with the chart hidden
        shadowOf(activity).clickMenuItem(R.id.menu_mood_chart)
        activity.fab.performClick()
        settle { activity.currentFragment() is JournalFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.currentFragment() is JournalListFragment }
        shadowOf(activity).clickMenuItem(R.id.menu_mood_chart)
        // One toggle after returning shows the chart, so the rebuilt list started with it hidden
        // although it was open before leaving.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lineChartMood).visibility)
    }

    @Test
    fun editorSavesNewJournalThenUpdatesItAndDeletesAfterConfirm() {
        val activity = startMain().get()
        openToday(activity)
        assertFalse(deleteVisible(activity))
        // The suggestion dialogs fill the fields with the chosen item, as the stored affirmation
        // and note below show.
        activity.findViewById<View>(R.id.imageButtonSuggestAffirmation).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        activity.findViewById<View>(R.id.imageButtonSuggestJournalPrompt).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        activity.findViewById<View>(R.id.buttonMood4).performClick()
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        settle { activity.currentFragment() is JournalListFragment && stored(today) != null }
        // The prompt text lands in the note column, the image stays "", and mood button 4 stores
        // 4.
        assertEquals(Journal(today, "Small steps add up.", "What did you learn today?", "", 4), stored(today))

        openCard(activity)
        activity.findViewById<EditText>(R.id.editTextNote).setText("Changed")
        // buttonMoodNone stores -1, checked once the edited note has been saved.
        activity.findViewById<View>(R.id.buttonMoodNone).performClick()
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        settle { stored(today)?.note == "Changed" }
        assertEquals(-1, stored(today)!!.mood)

        openCard(activity)
        shadowOf(activity).clickMenuItem(R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        settle()
        assertNotNull(stored(today))
        shadowOf(activity).clickMenuItem(R.id.menu_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { activity.currentFragment() is JournalListFragment && stored(today) == null }
    }

    private fun pickDate(activity: MainActivity, year: Int, month: Int, day: Int) {
        shadowOf(activity).clickMenuItem(R.id.menu_date)
        settle { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so (2024, 0, 1) picks 1 January.
        dialog.updateDate(year, month, day)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun dateMenuLoadsThatDatesJournalOrStartsOneFromTheTemplate() {
        // The journal_template preference pre-fills the note of a journal that is not yet stored.
        prefs.edit().putString("journal_template", "Three good things:").commit()
        runBlocking { db.journalDao.insert(Journal("240101", "old", "old note", "", 3)) }
        val activity = startMain().get()
        openToday(activity)
        assertEquals("Three good things:", text(activity, R.id.editTextNote))

        // Picking a date with a stored journal loads that journal and its note instead of the
        // template, and shows delete.
        pickDate(activity, 2024, 0, 1)
        settle { text(activity, R.id.editTextAffirmation) == "old" }
        assertEquals("old note", text(activity, R.id.editTextNote))
        assertTrue(deleteVisible(activity))

        pickDate(activity, 2024, 1, 10)
        // 2024-02-10 has no journal, so the editor starts empty from the template again, shown as
        // "Sat, 2024-02-10".
        settle { text(activity, R.id.textViewDate) == "Sat, 2024-02-10" && text(activity, R.id.editTextAffirmation) == "" }
        assertEquals("Three good things:", text(activity, R.id.editTextNote))
        assertFalse(deleteVisible(activity))
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        settle { stored("240210") != null }
        // Saving stores the template note under 240210 and leaves the 240101 journal untouched.
        assertEquals("Three good things:", stored("240210")!!.note)
        assertEquals("old note", stored("240101")!!.note)
    }

    private fun picture(file: File) = file.apply {
        parentFile!!.mkdirs()
        // Creates missing parent folders and writes an 8 × 6 PNG, returning the same file so it
        // can be used as an image source.
        outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Plays uCrop on the crop intent the app started, confirms, and hands its result back. */
    private fun crop(activity: MainActivity, confirm: Boolean = true) {
        // Consumes the next request, which must target UCropActivity, and builds that activity
        // from the very same intent.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, request.intent.component!!.className)
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, request.intent).setup().get()
        if (confirm) cropper.findViewById<View>(com.yalantis.ucrop.R.id.ucrop_confirm).performClick()
        else cropper.onBackPressedDispatcher.onBackPressed()
        // uCrop's result code and data are handed to the app as the answer to its own request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    /**
     * Item 0 of the source dialog leads to a document picker and item 1 to the camera, as the two
     * picture tests assert.
     */
    private fun chooseSource(activity: MainActivity, which: Int): Intent {
        activity.findViewById<View>(R.id.imageButtonPickImage).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which)
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /**
     * The folder may not exist yet; listFiles then returns null and orEmpty turns that into an
     * empty list.
     */
    private val imported get() = File(app.filesDir, "journal-images").listFiles().orEmpty().toList()

    @Test
    fun galleryPictureIsCroppedIntoTheJournalAndRemoved() {
        val activity = startMain().get()
        openToday(activity)
        val pick = chooseSource(activity, 0)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture(File(app.cacheDir, "p.png")))))
        crop(activity, confirm = false)
        // A cancelled crop imports nothing.
        assertTrue(imported.isEmpty())

        shadowOf(activity).receiveResult(chooseSource(activity, 0), Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "p.png"))))
        crop(activity)
        val file = imported.single()
        assertTrue(file.length() > 0)
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        settle { stored(today) != null }
        // The journal stores the imported copy's absolute path.
        assertEquals(file.absolutePath, stored(today)!!.imageFilename)

        // a row taken up again for an entry without a picture drops the one it showed
        val picture = { list(activity).getChildAt(0).findViewById<ImageView>(R.id.imageViewPictureOfTheDay).drawable }
        settle { activity.currentFragment() is JournalListFragment && list(activity).childCount == 1 && picture() != null }
        val saved = stored(today)!!
        runBlocking { db.journalDao.delete(saved) }
        settle { list(activity).adapter!!.itemCount == 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        runBlocking { db.journalDao.insert(Journal("240101", "", "", "", -1)) }
        settle { list(activity).childCount == 1 && text(activity, R.id.textViewDate) == "2024-01-01" }
        // The row reused for the 240101 journal, which has no image, must not keep the saved
        // journal's drawable.
        assertNull(picture())
        // The saved journal is put back so its card shows the picture again before the editor is
        // opened from it.
        runBlocking { db.journalDao.deleteAll(); db.journalDao.insert(saved) }
        settle { list(activity).childCount == 1 && picture() != null }

        openCard(activity)
        activity.findViewById<View>(R.id.imageButtonRemoveImage).performClick()
        // Removing the image deletes the imported file at once, before the journal is saved.
        assertFalse(file.exists())
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        // After saving, the image column is cleared to "".
        settle { stored(today)!!.imageFilename == "" }
    }

    @Test
    fun cameraPictureIsCroppedAndTheCaptureDropped() {
        val activity = startMain().get()
        openToday(activity)
        val capture = chooseSource(activity, 1)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The capture request names where the camera should write through EXTRA_OUTPUT.
        val output = IntentCompat.getParcelableExtra(capture, MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The camera writes the file behind the app's FileProvider URI; Robolectric's descriptor-backed
        // provider streams fail on JDK 17 without --add-opens, so the read is answered from that file.
        val captured = picture(File(app.cacheDir, "journal-image-selection").listFiles()!!.single())
        shadowOf(app.contentResolver).registerInputStreamSupplier(output) { captured.inputStream() }
        // The camera's result carries no data, so the app must read the capture from the
        // EXTRA_OUTPUT URI.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null)
        crop(activity)
        // After cropping, the capture file is gone and only the cropped copy remains among the
        // imported pictures.
        assertFalse(captured.exists())
        assertTrue(imported.single().length() > 0)
    }

    @Test
    fun hourlyFrequencyKeysTheNewJournalByHour() {
        // The pattern yyMMddHH is stored as the frequency, e.g. 2024-03-04 at 09:xx gives the key
        // "24030409" and the display "2024-03-04 09:00".
        prefs.edit().putString(app.getString(R.string.preferences_frequency_journal_entries_key), "yyMMddHH").commit()
        val now = Date()
        val hour = SimpleDateFormat("yyMMddHH").format(now)
        val shown = SimpleDateFormat("yyyy-MM-dd HH:00").format(now)
        val activity = startMain().get()
        openToday(activity)
        settle { text(activity, R.id.textViewDate) == shown }
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        settle { stored(hour) != null }
        // No journal was stored under the daily key.
        assertNull(stored(today))
        settle { activity.currentFragment() is JournalListFragment && list(activity).childCount == 1 }
        // The list row shows the same hour-based date as the editor.
        assertEquals(shown, list(activity).getChildAt(0).findViewById<TextView>(R.id.textViewDate).text.toString())
    }
}
