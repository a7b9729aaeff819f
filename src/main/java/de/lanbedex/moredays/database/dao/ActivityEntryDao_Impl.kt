/*
 * Reads and writes ActivityEntry rows through Room, converting the Calendar timestamp with a
 * DateTypeConverter held in a field, and joins each entry to its Goal and Activity. The
 * constructor builds a delete adapter and two insert adapters: one lets SQLite pick the key for a
 * uid of 0, and the other keeps the given uid. Writes run through performSuspending as writable
 * transactions, and one-off reads run read-only. getAll and getAllAndRelatedData return Flows that
 * query again when their listed tables change. The related-data read gathers every goal and
 * activity key first, fills them through the shared goal fetcher and the private activity fetcher,
 * then builds its results in a second pass.
 */
package de.lanbedex.moredays.database.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import de.lanbedex.moredays.database.converter.DateTypeConverter
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.ActivityEntryAndRelatedData
import de.lanbedex.moredays.database.entity.Goal

import java.util.Calendar

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * The converter field is used both when binding and when reading timestamps, so stored values and
 * query bounds come from the same conversion.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ActivityEntryDao_Impl(
  __db: RoomDatabase,
) : ActivityEntryDao {
  private val __db: RoomDatabase

  private val __dateTypeConverter: DateTypeConverter = DateTypeConverter()

  private val __insertAdapterOfActivityEntry: EntityInsertAdapter<ActivityEntry>

  private val __insertAdapterOfActivityEntry_1: EntityInsertAdapter<ActivityEntry>

  private val __deleteAdapterOfActivityEntry: EntityDeleteOrUpdateAdapter<ActivityEntry>
  init {
    this.__db = __db
    // A uid of 0 becomes NULL through nullif, so SQLite assigns the key of a new entry.
    this.__insertAdapterOfActivityEntry = object : EntityInsertAdapter<ActivityEntry>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ActivityEntry` (`uid`,`activity_id`,`goal_id`,`points`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?)"

      // Same column order as createQuery, and calendarToTimestamp turns the Calendar into the
      // stored Long.
      protected override fun bind(statement: SQLiteStatement, entity: ActivityEntry) {
        statement.bindLong(1, entity.uid)
        statement.bindLong(2, entity.activityId)
        statement.bindLong(3, entity.goalId)
        statement.bindLong(4, entity.points.toLong())
        val _tmp: Long = __dateTypeConverter.calendarToTimestamp(entity.timestamp)
        statement.bindLong(5, _tmp)
      }
    }
    // Binds uid unchanged, so imported entries keep their keys.
    this.__insertAdapterOfActivityEntry_1 = object : EntityInsertAdapter<ActivityEntry>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `ActivityEntry` (`uid`,`activity_id`,`goal_id`,`points`,`timestamp`) VALUES (?,?,?,?,?)"

      // With OR REPLACE, an imported entry whose uid already exists overwrites that row instead of
      // failing.
      protected override fun bind(statement: SQLiteStatement, entity: ActivityEntry) {
        statement.bindLong(1, entity.uid)
        statement.bindLong(2, entity.activityId)
        statement.bindLong(3, entity.goalId)
        statement.bindLong(4, entity.points.toLong())
        val _tmp: Long = __dateTypeConverter.calendarToTimestamp(entity.timestamp)
        statement.bindLong(5, _tmp)
      }
    }
    this.__deleteAdapterOfActivityEntry = object : EntityDeleteOrUpdateAdapter<ActivityEntry>() {
      protected override fun createQuery(): String =
          "DELETE FROM `ActivityEntry` WHERE `uid` = ?"

      // Only uid is compared, so an outdated copy of an entry still deletes the stored row.
      protected override fun bind(statement: SQLiteStatement, entity: ActivityEntry) {
        statement.bindLong(1, entity.uid)
      }
    }
  }

  /**
   * For a uid of 0 the returned rowid is the key that SQLite just chose.
   */
  public override suspend fun insert(activityEntry: ActivityEntry): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfActivityEntry.insertAndReturnId(_connection, activityEntry)
    _result
  }

  /**
   * The statement runs once per list element inside the transaction that performSuspending opens,
   * so an exception on any element leaves none of the list stored.
   */
  public override suspend fun insertData(data: List<ActivityEntry>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfActivityEntry_1.insert(_connection, data)
  }

  public override suspend fun delete(activityEntry: ActivityEntry): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfActivityEntry.handle(_connection, activityEntry)
  }

  public override fun getAllAndRelatedData(): Flow<List<ActivityEntryAndRelatedData>> {
    // dateTime is the timestamp column in this schema.
    val _sql: String = "SELECT * FROM ActivityEntry ORDER BY timestamp"
    // true makes createFlow read in a transaction, so both passes and the two relation fetches see
    // one state of the database. The flow runs again when Goal, Activity or ActivityEntry changes.
    return createFlow(__db, true, arrayOf("Goal", "Activity", "ActivityEntry")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        // LongSparseArray keys are unique, so entries that share a goal or activity add one key.
        // For example, goal_id values 5, 5 and 7 leave keys 5 and 7, and the goal fetch binds two
        // placeholders.
        val _collectionGoal: LongSparseArray<Goal?> = LongSparseArray<Goal?>()
        val _collectionActivity: LongSparseArray<Activity?> = LongSparseArray<Activity?>()
        // First pass: collect the goal and activity keys, then load both in batches.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfGoalId)
          _collectionGoal.put(_tmpKey, null)
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfActivityId)
          _collectionActivity.put(_tmpKey_1, null)
        }
        // reset rewinds the prepared statement, so the second loop steps through the same rows
        // again from the first.
        _stmt.reset()
        // The fetches must run between the passes, because the second pass only looks up values by
        // key. Afterwards each key holds its row, or null if none was found.
        __fetchRelationshipGoalAsdeLanbedexMoredaysDatabaseEntityGoal(_connection, _collectionGoal)
        __fetchRelationshipActivityAsdeLanbedexMoredaysDatabaseEntityActivity(_connection,
            _collectionActivity)
        val _result: MutableList<ActivityEntryAndRelatedData> = mutableListOf()
        while (_stmt.step()) {
          val _item: ActivityEntryAndRelatedData
          val _tmpActivityEntry: ActivityEntry
          _tmpActivityEntry = ActivityEntry()
          _tmpActivityEntry.uid = _stmt.getLong(_columnIndexOfUid)
          _tmpActivityEntry.activityId = _stmt.getLong(_columnIndexOfActivityId)
          _tmpActivityEntry.goalId = _stmt.getLong(_columnIndexOfGoalId)
          _tmpActivityEntry.points = _stmt.getLong(_columnIndexOfPoints).toInt()
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimestamp)
          // timestampToCalendar reverses the calendarToTimestamp used on writes.
          _tmpActivityEntry.timestamp = __dateTypeConverter.timestampToCalendar(_tmp)
          // Both relations are non-null: an entry whose goal or activity row is missing throws.
          val _tmpGoal: Goal?
          val _tmpKey_2: Long
          _tmpKey_2 = _stmt.getLong(_columnIndexOfGoalId)
          _tmpGoal = _collectionGoal.get(_tmpKey_2)
          if (_tmpGoal == null) {
            error("Relationship item 'goal' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'goal_id' and entityColumn named 'uid'.")
          }
          val _tmpActivity: Activity?
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfActivityId)
          _tmpActivity = _collectionActivity.get(_tmpKey_3)
          if (_tmpActivity == null) {
            error("Relationship item 'activity' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'activity_id' and entityColumn named 'uid'.")
          }
          _item = ActivityEntryAndRelatedData(_tmpActivityEntry,_tmpGoal,_tmpActivity)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): Flow<List<ActivityEntry>> {
    val _sql: String = "SELECT * FROM ActivityEntry"
    // There is no ORDER BY, so the list comes in whatever order SQLite yields, and only changes to
    // ActivityEntry trigger it again.
    return createFlow(__db, false, arrayOf("ActivityEntry")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfActivityId: Int = getColumnIndexOrThrow(_stmt, "activity_id")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<ActivityEntry> = mutableListOf()
        while (_stmt.step()) {
          val _item: ActivityEntry
          _item = ActivityEntry()
          _item.uid = _stmt.getLong(_columnIndexOfUid)
          _item.activityId = _stmt.getLong(_columnIndexOfActivityId)
          _item.goalId = _stmt.getLong(_columnIndexOfGoalId)
          _item.points = _stmt.getLong(_columnIndexOfPoints).toInt()
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimestamp)
          _item.timestamp = __dateTypeConverter.timestampToCalendar(_tmp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * An id that matches no row changes nothing and does not throw.
   */
  public override suspend fun delete(activityEntryId: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM ActivityEntry WHERE uid = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, activityEntryId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the entry of this activity with the highest uid whose timestamp lies on givenDate's
   * day, from its midnight (inclusive) to the next midnight (exclusive), in givenDate's time zone.
   */
  public override suspend fun deleteLatestOfDate(activityId: Long, givenDate: Calendar) {
    // Cloning leaves the caller's Calendar unchanged, and the four set calls move the copy to
    // midnight. For example, 14:30:15.250 on day D becomes 00:00:00.000 on D, and the end bound
    // below becomes 00:00:00.000 on the day after D.
    val _dayStart: Calendar = givenDate.clone() as Calendar
    _dayStart.set(Calendar.HOUR_OF_DAY, 0)
    _dayStart.set(Calendar.MINUTE, 0)
    _dayStart.set(Calendar.SECOND, 0)
    _dayStart.set(Calendar.MILLISECOND, 0)
    val _dayEnd: Calendar = _dayStart.clone() as Calendar
    // add on DAY_OF_MONTH rolls over the end of a month or year, so the last day of a month gets
    // the first day of the next month as its end.
    _dayEnd.add(Calendar.DAY_OF_MONTH, 1)
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM ActivityEntry WHERE uid IN (SELECT uid FROM ActivityEntry WHERE activity_id = ? AND timestamp >= ? AND timestamp < ? ORDER BY uid DESC LIMIT 1)"
      // The inner SELECT yields at most one uid, the highest among this activity's entries in
      // range, so one call deletes at most one entry. With no entry in range the IN list is empty
      // and nothing is deleted.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, activityId)
        _argIndex = 2
        // Both bounds go through the same converter as the stored timestamps, so they compare in
        // the column's own units.
        _stmt.bindLong(_argIndex, __dateTypeConverter.calendarToTimestamp(_dayStart))
        _argIndex = 3
        _stmt.bindLong(_argIndex, __dateTypeConverter.calendarToTimestamp(_dayEnd))
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM ActivityEntry"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countActivityEntries(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT count(uid) AS countData FROM ActivityEntry"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      // count yields one row even for an empty table, holding 0, so the else branch only covers a
      // step that returns no row.
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * min() returns one row, NULL for an empty table. The return type is non-null, so an empty
   * table throws.
   */
  public override suspend fun dateOfFirstActivityEntry(): Calendar = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT min(timestamp) FROM ActivityEntry"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Calendar
      // isNull catches the single NULL row that min() returns for an empty table, so that case
      // reaches error instead of being read as a number.
      if (_stmt.step() && !_stmt.isNull(0)) {
        val _tmp: Long
        _tmp = _stmt.getLong(0)
        _result = __dateTypeConverter.timestampToCalendar(_tmp)
      } else {
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <java.util.Calendar>.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Puts into each key of the map the Activity whose uid equals it. Keys without one keep null.
   */
  private fun __fetchRelationshipActivityAsdeLanbedexMoredaysDatabaseEntityActivity(_connection: SQLiteConnection, _map: LongSparseArray<Activity?>) {
    // An empty map needs no query, and returning early avoids building an IN () with no
    // placeholders.
    if (_map.isEmpty()) {
      return
    }
    // Larger maps go to recursiveFetchLongSparseArray, which splits them into sub-maps, calls this
    // function on each and puts their results back, so no single statement binds more than 999
    // keys.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipActivityAsdeLanbedexMoredaysDatabaseEntityActivity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uid`,`name`,`goal_id`,`points`,`is_old` FROM `Activity` WHERE `uid` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders writes one ? per key, so the IN list has as many slots as the loop binds.
    // For example, keys 3 and 8 give IN (?,?), with 3 bound to slot 1 and 8 to slot 2.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no uid column, the map is left as it was, with every value still null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "uid")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indices follow the column order written in the SELECT above, so changing that
      // list means changing these too.
      val _columnIndexOfUid: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfGoalId: Int = 2
      val _columnIndexOfPoints: Int = 3
      val _columnIndexOfIsOld: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Only requested keys are filled. For example, with keys 3 and 8 and only uid 3 in the
        // table, key 3 gets its Activity and key 8 stays null, which makes getAllAndRelatedData
        // throw.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Activity
          val _tmpUid: Long
          _tmpUid = _stmt.getLong(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpGoalId: Long
          _tmpGoalId = _stmt.getLong(_columnIndexOfGoalId)
          val _tmpPoints: Int
          _tmpPoints = _stmt.getLong(_columnIndexOfPoints).toInt()
          val _tmpIsOld: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOld).toInt()
          _tmpIsOld = _tmp != 0
          _item_1 = Activity(_tmpUid,_tmpName,_tmpGoalId,_tmpPoints,_tmpIsOld)
          _map.put(_tmpKey, _item_1)
        }
      }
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
