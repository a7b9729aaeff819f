/*
 * Implements ActivityDao on Room for the Activity table. The constructor builds three statement
 * adapters (insert, delete and update) once, and later writes reuse them inside performSuspending
 * with false, true, so they run on a writable connection inside a transaction. The reads pass
 * true, false, so they run read-only and outside a transaction. getAll returns a Flow from
 * createFlow that re-runs its query whenever the Activity table changes, while isUsed and
 * getActivityById read once per call. getAll and getActivityById turn rows into Activity the same
 * way: points and is_old come back as Long and are narrowed to Int, and is_old is true for any
 * nonzero value.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import de.lanbedex.moredays.database.entity.Activity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * All adapters and queries run against the RoomDatabase passed to the constructor, and the class
 * keeps no other state between calls.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ActivityDao_Impl(
  __db: RoomDatabase,
) : ActivityDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfActivity: EntityInsertAdapter<Activity>

  private val __deleteAdapterOfActivity: EntityDeleteOrUpdateAdapter<Activity>

  private val __updateAdapterOfActivity: EntityDeleteOrUpdateAdapter<Activity>
  init {
    this.__db = __db
    // A uid of 0 becomes NULL through nullif, so SQLite assigns the key of a new activity.
    this.__insertAdapterOfActivity = object : EntityInsertAdapter<Activity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Activity` (`uid`,`name`,`goal_id`,`points`,`is_old`) VALUES (nullif(?, 0),?,?,?,?)"

      // Binds the five columns in the order of createQuery, with isOld stored as 1 or 0 and points
      // widened from Int to Long.
      protected override fun bind(statement: SQLiteStatement, entity: Activity) {
        statement.bindLong(1, entity.uid)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.goalId)
        statement.bindLong(4, entity.points.toLong())
        val _tmp: Int = if (entity.isOld) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
    this.__deleteAdapterOfActivity = object : EntityDeleteOrUpdateAdapter<Activity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `Activity` WHERE `uid` = ?"

      // Only uid is compared, so the other fields of the passed Activity need not match the stored
      // row.
      protected override fun bind(statement: SQLiteStatement, entity: Activity) {
        statement.bindLong(1, entity.uid)
      }
    }
    // uid is bound twice, once in SET and once in WHERE, so the row is found by the entity's own
    // uid and its key stays the same. An entity whose uid matches no row changes nothing.
    this.__updateAdapterOfActivity = object : EntityDeleteOrUpdateAdapter<Activity>() {
      protected override fun createQuery(): String =
          "UPDATE `Activity` SET `uid` = ?,`name` = ?,`goal_id` = ?,`points` = ?,`is_old` = ? WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Activity) {
        statement.bindLong(1, entity.uid)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.goalId)
        statement.bindLong(4, entity.points.toLong())
        val _tmp: Int = if (entity.isOld) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.uid)
      }
    }
  }

  /**
   * Returns the rowid that SQLite assigned or kept.
   */
  public override suspend fun insert(activity: Activity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfActivity.insertAndReturnId(_connection, activity)
    _result
  }

  /**
   * The foreign keys cascade: the activity's entries, and their trophies, are deleted as well.
   */
  public override suspend fun delete(activity: Activity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfActivity.handle(_connection, activity)
  }

  public override suspend fun update(activity: Activity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfActivity.handle(_connection, activity)
  }

  /**
   * Removes every activity row in one statement, and close in finally releases the statement even
   * when step throws.
   */
  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM Activity"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): Flow<List<Activity>> {
    val _sql: String = "SELECT * FROM Activity ORDER BY name DESC"
    // false means no transaction, and the array lists the tables whose changes make the query run
    // again and emit a new list. Rows come in descending order of name under SQLite's text
    // comparison.
    return createFlow(__db, false, arrayOf("Activity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The indices are looked up by name on each run, so the mapping does not depend on the
        // column order of SELECT *, and a missing column throws.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _columnIndexOfIsOld: Int = getColumnIndexOrThrow(_stmt, "is_old")
        val _result: MutableList<Activity> = mutableListOf()
        while (_stmt.step()) {
          val _item: Activity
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
          // An is_old of 0 gives false, and any other stored value, such as 1 or 2, gives true.
          _tmp = _stmt.getLong(_columnIndexOfIsOld).toInt()
          _tmpIsOld = _tmp != 0
          _item = Activity(_tmpUid,_tmpName,_tmpGoalId,_tmpPoints,_tmpIsOld)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The old entry table and its entryTypeId are ActivityEntry and activity_id in this schema.
   * count() always returns one row; 0 means unused.
   */
  public override suspend fun isUsed(activityId: Long): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(uid) FROM ActivityEntry WHERE activity_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Binds activityId to the only placeholder. A count over no matching rows still returns one
      // row holding 0.
      _stmt.bindLong(_argIndex, activityId)
      val _result: Int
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
   * The return type is non-null, so a uid that matches no row throws.
   */
  public override suspend fun getActivityById(id: Long): Activity = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM Activity WHERE uid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // The column lookups run after the bind and before step, and a step that returns false means
      // no row has this uid.
      val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
      val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
      val _columnIndexOfIsOld: Int = getColumnIndexOrThrow(_stmt, "is_old")
      val _result: Activity
      if (_stmt.step()) {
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
        _result = Activity(_tmpUid,_tmpName,_tmpGoalId,_tmpPoints,_tmpIsOld)
      } else {
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <de.lanbedex.moredays.database.entity.Activity>.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No converter is needed: Activity has no Calendar column.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
