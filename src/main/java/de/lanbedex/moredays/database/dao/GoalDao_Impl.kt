/*
 * Maps rows of the goal table to Goal objects and back through Room, and builds goals together
 * with the Activity and ActivityEntry rows whose goal_id equals the goal's uid. Most writes go
 * through four statement adapters that init creates once, and every write runs inside a
 * transaction, some suspending and some blocking the caller. Each read that returns a Flow is
 * built with createFlow and runs again whenever a table it names changes. Reads that include
 * relations make two passes over the goal rows. The first pass collects each uid as a key with an
 * empty list, a private fetch helper fills those lists with one IN query, and the second pass
 * builds the results around them.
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
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import de.lanbedex.moredays.database.converter.DateTypeConverter
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.GoalAndRelatedActivities
import de.lanbedex.moredays.database.entity.GoalAndRelatedData

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements GoalDao over one RoomDatabase. Each method opens its connection through
 * performSuspending, performBlocking or createFlow, so no connection or statement outlives a call.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class GoalDao_Impl(
  __db: RoomDatabase,
) : GoalDao {
  /**
   * Every method passes this database to the Room helpers, which supply the connection and the
   * transaction for the call.
   */
  private val __db: RoomDatabase

  /**
   * Used only by the ActivityEntry fetch, to turn the stored long timestamp into the entry's
   * Calendar value.
   */
  private val __dateTypeConverter: DateTypeConverter = DateTypeConverter()

  /**
   * Used by insert(goal), which needs the new row id back.
   */
  private val __insertAdapterOfGoal: EntityInsertAdapter<Goal>

  /**
   * Used by insertData for whole lists. Its SQL and bindings are the same as the single-goal
   * adapter's.
   */
  private val __insertAdapterOfGoal_1: EntityInsertAdapter<Goal>

  /**
   * Matches on uid alone, so the other fields of the goal passed in have no effect on which row is
   * removed.
   */
  private val __deleteAdapterOfGoal: EntityDeleteOrUpdateAdapter<Goal>

  /**
   * Matches on uid alone. The row's uid is also set to that same value, so in effect only the
   * other five columns change.
   */
  private val __updateAdapterOfGoal: EntityDeleteOrUpdateAdapter<Goal>
  init {
    this.__db = __db
    // nullif(?, 0) turns a bound uid of 0 into NULL, so the database picks the key. Any other uid
    // is written as given, and OR REPLACE removes a clashing row first. For example, a goal with
    // uid 7 overwrites row 7, and a goal with uid 0 gets a fresh id.
    this.__insertAdapterOfGoal = object : EntityInsertAdapter<Goal>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `goal` (`uid`,`name`,`color`,`points`,`symbol`,`is_old`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Goal) {
        statement.bindLong(1, entity.uid)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.color.toLong())
        statement.bindLong(4, entity.points.toLong())
        statement.bindLong(5, entity.symbol.toLong())
        // The boolean isOld is stored as the integer 1 or 0, and the reads turn any nonzero value
        // back into true.
        val _tmp: Int = if (entity.isOld) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
    // As with the adapter above, each goal in a batch keeps a uid it carries, and a uid of 0 gets
    // a new key. Rows with a matching uid are replaced.
    this.__insertAdapterOfGoal_1 = object : EntityInsertAdapter<Goal>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `goal` (`uid`,`name`,`color`,`points`,`symbol`,`is_old`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Goal) {
        statement.bindLong(1, entity.uid)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.color.toLong())
        statement.bindLong(4, entity.points.toLong())
        statement.bindLong(5, entity.symbol.toLong())
        val _tmp: Int = if (entity.isOld) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
    this.__deleteAdapterOfGoal = object : EntityDeleteOrUpdateAdapter<Goal>() {
      protected override fun createQuery(): String =
          "DELETE FROM `goal` WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Goal) {
        statement.bindLong(1, entity.uid)
      }
    }
    // The uid is bound twice, at 1 for the SET clause and at 7 for the WHERE clause. If no row has
    // that uid, nothing is written and no error is raised.
    this.__updateAdapterOfGoal = object : EntityDeleteOrUpdateAdapter<Goal>() {
      protected override fun createQuery(): String =
          "UPDATE `goal` SET `uid` = ?,`name` = ?,`color` = ?,`points` = ?,`symbol` = ?,`is_old` = ? WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Goal) {
        statement.bindLong(1, entity.uid)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.color.toLong())
        statement.bindLong(4, entity.points.toLong())
        statement.bindLong(5, entity.symbol.toLong())
        val _tmp: Int = if (entity.isOld) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.uid)
      }
    }
  }

  /**
   * The arguments mean not read-only and in a transaction. insertAndReturnId gives the id of the
   * inserted row, which for a goal with uid 0 is the new key.
   */
  public override suspend fun insert(goal: Goal): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfGoal.insertAndReturnId(_connection, goal)
    _result
  }

  /**
   * Blocks the calling thread, and the whole list is written in one transaction. A failure partway
   * rolls back the rows already inserted from this list.
   */
  public override fun insertData(data: List<Goal>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfGoal_1.insert(_connection, data)
    }
  }

  /**
   * Runs in a write transaction. A goal whose uid matches no row changes nothing.
   */
  public override suspend fun delete(goal: Goal): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfGoal.handle(_connection, goal)
  }

  public override suspend fun update(goal: Goal): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfGoal.handle(_connection, goal)
  }

  /**
   * Blocks the calling thread. handleMultiple runs the UPDATE once per goal inside the same
   * transaction.
   */
  public override fun update(goals: List<Goal>) {
    performBlocking(__db, false, true) { _connection ->
      __updateAdapterOfGoal.handleMultiple(_connection, goals)
    }
  }

  /**
   * createFlow with false reads without a transaction and re-runs this query whenever the goal
   * table changes.
   */
  public override fun getAll(): Flow<List<Goal>> {
    val _sql: String = "SELECT * FROM goal"
    return createFlow(__db, false, arrayOf("goal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, because SELECT * does not fix their order. A missing
        // column throws instead of reading the wrong data.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _columnIndexOfSymbol: Int = getColumnIndexOrThrow(_stmt, "symbol")
        val _columnIndexOfIsOld: Int = getColumnIndexOrThrow(_stmt, "is_old")
        val _result: MutableList<Goal> = mutableListOf()
        while (_stmt.step()) {
          val _item: Goal
          val _tmpUid: Long
          _tmpUid = _stmt.getLong(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          // Integer columns are read as long and narrowed to Int, the type the Goal fields use.
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          val _tmpPoints: Int
          _tmpPoints = _stmt.getLong(_columnIndexOfPoints).toInt()
          val _tmpSymbol: Int
          _tmpSymbol = _stmt.getLong(_columnIndexOfSymbol).toInt()
          val _tmpIsOld: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOld).toInt()
          _tmpIsOld = _tmp != 0
          _item = Goal(_tmpUid,_tmpName,_tmpColor,_tmpPoints,_tmpSymbol,_tmpIsOld)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Passing true runs both the goal query and the Activity fetch in one transaction, so they see
   * the same data. The table list makes the flow react to changes in either table.
   */
  public override fun getAllWithRelatedActivities(): Flow<List<GoalAndRelatedActivities>> {
    val _sql: String = "SELECT * FROM goal"
    return createFlow(__db, true, arrayOf("Activity", "goal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _columnIndexOfSymbol: Int = getColumnIndexOrThrow(_stmt, "symbol")
        val _columnIndexOfIsOld: Int = getColumnIndexOrThrow(_stmt, "is_old")
        // Maps each goal uid to the list its activities will be added to. The fetch helper fills
        // these lists in place, and the second pass hands the same list objects to the results.
        val _collectionJoins: LongSparseArray<MutableList<Activity>> =
            LongSparseArray<MutableList<Activity>>()
        while (_stmt.step()) {
          val _key: Long?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _key = null
          } else {
            _key = _stmt.getLong(_columnIndexOfUid)
          }
          if (_key != null) {
            // The containsKey check keeps one list per uid even if a uid showed up twice.
            if (!_collectionJoins.containsKey(_key)) {
              _collectionJoins.put(_key, mutableListOf<Activity>())
            }
          }
        }
        // reset rewinds the statement so that the same goal rows can be stepped through again
        // after the activities are loaded.
        _stmt.reset()
        __fetchRelationshipActivityAsdeLanbedexMoredaysDatabaseEntityActivity(_connection,
            _collectionJoins)
        val _result: MutableList<GoalAndRelatedActivities> = mutableListOf()
        while (_stmt.step()) {
          val _item: GoalAndRelatedActivities
          val _tmpGoal: Goal?
          if (_stmt.isNull(_columnIndexOfUid) && _stmt.isNull(_columnIndexOfName) &&
              _stmt.isNull(_columnIndexOfColor) && _stmt.isNull(_columnIndexOfPoints) &&
              _stmt.isNull(_columnIndexOfSymbol) && _stmt.isNull(_columnIndexOfIsOld)) {
            _tmpGoal = null
          } else {
            val _tmpUid: Long
            _tmpUid = _stmt.getLong(_columnIndexOfUid)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpColor: Int
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            val _tmpPoints: Int
            _tmpPoints = _stmt.getLong(_columnIndexOfPoints).toInt()
            val _tmpSymbol: Int
            _tmpSymbol = _stmt.getLong(_columnIndexOfSymbol).toInt()
            val _tmpIsOld: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsOld).toInt()
            _tmpIsOld = _tmp != 0
            _tmpGoal = Goal(_tmpUid,_tmpName,_tmpColor,_tmpPoints,_tmpSymbol,_tmpIsOld)
          }
          val _tmpRelationCollection: MutableList<Activity>
          val _key_1: Long?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _key_1 = null
          } else {
            _key_1 = _stmt.getLong(_columnIndexOfUid)
          }
          if (_key_1 != null) {
            // Every non-null uid was given a list in the first pass, so this lookup finds one. The
            // exception covers only a uid missing from the map.
            _tmpRelationCollection = _collectionJoins.get(_key_1) ?: throw IllegalStateException("Required value was null.")
          } else {
            // A NULL uid cannot match any goal_id, so the goal gets an empty activity list.
            _tmpRelationCollection = mutableListOf()
          }
          _item = GoalAndRelatedActivities(_tmpGoal,_tmpRelationCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one color per goal row, in the order the query gives them, including duplicates.
   * Column 0 is the only column selected.
   */
  public override fun getAllColors(): Flow<List<Int>> {
    val _sql: String = "SELECT color FROM goal"
    return createFlow(__db, false, arrayOf("goal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same two-pass scheme as getAllWithRelatedActivities, but for the single goal whose
   * uid equals goalId.
   */
  public override fun getGoalAndRelatedActivities(goalId: Long): Flow<GoalAndRelatedActivities?> {
    val _sql: String = "SELECT * FROM goal where uid = ?"
    return createFlow(__db, true, arrayOf("Activity", "goal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, goalId)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _columnIndexOfSymbol: Int = getColumnIndexOrThrow(_stmt, "symbol")
        val _columnIndexOfIsOld: Int = getColumnIndexOrThrow(_stmt, "is_old")
        val _collectionJoins: LongSparseArray<MutableList<Activity>> =
            LongSparseArray<MutableList<Activity>>()
        while (_stmt.step()) {
          val _key: Long?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _key = null
          } else {
            _key = _stmt.getLong(_columnIndexOfUid)
          }
          if (_key != null) {
            if (!_collectionJoins.containsKey(_key)) {
              _collectionJoins.put(_key, mutableListOf<Activity>())
            }
          }
        }
        // reset keeps the bound goalId, so the second pass sees the same filtered row.
        _stmt.reset()
        __fetchRelationshipActivityAsdeLanbedexMoredaysDatabaseEntityActivity(_connection,
            _collectionJoins)
        val _result: GoalAndRelatedActivities?
        if (_stmt.step()) {
          val _tmpGoal: Goal?
          if (_stmt.isNull(_columnIndexOfUid) && _stmt.isNull(_columnIndexOfName) &&
              _stmt.isNull(_columnIndexOfColor) && _stmt.isNull(_columnIndexOfPoints) &&
              _stmt.isNull(_columnIndexOfSymbol) && _stmt.isNull(_columnIndexOfIsOld)) {
            _tmpGoal = null
          } else {
            val _tmpUid: Long
            _tmpUid = _stmt.getLong(_columnIndexOfUid)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpColor: Int
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            val _tmpPoints: Int
            _tmpPoints = _stmt.getLong(_columnIndexOfPoints).toInt()
            val _tmpSymbol: Int
            _tmpSymbol = _stmt.getLong(_columnIndexOfSymbol).toInt()
            val _tmpIsOld: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsOld).toInt()
            _tmpIsOld = _tmp != 0
            _tmpGoal = Goal(_tmpUid,_tmpName,_tmpColor,_tmpPoints,_tmpSymbol,_tmpIsOld)
          }
          val _tmpRelationCollection: MutableList<Activity>
          val _key_1: Long?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _key_1 = null
          } else {
            _key_1 = _stmt.getLong(_columnIndexOfUid)
          }
          if (_key_1 != null) {
            _tmpRelationCollection = _collectionJoins.get(_key_1) ?: throw IllegalStateException("Required value was null.")
          } else {
            _tmpRelationCollection = mutableListOf()
          }
          _result = GoalAndRelatedActivities(_tmpGoal,_tmpRelationCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only goals with is_old = 0 are included. The flow watches Activity, ActivityEntry and goal,
   * and each goal carries both its activities and its activity entries.
   */
  public override fun getAllGoalData(): Flow<List<GoalAndRelatedData>> {
    val _sql: String = "SELECT * FROM goal where goal.is_old = 0"
    return createFlow(__db, true, arrayOf("Activity", "ActivityEntry", "goal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _columnIndexOfSymbol: Int = getColumnIndexOrThrow(_stmt, "symbol")
        val _columnIndexOfIsOld: Int = getColumnIndexOrThrow(_stmt, "is_old")
        // Both maps are keyed by the same goal uid: one collects Activity rows and the other
        // collects ActivityEntry rows, each by goal_id.
        val _collectionActivities: LongSparseArray<MutableList<Activity>> =
            LongSparseArray<MutableList<Activity>>()
        val _collectionActivityEntries: LongSparseArray<MutableList<ActivityEntry>> =
            LongSparseArray<MutableList<ActivityEntry>>()
        while (_stmt.step()) {
          val _key: Long?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _key = null
          } else {
            _key = _stmt.getLong(_columnIndexOfUid)
          }
          if (_key != null) {
            if (!_collectionActivities.containsKey(_key)) {
              _collectionActivities.put(_key, mutableListOf<Activity>())
            }
          }
          val _key_1: Long?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _key_1 = null
          } else {
            _key_1 = _stmt.getLong(_columnIndexOfUid)
          }
          if (_key_1 != null) {
            if (!_collectionActivityEntries.containsKey(_key_1)) {
              _collectionActivityEntries.put(_key_1, mutableListOf<ActivityEntry>())
            }
          }
        }
        _stmt.reset()
        // Both fetches run on this connection inside the flow's transaction, before the second
        // pass reads any list.
        __fetchRelationshipActivityAsdeLanbedexMoredaysDatabaseEntityActivity(_connection,
            _collectionActivities)
        __fetchRelationshipActivityEntryAsdeLanbedexMoredaysDatabaseEntityActivityEntry(_connection,
            _collectionActivityEntries)
        val _result: MutableList<GoalAndRelatedData> = mutableListOf()
        while (_stmt.step()) {
          val _item: GoalAndRelatedData
          val _tmpGoal: Goal?
          if (_stmt.isNull(_columnIndexOfUid) && (_stmt.isNull(_columnIndexOfName) &&
              _stmt.isNull(_columnIndexOfColor) && _stmt.isNull(_columnIndexOfPoints) &&
              _stmt.isNull(_columnIndexOfSymbol) && _stmt.isNull(_columnIndexOfIsOld))) {
            _tmpGoal = null
          } else {
            val _tmpUid: Long
            _tmpUid = _stmt.getLong(_columnIndexOfUid)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpColor: Int
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
            val _tmpPoints: Int
            _tmpPoints = _stmt.getLong(_columnIndexOfPoints).toInt()
            val _tmpSymbol: Int
            _tmpSymbol = _stmt.getLong(_columnIndexOfSymbol).toInt()
            val _tmpIsOld: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsOld).toInt()
            _tmpIsOld = _tmp != 0
            _tmpGoal = Goal(_tmpUid,_tmpName,_tmpColor,_tmpPoints,_tmpSymbol,_tmpIsOld)
          }
          val _tmpActivitiesCollection: MutableList<Activity>
          val _key_2: Long?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _key_2 = null
          } else {
            _key_2 = _stmt.getLong(_columnIndexOfUid)
          }
          if (_key_2 != null) {
            _tmpActivitiesCollection = _collectionActivities.get(_key_2) ?: throw IllegalStateException("Required value was null.")
          } else {
            _tmpActivitiesCollection = mutableListOf()
          }
          val _tmpActivityEntriesCollection: MutableList<ActivityEntry>
          val _key_3: Long?
          if (_stmt.isNull(_columnIndexOfUid)) {
            _key_3 = null
          } else {
            _key_3 = _stmt.getLong(_columnIndexOfUid)
          }
          if (_key_3 != null) {
            _tmpActivityEntriesCollection = _collectionActivityEntries.get(_key_3) ?: throw IllegalStateException("Required value was null.")
          } else {
            _tmpActivityEntriesCollection = mutableListOf()
          }
          _item = GoalAndRelatedData(_tmpGoal,_tmpActivitiesCollection,_tmpActivityEntriesCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Read-only and outside a transaction. The result counts the activities whose goal_id equals
   * goalId, so 0 means no activity refers to the goal.
   */
  public override suspend fun isUsed(goalId: Long): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT count(*) from Activity where activity.goal_id =?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, goalId)
      val _result: Int
      // count(*) always yields one row, so the else branch returning 0 is only a fallback.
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
   * Blocks the caller. Adds the points of every active goal except goalId. For example, active
   * goals with points 10, 20 and 30, where the goal with 30 has uid 3, give 30 for goalId 3.
   */
  public override fun getSumOfOtherActive(goalId: Long): Int = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT sum(points) from goal where is_old = 0 and uid !=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, goalId)
      val _result: Int
      // sum over no rows yields NULL, and getLong reads that NULL as 0. So when no other active
      // goal exists, the result is 0.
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
   * Blocks the caller and removes every goal row in one transaction. It does not touch Activity or
   * ActivityEntry rows directly.
   */
  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "Delete from goal"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds each Activity to the list stored under its goal_id in _map. Keys without matches keep
   * their empty lists.
   */
  private fun __fetchRelationshipActivityAsdeLanbedexMoredaysDatabaseEntityActivity(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<Activity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Keeps each IN list at no more than 999 bound parameters. Larger maps are split into chunks
    // of at most 999 keys, and this method runs once per chunk; for example, 2500 goals take three
    // calls.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipActivityAsdeLanbedexMoredaysDatabaseEntityActivity(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uid`,`name`,`goal_id`,`points`,`is_old` FROM `Activity` WHERE `goal_id` IN (")
    val _inputSize: Int = _map.size()
    // Adds one placeholder per key. For example, three keys give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Parameters start at index 1 and follow the map's key order, one key each.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If goal_id is missing from the result, the method returns and the lists stay empty. The
      // finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "goal_id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the column order of the SELECT written above, so the two must
      // be changed together.
      val _columnIndexOfUid: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfGoalId: Int = 2
      val _columnIndexOfPoints: Int = 3
      val _columnIndexOfIsOld: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<Activity>? = _map[_tmpKey]
        // Rows are added only for keys in this map, which in chunked calls is the current chunk.
        if (_tmpRelation != null) {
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
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Works the same way as the Activity fetch, but fills the lists with ActivityEntry rows matched
   * by their own goal_id column.
   */
  private fun __fetchRelationshipActivityEntryAsdeLanbedexMoredaysDatabaseEntityActivityEntry(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<ActivityEntry>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
        __fetchRelationshipActivityEntryAsdeLanbedexMoredaysDatabaseEntityActivityEntry(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `uid`,`activity_id`,`goal_id`,`points`,`timestamp` FROM `ActivityEntry` WHERE `goal_id` IN (")
    val _inputSize: Int = _map.size()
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
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "goal_id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfUid: Int = 0
      val _columnIndexOfActivityId: Int = 1
      val _columnIndexOfGoalId: Int = 2
      val _columnIndexOfPoints: Int = 3
      val _columnIndexOfTimestamp: Int = 4
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<ActivityEntry>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ActivityEntry
          // ActivityEntry is built with its no-argument constructor, and each field is then
          // assigned from the fixed column positions.
          _item_1 = ActivityEntry()
          _item_1.uid = _stmt.getLong(_columnIndexOfUid)
          _item_1.activityId = _stmt.getLong(_columnIndexOfActivityId)
          _item_1.goalId = _stmt.getLong(_columnIndexOfGoalId)
          _item_1.points = _stmt.getLong(_columnIndexOfPoints).toInt()
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimestamp)
          // The stored long is turned into the Calendar type the timestamp field holds, through
          // the shared converter instance.
          _item_1.timestamp = __dateTypeConverter.timestampToCalendar(_tmp)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, because the only converter used is created by this class itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
