/*
 * Stores ScaleEntry rows, each holding one value for a scale at a point in time, and reads them
 * back alone or joined with their Scale. Timestamps cross into SQLite as Long through the class's
 * own DateTypeConverter, and Float values are stored as double. Writes run through
 * performSuspending on a writable connection inside a transaction: insert lets SQLite pick a new
 * key for uid 0, insertData writes a list with the keys it carries, and deletes go by uid. getAll
 * and getAllScaleData return Flows that rerun when their tables change, while getAllByScaleId and
 * getLatestValue run once per call.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import de.lanbedex.moredays.database.converter.DateTypeConverter
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.database.entity.ScaleData
import de.lanbedex.moredays.database.entity.ScaleEntry

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ScaleEntryDao_Impl(
  __db: RoomDatabase,
) : ScaleEntryDao {
  private val __db: RoomDatabase

  /**
   * One converter instance shared by both insert binds and by every read, turning a Calendar into
   * a Long on write and a Long back into a Calendar on read.
   */
  private val __dateTypeConverter: DateTypeConverter = DateTypeConverter()

  private val __insertAdapterOfScaleEntry: EntityInsertAdapter<ScaleEntry>

  /**
   * Second insert adapter, used only by insertData.
   */
  private val __insertAdapterOfScaleEntry_1: EntityInsertAdapter<ScaleEntry>

  private val __deleteAdapterOfScaleEntry: EntityDeleteOrUpdateAdapter<ScaleEntry>
  init {
    this.__db = __db
    // A uid of 0 becomes NULL through nullif, so SQLite assigns the key of a new entry.
    this.__insertAdapterOfScaleEntry = object : EntityInsertAdapter<ScaleEntry>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ScaleEntry` (`uid`,`scale_id`,`timestamp`,`value`) VALUES (nullif(?, 0),?,?,?)"

      // The Float value is widened to double, which is exact: 0.1f is stored as
      // 0.10000000149011612 and narrows back to exactly 0.1f on read.
      protected override fun bind(statement: SQLiteStatement, entity: ScaleEntry) {
        statement.bindLong(1, entity.uid)
        statement.bindLong(2, entity.scaleId)
        val _tmp: Long = __dateTypeConverter.calendarToTimestamp(entity.timestamp)
        statement.bindLong(3, _tmp)
        statement.bindDouble(4, entity.value.toDouble())
      }
    }
    // Binds uid unchanged, so imported entries keep their keys.
    this.__insertAdapterOfScaleEntry_1 = object : EntityInsertAdapter<ScaleEntry>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ScaleEntry` (`uid`,`scale_id`,`timestamp`,`value`) VALUES (?,?,?,?)"

      // Unlike the first adapter, a uid of 0 is stored as 0 itself instead of being replaced by a
      // new key.
      protected override fun bind(statement: SQLiteStatement, entity: ScaleEntry) {
        statement.bindLong(1, entity.uid)
        statement.bindLong(2, entity.scaleId)
        val _tmp: Long = __dateTypeConverter.calendarToTimestamp(entity.timestamp)
        statement.bindLong(3, _tmp)
        statement.bindDouble(4, entity.value.toDouble())
      }
    }
    this.__deleteAdapterOfScaleEntry = object : EntityDeleteOrUpdateAdapter<ScaleEntry>() {
      protected override fun createQuery(): String =
          "DELETE FROM `ScaleEntry` WHERE `uid` = ?"

      // Only uid takes part; the scale, timestamp and value of the argument are ignored.
      protected override fun bind(statement: SQLiteStatement, entity: ScaleEntry) {
        statement.bindLong(1, entity.uid)
      }
    }
  }

  /**
   * Returns the rowid of the inserted or replaced row; for uid 0 this is the key SQLite chose.
   */
  public override suspend fun insert(entry: ScaleEntry): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfScaleEntry.insertAndReturnId(_connection, entry)
    _result
  }

  /**
   * insert(connection, list) binds and steps once per element in list order, and performSuspending
   * wraps the whole list in one transaction, so a failure partway rolls back the rows written
   * earlier in the same call.
   */
  public override suspend fun insertData(data: List<ScaleEntry>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfScaleEntry_1.insert(_connection, data)
  }

  /**
   * Removes the row whose uid equals entry.uid; delete(entryId) below does the same from a bare
   * key.
   */
  public override suspend fun delete(entry: ScaleEntry): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfScaleEntry.handle(_connection, entry)
  }

  /**
   * ScaleData is a ScaleEntry joined with its Scale. Both contain a uid column, so the two are
   * read under the aliases e_uid and s_uid.
   */
  public override fun getAllScaleData(): Flow<List<ScaleData>> {
    // The INNER JOIN leaves out any entry whose scale_id has no Scale row; rows come back in
    // ascending order of the numeric timestamp.
    val _sql: String = "SELECT e.uid AS e_uid, e.scale_id, e.timestamp, e.value, s.uid AS s_uid, s.name, s.min_value, s.max_value, s.is_int FROM ScaleEntry e INNER JOIN Scale s ON e.scale_id = s.uid ORDER BY e.timestamp"
    // Runs in a transaction (true) and reruns after writes to either ScaleEntry or Scale, so
    // renaming a scale also re-emits the joined list.
    return createFlow(__db, true, arrayOf("ScaleEntry", "Scale")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "e_uid")
        val _columnIndexOfScaleId: Int = getColumnIndexOrThrow(_stmt, "scale_id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfUid_1: Int = getColumnIndexOrThrow(_stmt, "s_uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "min_value")
        val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "max_value")
        val _columnIndexOfIsIntValue: Int = getColumnIndexOrThrow(_stmt, "is_int")
        val _result: MutableList<ScaleData> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScaleData
          val _tmpScaleEntry: ScaleEntry
          // The entry is created empty and filled field by field, while the Scale below is built
          // through its constructor.
          _tmpScaleEntry = ScaleEntry()
          _tmpScaleEntry.uid = _stmt.getLong(_columnIndexOfUid)
          _tmpScaleEntry.scaleId = _stmt.getLong(_columnIndexOfScaleId)
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimestamp)
          // The stored Long goes back through the same converter that produced it on insert,
          // yielding a Calendar.
          _tmpScaleEntry.timestamp = __dateTypeConverter.timestampToCalendar(_tmp)
          // Read as double and narrowed to Float, which recovers the exact Float that was written.
          _tmpScaleEntry.value = _stmt.getDouble(_columnIndexOfValue).toFloat()
          val _tmpScale: Scale
          val _tmpUid: Long
          _tmpUid = _stmt.getLong(_columnIndexOfUid_1)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMinValue: Int
          _tmpMinValue = _stmt.getLong(_columnIndexOfMinValue).toInt()
          val _tmpMaxValue: Int
          _tmpMaxValue = _stmt.getLong(_columnIndexOfMaxValue).toInt()
          val _tmpIsIntValue: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsIntValue).toInt()
          _tmpIsIntValue = _tmp_1 != 0
          _tmpScale = Scale(_tmpUid,_tmpName,_tmpMinValue,_tmpMaxValue,_tmpIsIntValue)
          // Each row gets its own Scale object, so two entries of one scale carry equal but
          // separate Scale instances.
          _item = ScaleData(_tmpScaleEntry,_tmpScale)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): Flow<List<ScaleEntry>> {
    val _sql: String = "SELECT * FROM ScaleEntry ORDER BY timestamp"
    // Watches only ScaleEntry, since no Scale column is read here.
    return createFlow(__db, false, arrayOf("ScaleEntry")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfScaleId: Int = getColumnIndexOrThrow(_stmt, "scale_id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: MutableList<ScaleEntry> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScaleEntry
          _item = ScaleEntry()
          _item.uid = _stmt.getLong(_columnIndexOfUid)
          _item.scaleId = _stmt.getLong(_columnIndexOfScaleId)
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimestamp)
          _item.timestamp = __dateTypeConverter.timestampToCalendar(_tmp)
          _item.value = _stmt.getDouble(_columnIndexOfValue).toFloat()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read on a read-only connection without a transaction; a scale with no entries returns
   * an empty list.
   */
  public override suspend fun getAllByScaleId(scaleId: Long): List<ScaleEntry> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM ScaleEntry WHERE scale_id = ? ORDER BY timestamp"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, scaleId)
      val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
      val _columnIndexOfScaleId: Int = getColumnIndexOrThrow(_stmt, "scale_id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _result: MutableList<ScaleEntry> = mutableListOf()
      // Rows arrive oldest first because of ORDER BY timestamp, and the list keeps that order.
      while (_stmt.step()) {
        val _item: ScaleEntry
        _item = ScaleEntry()
        _item.uid = _stmt.getLong(_columnIndexOfUid)
        _item.scaleId = _stmt.getLong(_columnIndexOfScaleId)
        val _tmp: Long
        _tmp = _stmt.getLong(_columnIndexOfTimestamp)
        _item.timestamp = __dateTypeConverter.timestampToCalendar(_tmp)
        _item.value = _stmt.getDouble(_columnIndexOfValue).toFloat()
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Raw DELETE by key; an unknown entryId changes nothing and raises no error.
   */
  public override suspend fun delete(entryId: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM ScaleEntry WHERE uid = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, entryId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the entries of every scale in one statement; Scale rows are not touched by this query.
   */
  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM ScaleEntry"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A scale without entries has no row, which gives 0.
   */
  public override suspend fun getLatestValue(id: Long): Float = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT value FROM ScaleEntry WHERE scale_id = ? ORDER BY timestamp DESC LIMIT 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      val _result: Float
      if (_stmt.step()) {
        val _tmp: Float
        _tmp = _stmt.getDouble(0).toFloat()
        _result = _tmp
      } else {
        // A stored value of 0 and a scale with no entries both return 0f, so callers cannot tell
        // the two apart from this result.
        _result = 0f
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Empty: the DateTypeConverter for timestamp is created inside this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
