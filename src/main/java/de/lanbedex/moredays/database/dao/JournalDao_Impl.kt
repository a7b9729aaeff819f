/*
 * Stores and reads Journal rows in SQLite through a RoomDatabase, using the date text as each
 * row's key. The constructor builds three statement adapters once, for insert, update and delete,
 * and the suspend methods run them on a writable connection inside a transaction through
 * performSuspending. Reads bind one argument and copy each result row into a Journal, finding
 * columns by name so the column order of SELECT * does not matter. getAll returns a Flow that
 * reruns its query whenever Room reports the Journal table as changed, while the other methods run
 * once per call.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import de.lanbedex.moredays.database.entity.Journal

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class JournalDao_Impl(
  __db: RoomDatabase,
) : JournalDao {
  /**
   * Connection source for every method; the adapters hold no connection of their own and are
   * handed one on each call.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfJournal: EntityInsertAdapter<Journal>

  private val __deleteAdapterOfJournal: EntityDeleteOrUpdateAdapter<Journal>

  private val __updateAdapterOfJournal: EntityDeleteOrUpdateAdapter<Journal>
  init {
    this.__db = __db
    // The date text is the key and is bound as given. OR REPLACE overwrites a journal stored under
    // the same date.
    this.__insertAdapterOfJournal = object : EntityInsertAdapter<Journal>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Journal` (`date`,`affirmation`,`note`,`image_filename`,`mood`) VALUES (?,?,?,?,?)"

      // Binds in the INSERT's column order: date, affirmation, note, image_filename, mood; mood
      // widens from Int to Long, so a mood of 3 is stored as the integer 3.
      protected override fun bind(statement: SQLiteStatement, entity: Journal) {
        statement.bindText(1, entity.date)
        statement.bindText(2, entity.affirmation)
        statement.bindText(3, entity.note)
        statement.bindText(4, entity.imageFilename)
        statement.bindLong(5, entity.mood.toLong())
      }
    }
    this.__deleteAdapterOfJournal = object : EntityDeleteOrUpdateAdapter<Journal>() {
      protected override fun createQuery(): String =
          "DELETE FROM `Journal` WHERE `date` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Journal) {
        statement.bindText(1, entity.date)
      }
    }
    this.__updateAdapterOfJournal = object : EntityDeleteOrUpdateAdapter<Journal>() {
      protected override fun createQuery(): String =
          "UPDATE `Journal` SET `date` = ?,`affirmation` = ?,`note` = ?,`image_filename` = ?,`mood` = ? WHERE `date` = ?"

      // The date is bound twice, as the new value (1) and as the WHERE key (6), so an update can
      // never move a journal to another date; a Journal whose date is not stored updates no row
      // and raises nothing.
      protected override fun bind(statement: SQLiteStatement, entity: Journal) {
        statement.bindText(1, entity.date)
        statement.bindText(2, entity.affirmation)
        statement.bindText(3, entity.note)
        statement.bindText(4, entity.imageFilename)
        statement.bindLong(5, entity.mood.toLong())
        statement.bindText(6, entity.date)
      }
    }
  }

  /**
   * Returns the rowid of the stored row.
   */
  public override suspend fun insert(journalEntry: Journal): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfJournal.insertAndReturnId(_connection, journalEntry)
    _result
  }

  /**
   * handle returns the number of changed rows, but that count is dropped here, so a caller cannot
   * tell whether a row matched.
   */
  public override suspend fun update(journalEntry: Journal): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfJournal.handle(_connection, journalEntry)
  }

  /**
   * Only journalEntry.date takes part; the other fields of the argument are ignored.
   */
  public override suspend fun delete(journalEntry: Journal): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfJournal.handle(_connection, journalEntry)
  }

  /**
   * Empties the table with one unconditional DELETE in a write transaction; the statement is
   * closed in finally even when step() throws.
   */
  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM Journal"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Keys are digit strings such as "240315", which datetime() cannot read, so the date is matched
   * as the key itself: the journal stored under givenDate, or null when there is none.
   */
  public override suspend fun getLatestForGivenDate(givenDate: String): Journal? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM Journal WHERE date = ? LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, givenDate)
      // Columns are looked up by name after binding; getColumnIndexOrThrow fails at once if the
      // result lacks any of the five names a Journal needs.
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfAffirmation: Int = getColumnIndexOrThrow(_stmt, "affirmation")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfImageFilename: Int = getColumnIndexOrThrow(_stmt, "image_filename")
      val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
      val _result: Journal?
      if (_stmt.step()) {
        val _tmpDate: String
        _tmpDate = _stmt.getText(_columnIndexOfDate)
        val _tmpAffirmation: String
        _tmpAffirmation = _stmt.getText(_columnIndexOfAffirmation)
        val _tmpNote: String
        _tmpNote = _stmt.getText(_columnIndexOfNote)
        val _tmpImageFilename: String
        _tmpImageFilename = _stmt.getText(_columnIndexOfImageFilename)
        val _tmpMood: Int
        // mood comes back as Long and is narrowed with toInt(), which round-trips any Int written
        // by the insert or update bind.
        _tmpMood = _stmt.getLong(_columnIndexOfMood).toInt()
        _result = Journal(_tmpDate,_tmpAffirmation,_tmpNote,_tmpImageFilename,_tmpMood)
      } else {
        // A date with no stored journal gives null, not an exception, so callers must handle the
        // missing case.
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Each emission is a fresh list built by rerunning the query, which happens after any write to
   * Journal, including the ones made through this class.
   */
  public override fun getAll(): Flow<List<Journal>> {
    // Dates are compared as text, so descending order puts "2024-03-15" before "2024-03-02"; the
    // order is chronological only when the stored format puts larger units first with fixed
    // widths.
    val _sql: String = "SELECT * FROM Journal ORDER BY date DESC"
    return createFlow(__db, false, arrayOf("Journal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfAffirmation: Int = getColumnIndexOrThrow(_stmt, "affirmation")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfImageFilename: Int = getColumnIndexOrThrow(_stmt, "image_filename")
        val _columnIndexOfMood: Int = getColumnIndexOrThrow(_stmt, "mood")
        // An empty table emits an empty list, never null.
        val _result: MutableList<Journal> = mutableListOf()
        while (_stmt.step()) {
          val _item: Journal
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpAffirmation: String
          _tmpAffirmation = _stmt.getText(_columnIndexOfAffirmation)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpImageFilename: String
          _tmpImageFilename = _stmt.getText(_columnIndexOfImageFilename)
          val _tmpMood: Int
          _tmpMood = _stmt.getLong(_columnIndexOfMood).toInt()
          _item = Journal(_tmpDate,_tmpAffirmation,_tmpNote,_tmpImageFilename,_tmpMood)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converter is needed: Journal keeps its date as text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
