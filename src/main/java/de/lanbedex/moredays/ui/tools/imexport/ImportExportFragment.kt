/*
 * Lets the user export the app's SQLite database as a Markdown diary or a spreadsheet, copy it out
 * as a raw backup file, or replace it from such a file. Each export or backup action checks the
 * permission flag, sets requestedMimeType and the doWithCreatedFile callback, then launches the
 * system document creator. The creator's result callback opens the chosen URI and runs the stored
 * callback on a new thread. Restore follows the same path through the document opener and
 * doRestore. Worker threads report back through the shared main-looper handler to onCompleted or
 * onError, and backup and restore end by relaunching MainActivity and exiting the process.
 */
package de.lanbedex.moredays.ui.tools.imexport

import android.Manifest.permission
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import de.lanbedex.moredays.MainActivity
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.MoreDaysDatabase
import de.lanbedex.moredays.database.SQLiteToExcel
import de.lanbedex.moredays.database.converter.DateTypeConverter
import de.lanbedex.moredays.databinding.FragmentImportExportBinding
import de.lanbedex.moredays.utilities.DATABASE_NAME
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ImportExportFragment : Fragment(), ExportListener {
  private var _binding: FragmentImportExportBinding? = null
  /**
   * Set by checkPermissions or by the permission result, which arrives later. All four actions
   * show a toast and do nothing while this is false, including while a permission request is still
   * pending.
   */
  private var hasPermissions: Boolean = false
  private val TAG = "ImportExportFragment"

  /**
   * Throws while _binding is null, so it may only be read between onCreateView and the view's
   * destruction.
   */
  private val binding get() = _binding!!

  /**
   * Launchers are registered as property initializers because a fragment must register them before
   * it is created. Launching them later from click handlers is then allowed.
   */
  private val requestPermissionLauncher =
    registerForActivityResult(
      ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
      if (isGranted) {
        Log.i("Permission: ", "Granted")
        hasPermissions = true
      } else {
        Log.i("Permission: ", "Denied")
        hasPermissions = false
      }
    }

  /**
   * Shared by exportToMd, exportToExcel and backup. Each of them assigns it just before launching
   * openFileCreator, whose createIntent reads it.
   */
  private var requestedMimeType = "application/octet-stream"
  private val openRestoreFileChooser =
    registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
      if (uri != null) { // user selected a file
        // The stream is opened on the main thread and handed to the worker. doRestore closes it
        // through use when it finishes, and the catch block closes it on failure.
        val stream = requireContext().contentResolver.openInputStream(uri)!!
        binding.progressBarCyclic.visibility = View.VISIBLE
        // The copy runs off the main thread. Outcomes are posted to the handler so that view and
        // toast calls happen on the main thread.
        Thread {
          try {
            doRestore(stream)
            handler.post { onCompleted() }
          } catch (e: Exception) {
            stream.close()
            handler.post { onError(e) }
          }
        }.start()
      }
    }

  private val openFileCreator =
    // The type is read when the chooser is launched, so each export's assignment takes effect.
    registerForActivityResult(object : ActivityResultContracts.CreateDocument(requestedMimeType) {
      override fun createIntent(context: Context, input: String) = super.createIntent(context, input).setType(requestedMimeType)
    }) { uri: Uri? ->
      if (uri != null) { // user selected a file
        Log.d(TAG, requireContext().getDatabasePath(DATABASE_NAME).toString())
        // Ownership of the stream passes to the stored callback. doExportToMd closes it through
        // its writer, doBackup closes it explicitly, and the catch block closes it when the
        // callback throws.
        val stream = requireContext().contentResolver.openOutputStream(uri)!!
        binding.progressBarCyclic.visibility = View.VISIBLE
        Thread {
          try {
            doWithCreatedFile(stream)
            // For Markdown and spreadsheet exports this posts the success snackbar. doBackup ends
            // in restartApp, which exits the process, so after a backup control does not come back
            // here.
            handler.post { onCompleted() }
          } catch (e: Exception) {
            stream.close()
            handler.post { onError(e) }
          }
        }.start()
      }
    }

  /**
   * Defaults to a no-op and is replaced before every launch of openFileCreator. The result
   * callback reads it only when the document is created, so the most recent assignment decides
   * what gets written.
   */
  private var doWithCreatedFile: (outputStream: OutputStream) -> Unit = {}

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentImportExportBinding.inflate(inflater, container, false)
    val root: View = binding.root
    // The checkbox states are read at click time, not when the view is created.
    binding.btnExportExcel.setOnClickListener { exportToExcel(binding.cbAllTables.isChecked) }
    binding.btnExportMd.setOnClickListener { exportToMd(binding.cbDesc.isChecked) }
    binding.btnBackup.setOnClickListener { backup() }
    binding.btnRestore.setOnClickListener { restore() }

    // Runs on every view creation. If the permission is missing, it asynchronously launches a
    // request.
    checkPermissions()

    return root
  }

  private fun exportToMd(desc: Boolean) {
    if (!hasPermissions) {
      actionFailed(getString(R.string.error_permission_denied))
      return
    }
    requestedMimeType = "text/markdown"
    doWithCreatedFile = { outputStream -> doExportToMd(outputStream, desc) }

    openFileCreator.launch(getExportFileBaseName("export") + ".md")
  }

  /**
   * Only moods 1 to 5 map to a face string. Any other stored value yields an empty string, so the
   * day heading then carries no mood.
   */
  private fun getMoodEmoji(mood: Int): String {
    return when (mood) {
      1 -> getString(R.string.mood_face_1)
      2 -> getString(R.string.mood_face_2)
      3 -> getString(R.string.mood_face_3)
      4 -> getString(R.string.mood_face_4)
      5 -> getString(R.string.mood_face_5)
      else -> ""
    }
  }

  /**
   * Opens the database file directly rather than through MoreDaysDatabase. It loads four queries
   * into memory, keyed by "yyMMdd" day strings, and builds the whole Markdown text before writing
   * it. It runs on the worker thread.
   */
  private fun doExportToMd(markdownOutputStream: OutputStream, desc: Boolean) {
    val database =
      SQLiteDatabase.openOrCreateDatabase(
        requireContext().getDatabasePath(DATABASE_NAME).absolutePath,
        null
      )
    // date->(affirmation, comment, mood)
    val moodEntries = HashMap<String, Triple<String, String, String>>()
    // date, name, value
    val scaleEntries = mutableListOf<Triple<String, String, Float>>()
    val activityEntries = mutableListOf<ActivityEntry>()
    // kept in ascending date order, so the last matching key is the latest one
    val goals = LinkedHashMap<String, Int>()
    // TODO instead retrieve date.toString from DatabaseCursors directly?
    val dateFormatter = SimpleDateFormat("yyMMdd")
    // HundredPercentValues
    var cursor =
      database.rawQuery(
        "select date, points from HundredPercentValue order by date asc",
        null
      )
    try {
      if (cursor.moveToFirst()) {
        do {
          val dateString = cursor.getString(0)
          val points = cursor.getInt(1)
          val date = dateFormatter.format(DateTypeConverter.convertStringToDate(dateString))
          // Several goal rows on the same day keep only the last one read.
          goals[date] = points
        } while (cursor.moveToNext())
      }
      cursor.close()
      // Journal Entries
      cursor = database.rawQuery(
          "SELECT date,note,mood, affirmation FROM Journal",
          null
        )
      if (cursor.moveToFirst()) {
        do {
          // Convert the string date to an actual date so later only this date object and
          // real date obtained get compared
          val dateString = cursor.getString(0)
          val comment = cursor.getString(1)
          val mood = cursor.getInt(2)
          val affirmation = cursor.getString(3)
          val date = dateFormatter.format(DateTypeConverter.convertStringToDate(dateString))
          val moodEmoji = getMoodEmoji(mood)
          moodEntries[date] = Triple(affirmation, comment, moodEmoji)
        } while (cursor.moveToNext())
      }
      cursor.close()
      // Scale Entries
      cursor = database.rawQuery(
          "SELECT name, value, timestamp FROM ScaleEntry INNER JOIN Scale ON ScaleEntry.scale_id = Scale.uid",
          null
        )
      if (cursor.moveToFirst()) {
        do {
          val name = cursor.getString(0)
          val value = cursor.getFloat(1)
          val timestamp = cursor.getLong(2)
          // Scale and activity timestamps are epoch milliseconds, formatted in the device's
          // default time zone.
          val date = dateFormatter.format(Date(timestamp))
          scaleEntries.add(Triple(date, name, value))
        } while (cursor.moveToNext())
      }
      cursor.close()
      // Activity Entries
      cursor = database.rawQuery(
          "select goal.name, goal.points, Activity.name, Activity.points, timestamp from Goal, Activity, ActivityEntry " +
            "where goal.uid=Activity.goal_id AND Activity.uid=ActivityEntry.activity_id and goal.is_old = 0",
          null
        )
      if (cursor.moveToFirst()) {
        do {
          val gName = cursor.getString(0)
          val gPoints = cursor.getInt(1)
          val aName = cursor.getString(2)
          val aPoints = cursor.getInt(3)
          val timestamp = cursor.getLong(4)
          val date = dateFormatter.format(Date(timestamp))
          activityEntries.add(
            ActivityEntry(
              date,
              gName,
              gPoints,
              aName,
              aPoints
            )
          )
        } while (cursor.moveToNext())
      }
      cursor.close()
      database.close()
      Log.d(TAG, "after all queries")
      val markdownContent = StringBuffer()
      val allDates =
        moodEntries.keys + activityEntries.map { it.date } + scaleEntries.map { it.first }
      // toSet drops dates that come from more than one of journal, activities and scales.
      val sortedDates = if (desc) allDates.toSet().sortedDescending() else allDates.toSet().sorted()
      markdownContent.append("# moreDays").append('\n')
      val formatter = SimpleDateFormat(getString(R.string.date_ymd))
      // Worked example: on one day, activities A worth 3 and B worth 2 belong to goal G worth 10,
      // and the daily goal is 5. That gives total 5, the line "- 5/5", a trophy because 5 >= 5,
      // then "- G: 5/10; " and "- A (3); B (2); ".
      sortedDates.forEach { date ->
        val affirmation = moodEntries[date]?.first ?: ""
        val comment = moodEntries[date]?.second ?: ""
        val mood = moodEntries[date]?.third ?: ""
        val scaleSb = StringBuffer()
        scaleEntries
          .filter { x -> x.first == date }
          .forEach { x -> scaleSb.append(x.second + ": " + x.third + "; ") }
        var total = 0
        val actsPerGoalsSb = StringBuffer()
        val actsSb = StringBuffer()
        // A day before the first HundredPercentValue row takes the first value; without any row
        // the day has no goal. The "yyMMdd" keys sort like dates within one century, e.g.
        // "240115" < "240201".
        val goalDateKey = goals.keys.lastOrNull { k -> k <= date }
        // Null only when the HundredPercentValue table returned no rows.
        var dailyGoalPoints = goalDateKey?.let { goals[it] } ?: goals.values.firstOrNull()
        activityEntries.filter { x -> x.date == date }.forEach { ae ->
          total += ae.activityPoints
          actsSb.append(ae.activityName + " (" + ae.activityPoints + "); ")
        }
        activityEntries.filter {
          it.date == date
        }.groupBy { it.goalName }.forEach { e ->
          val actPoints = e.value.map { it.activityPoints }.sum()
          // Each group holds at least one row, so max() always has a value. It is the goal's
          // points unless two goals share a name.
          val goalPoints = e.value.map { it.goalPoints }.max()
          actsPerGoalsSb.append(e.key + ": " + actPoints + "/" + goalPoints + "; ")
        }
        // With no daily goal the line ends after the slash, e.g. "- 5/", and no trophy is shown.
        val goalsString = "- " + total + "/" + (dailyGoalPoints ?: "")
        val trophyString = if (dailyGoalPoints != null && total >= dailyGoalPoints) "\uD83C\uDFC6" else ""
        // The heading shows the day key reformatted with the R.string.date_ymd pattern, prefixed
        // by any trophy and followed by the mood face.
        markdownContent.append(
          "## " +
            trophyString + formatter.format(DateTypeConverter.convertStringToDate(date)) + " " + mood
        ).append('\n')
        // Activity lines appear only when the day's points sum to more than zero. Days whose
        // activities are all worth zero get no activity lines.
        if (total > 0) {
          markdownContent.append(goalsString).append('\n')
          markdownContent.append("- " + actsPerGoalsSb).append('\n')
          markdownContent.append("- " + actsSb).append('\n')
        }
        if (scaleSb.isNotEmpty()) {
          markdownContent.append("- " + scaleSb)
          markdownContent.append('\n')
        }
        if (affirmation.isNotEmpty()) markdownContent.append("- " + affirmation)
          .append('\n')
        if (comment.isNotEmpty()) markdownContent.append("- " + comment).append('\n')
        markdownContent.append('\n')
      }
      // use closes the writer, and with it the output stream, after the single write.
      markdownOutputStream
        .bufferedWriter().use {
          it.write(markdownContent.toString())
        }
    } catch (e: Exception) {
      // The cursor and database are released before rethrowing. Only the message is kept in the
      // new exception, and onError shows that message.
      cursor.close()
      if (database.isOpen)
        database.close()
      throw Exception(e.message)
    }
  }

  private fun backup() {
    if (!hasPermissions) {
      actionFailed(getString(R.string.error_permission_denied))
      return
    }
    // The file creator is launched only after the user confirms, with a dialog that the user must
    // answer by a button.
    val builder: AlertDialog.Builder = AlertDialog.Builder(requireNotNull(activity))
    builder.setTitle(getString(R.string.backup))
    builder.setMessage(getString(R.string.explain_backup) + " " + getString(R.string.question_continue))
    builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
      // User clicked yes button
      requestedMimeType = "application/octet-stream"
      doWithCreatedFile = { outputStream -> doBackup(outputStream) }
      openFileCreator.launch(getExportFileBaseName("backup") + ".db")
    }
    builder.setNegativeButton(getString(R.string.no)) { _, _ ->
      // do nothing
    }
    val dialog: AlertDialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }

  /**
   * Closes the shared database instance before copying so the raw file is read without that
   * connection open. It copies in DEFAULT_BUFFER_SIZE chunks until read returns -1 or 0, then
   * closes both streams and restarts the app.
   */
  private fun doBackup(backupOutputStream: OutputStream) {
    val ctx = requireContext().applicationContext
    MoreDaysDatabase.getInstance(ctx).close()
    val databaseFile = ctx.getDatabasePath(DATABASE_NAME)
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    val databaseStream = FileInputStream(databaseFile)
    while (true) {
      val bytesRead = databaseStream.read(buffer, 0, buffer.size)
      if (bytesRead <= 0) break
      backupOutputStream.write(buffer, 0, bytesRead)
    }
    backupOutputStream.flush()
    databaseStream.close()
    backupOutputStream.close()
    restartApp()
  }

  private fun restore() {
    if (!hasPermissions) {
      actionFailed(getString(R.string.error_permission_denied))
      return
    }
    val builder: AlertDialog.Builder = AlertDialog.Builder(requireNotNull(activity))
    builder.setTitle(getString(R.string.restore))
    builder.setMessage(getString(R.string.explain_restore) + " " + getString(R.string.question_continue))
    // Only documents offered as application/octet-stream can be picked, which matches the type
    // that backups are created with.
    builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
      openRestoreFileChooser.launch(arrayOf("application/octet-stream"))
    }
    builder.setNegativeButton(getString(R.string.no)) { _, _ ->
      // do nothing
    }
    val dialog: AlertDialog = builder.create()
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
  }

  /**
   * Replaces the database file with the picked document's bytes, then restarts the app. use closes
   * the input stream even when the copy throws.
   */
  @Throws(IOException::class)
  private fun doRestore(databaseInputStream: InputStream) {
    Log.i(TAG, "in do restore")
    databaseInputStream.use {
      val databaseFile = requireContext().getDatabasePath(DATABASE_NAME)
      val ctx = requireContext().applicationContext
      // The database instance is closed before the file underneath it is overwritten.
      MoreDaysDatabase.getInstance(ctx).close()
      // Opening the FileOutputStream truncates the existing database file, so a failed copy leaves
      // it partly written.
      FileOutputStream(File(databaseFile.toURI())).use {
        databaseInputStream.copyTo(it)
      }
    }
    restartApp()
  }

  /**
   * Builds "MoreDays_", the suffix, "_" and a local timestamp in the yyyy-MM-dd-HH_mm_ss pattern.
   * That pattern contains no colons or slashes, so it can be used as a file name.
   */
  private fun getExportFileBaseName(suffix: String): String {
    return "MoreDays_${suffix}_${SimpleDateFormat("yyyy-MM-dd-HH_mm_ss").format(
      Calendar.getInstance().time
    )}"
  }

  private fun exportToExcel(exportAll: Boolean) {
    if (!hasPermissions) {
      actionFailed(getString(R.string.error_permission_denied))
      return
    }
    requestedMimeType = "application/octet-stream"
    doWithCreatedFile = { outputStream -> doExportToExcel(outputStream, exportAll) }
    openFileCreator.launch(getExportFileBaseName("export") + ".xls")
  }

  /**
   * SQLiteToExcel writes to the chosen stream. The custom formatter changes cells by column name
   * and passes every other value through unchanged.
   */
  private fun doExportToExcel(excelOutputStream: OutputStream, exportAll: Boolean) {
    var database: SQLiteDatabase? = null
    try {
      val dateTimeFormatter = SimpleDateFormat(getString(R.string.date_time))
      val calendar = Calendar.getInstance()
      database =
        SQLiteDatabase.openOrCreateDatabase(
          requireContext().getDatabasePath(DATABASE_NAME).absolutePath,
          null
        )
      val exporter = SQLiteToExcel(database, excelOutputStream)
      exporter.setCustomFormatter(object : SQLiteToExcel.ExportCustomFormatter {
        override fun process(columnName: String?, value: String?): String? {
          var result = value
          // Activity
          if (columnName == "timestamp" && !value.isNullOrBlank()) {
            calendar.setTimeInMillis(value.toLong())
            result = dateTimeFormatter.format(calendar.time)
            // Mood
          } else if (columnName == "mood" && value == "-1") {
            result = ""
          }
          return result
        }
      })
      exporter.exportAllTables(exportAll)
    } catch (e: Exception) {
      if (database != null && database.isOpen)
        database.close()
      throw Exception(e.message)
    }
  }

  /**
   * An empty message falls back to the generic unknown-error text.
   */
  private fun actionFailed(msg: String = "") {
    if (msg.isEmpty()) {
      Toast.makeText(requireContext(), getString(R.string.error_unknown), Toast.LENGTH_LONG)
        .show()
    } else {
      Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
    }
  }

  private fun checkPermissions() {
    // On Android 13 (TIRAMISU) and later, READ_MEDIA_IMAGES is checked. Earlier versions check
    // READ_EXTERNAL_STORAGE.
    val permission =
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) permission.READ_EXTERNAL_STORAGE else permission.READ_MEDIA_IMAGES
    when {
      ContextCompat.checkSelfPermission(
        requireContext(),
        permission
      ) == PackageManager.PERMISSION_GRANTED -> {
        hasPermissions = true
      }
        else -> {
          requestPermissionLauncher.launch(permission)
        }
    }
  }

  /**
   * Reached only through the handler, so it runs on the main thread. The snackbar is anchored to
   * the host activity's R.id.container view.
   */
  override fun onCompleted() {
    binding.progressBarCyclic.visibility = View.GONE
    Snackbar.make(
      requireActivity().findViewById(R.id.container),
      getString(R.string.action_success),
      Snackbar.LENGTH_LONG
    ).show()
  }

  override fun onError(e: Exception?) {
    binding.progressBarCyclic.visibility = View.GONE
    // An exception without a message shows the unknown-error toast.
    (e?.message ?: "").let {
      Log.e(TAG, it)
      actionFailed(it)
    }
  }

  /**
   * Starts MainActivity in a new task, finishes the current activity, and exits the process. Any
   * in-memory state, including the closed database instance, is dropped. Called from the worker
   * thread at the end of backup and restore.
   */
  private fun restartApp() {
    val intent = Intent(requireActivity(), MainActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    requireActivity().finish()
    Runtime.getRuntime().exit(0)
  }

  companion object {
    /**
     * One main-looper handler shared by every instance. Worker threads post their completion and
     * error callbacks through it.
     */
    private val handler = Handler(Looper.getMainLooper())
  }
}
