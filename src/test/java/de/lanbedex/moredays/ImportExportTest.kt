/*
 * Drives the import/export screen of MainActivity under Robolectric and checks what each of its
 * four actions produces. Tests seed the Room database through the DAOs, open the screen with
 * open(), then press a button. For exports and backups, createDocument answers the create-document
 * request by routing the written bytes into a cache file. That file is then read back as an Excel
 * workbook, Markdown text or an SQLite database. Backup and restore finish by starting
 * MainActivity anew, so they run inside withoutExit and check the restart through restartIntent,
 * while the last test denies the media permission and expects every action to be refused.
 */
package de.lanbedex.moredays

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.HundredPercentValue
import de.lanbedex.moredays.database.entity.Journal
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.database.entity.ScaleEntry
import de.lanbedex.moredays.ui.home.HomeFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.DataFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.security.Permission
import java.util.GregorianCalendar
import de.lanbedex.moredays.database.entity.Activity as GoalActivity

class ImportExportTest : AppTest() {

    /**
     * The permission is granted or denied before the activity starts, then the helper walks Tools
     * and Import/Export. After each click it settles until the next screen's button is inflated,
     * so every caller receives an activity that already shows btnBackup.
     */
    private fun open(granted: Boolean = true): MainActivity {
        val application = shadowOf(app)
        if (granted) application.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        else application.denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = startMain().get()
        activity.findViewById<View>(R.id.navigation_tools).performClick()
        settle { activity.findViewById<View>(R.id.buttonImportExport) != null }
        activity.findViewById<View>(R.id.buttonImportExport).performClick()
        settle { activity.findViewById<View>(R.id.btnBackup) != null }
        return activity
    }

    private fun click(activity: MainActivity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Presses the positive button of the newest dialog, which the backup and restore tests use as
     * the confirmation shown before a file is requested; the settle lets that request be started.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** Answers the app's create-document request with a document provider's URI that writes [name]. */
    private fun createDocument(activity: MainActivity, name: String): File {
        // This consumes the next started-for-result intent, which must be the create-document
        // request. Markdown is typed text/markdown and anything else application/octet-stream, and
        // the suggested title must end in the extension, e.g. "app.xls" requires a title ending in
        // "xls".
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.action)
        assertEquals(if (name.endsWith(".md")) "text/markdown" else "application/octet-stream", request.type)
        assertTrue(request.getStringExtra(Intent.EXTRA_TITLE)!!.endsWith(name.substringAfter('.')))
        val file = File(app.cacheDir, name)
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/$name")
        // The shadow resolver opens a stream on the cache file for this URI, so whatever the app
        // writes through the resolver lands in the file returned to the caller.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        // Waiting until the progress bar is gone ensures the export has finished writing before
        // the caller reads the file.
        settle { activity.findViewById<View>(R.id.progressBarCyclic).visibility == View.GONE }
        return file
    }

    /**
     * Seeds one goal with one activity worth 10 and one entry on 2024-03-04 09:30;
     * GregorianCalendar months are zero-based, so 2 is March. It also adds two journals keyed
     * yyMMdd, the leap-day one with mood -1.
     */
    private fun storeDay() = runBlocking {
        val goal = db.goalDao.insert(Goal("Sport", 0, 10, 41))
        val run = GoalActivity("Run", goal, 10).apply { uid = db.activityDao.insert(this) }
        db.activityEntryDao.insert(ActivityEntry(run, GregorianCalendar(2024, 2, 4, 9, 30)))
        db.journalDao.insert(Journal("240304", "Aff", "Note", "", 3))
        db.journalDao.insert(Journal("240229", "Leap", "", "", -1))
    }

    @Test
    fun excelExportWritesTheAppsTablesOrAllWithFormattedValues() {
        storeDay()
        val activity = open()
        click(activity, R.id.btnExportExcel)
        val sheets = DataFormatter()
        // Without cbAllTables the workbook holds only the app's eight entity tables, one sheet
        // each in alphabetical order, and no toast may appear.
        HSSFWorkbook(createDocument(activity, "app.xls").inputStream()).use { book ->
            assertNull(ShadowToast.getTextOfLatestToast())
            assertEquals(listOf("Activity", "ActivityEntry", "Goal", "HundredPercentValue", "Journal", "Scale", "ScaleEntry", "Trophy"),
                (0 until book.numberOfSheets).map { book.getSheetName(it) })
            val journal = book.getSheet("Journal")
            assertEquals(listOf("date", "affirmation", "note", "image_filename", "mood"), journal.getRow(0).map { it.stringCellValue })
            // DataFormatter renders each cell as shown, so mood 3 reads "3" while the -1 of the
            // leap-day journal comes out as an empty cell.
            assertEquals(listOf("240304", "Aff", "Note", "", "3", "240229", "Leap", "", "", ""),
                (1..2).flatMap { r -> (0..4).map { sheets.formatCellValue(journal.getRow(r).getCell(it)) } })
            val entry = book.getSheet("ActivityEntry")
            assertEquals("timestamp", entry.getRow(0).getCell(4).stringCellValue)
            // The timestamp column is written as text in yyyy-MM-dd HH:mm form rather than as a
            // number.
            assertEquals("2024-03-04 09:30", entry.getRow(1).getCell(4).stringCellValue)
        }
        // With cbAllTables checked, Room's and Android's internal tables are exported beside the
        // entity tables.
        activity.findViewById<CheckBox>(R.id.cbAllTables).isChecked = true
        click(activity, R.id.btnExportExcel)
        HSSFWorkbook(createDocument(activity, "all.xls").inputStream()).use { book ->
            val names = (0 until book.numberOfSheets).map { book.getSheetName(it) }
            assertTrue(names.containsAll(listOf("android_metadata", "room_master_table", "Journal")))
        }
    }

    @Test
    fun markdownExportWritesOneSectionPerDayNewestFirst() {
        runBlocking { db.journalDao.insert(Journal("240227", "Calm", "", "", -1)) }
        val activity = open()
        // With cbDesc checked the sections come out newest day first, as the second export shows.
        activity.findViewById<CheckBox>(R.id.cbDesc).isChecked = true
        // without any 100 % value the days have no goal
        click(activity, R.id.btnExportMd)
        // A day with mood -1 and no goal data gets just its yyyy-MM-dd heading with a trailing
        // space, then one bullet for the affirmation and a blank line.
        assertEquals("# moreDays\n## 2024-02-27 \n- Calm\n\n", createDocument(activity, "first.md").readText())

        storeDay()
        runBlocking {
            // A 100 % value of 10 from 240301 on gives 2024-03-04 a marker before its date, the
            // mood 3 sign after it, and the bullets "10/10" and "Sport: 10/10; " from the single
            // Run worth 10.
            db.hundredPercentValueDao.insert(HundredPercentValue("240301", 10))
            val weight = db.scaleDao.insert(Scale("Weight", 50, 100))
            db.scaleEntryDao.insert(ScaleEntry(weight, 70.5f, GregorianCalendar(2024, 2, 4, 8, 0)))
            // This weight on 2024-03-02 creates a day with no journal whose only bullet is the
            // scale value, printed "71.0" because it is stored as a Float.
            db.scaleEntryDao.insert(ScaleEntry(weight, 71f, GregorianCalendar(2024, 2, 2, 8, 0)))
        }
        click(activity, R.id.btnExportMd)
        assertEquals("# moreDays\n" +
            "## \uD83C\uDFC62024-03-04 😐\n- 10/10\n- Sport: 10/10; \n- Run (10); \n- Weight: 70.5; \n- Aff\n- Note\n\n" +
            "## 2024-03-02 \n- Weight: 71.0; \n\n" +
            "## 2024-02-29 \n- Leap\n\n" +
            "## 2024-02-27 \n- Calm\n\n",
            createDocument(activity, "days.md").readText())
    }

    /** Runs [block] with the JVM's exit refused, as the app ends its process after a backup or restore. */
    private fun withoutExit(block: () -> Unit) {
        // checkPermission does nothing so every other check passes, including resetting the
        // manager in finally; only checkExit throws, turning System.exit into a SecurityException.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try { block() } finally { System.setSecurityManager(null) }
    }

    private fun restartIntent(activity: MainActivity): Intent {
        // Peeks without consuming until MainActivity is the next started activity, then requires
        // the current activity to be finishing. It consumes that intent and demands
        // FLAG_ACTIVITY_NEW_TASK.
        settle { shadowOf(activity).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity.also { assertTrue(it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) }
    }

    @Test
    fun backupWritesTheDatabaseToTheChosenFileAndRestarts() {
        storeDay()
        val activity = open()
        click(activity, R.id.btnBackup)
        confirm()
        withoutExit {
            val file = createDocument(activity, "backup.db")
            restartIntent(activity)
            // The written file is opened read-only with SQLite itself, independent of Room.
            // Ordered by date, "240229" sorts before "240304", so Leap precedes Aff.
            SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { copy ->
                copy.rawQuery("SELECT affirmation FROM Journal ORDER BY date", null).use {
                    // generateSequence stops at the first null, which the lambda returns once the
                    // cursor has no next row.
                    assertEquals(listOf("Leap", "Aff"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
                }
            }
        }
    }

    @Test
    fun restoreReplacesTheDatabaseAndTheAppRestartsOnIt() {
        runBlocking { db.journalDao.insert(Journal("240304", "Saved", "", "", -1)) }
        // The database is closed before copying, so the backup holds only the Saved row; Later
        // goes into the live database afterwards.
        closeDatabase()
        val backup = app.getDatabasePath("moredays_database.db").copyTo(File(app.cacheDir, "backup.db"))
        runBlocking { db.journalDao.insert(Journal("240305", "Later", "", "", -1)) }
        val activity = open()
        click(activity, R.id.btnRestore)
        confirm()
        // Restore asks for an existing document to open, not one to create.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        withoutExit {
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(backup)))
            val restart = restartIntent(activity)
            // The live database is closed before a new MainActivity is built from the restart
            // intent, so the restarted app opens the restored file.
            closeDatabase()
            val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
            settle { restarted.currentFragment() is HomeFragment }
        }
        // Only Saved remains, so the restore discarded the Later row written after the copy.
        assertEquals(listOf("Saved"), runBlocking { db.journalDao.getAll().first() }.map { it.affirmation })
    }

    @Test
    fun everyActionIsRefusedWithoutTheStoragePermission() {
        val activity = open(granted = false)
        for (button in listOf(R.id.btnExportExcel, R.id.btnExportMd, R.id.btnBackup, R.id.btnRestore)) {
            // Resetting before each click makes every assertion see the toast of that button
            // alone.
            ShadowToast.reset()
            click(activity, button)
            assertEquals(app.getString(R.string.error_permission_denied), ShadowToast.getTextOfLatestToast())
        }
        // the only request is the one for the permission itself
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)
        // After the permission request is consumed nothing else was started for a result, so no
        // document request was made.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
