/*
 * Keeps Trophy rows, each tied to a goal by goal_id and stamped with a time, and reads them either
 * alone or paired with their Goal. Three adapters from the constructor insert, update and delete
 * by uid, sharing one DateTypeConverter for the Calendar timestamp, and every write runs through
 * performSuspending on a writable connection inside a transaction. getAll and getAllWithGoal are
 * Flows that rerun when their tables change, while getAllOnce and getCountTrophies answer once.
 * getAllWithGoal reads the trophies twice: a first pass gathers the distinct goal ids, a helper
 * loads those goals into a map, and a second pass builds the pairs from that map.
 */
package de.lanbedex.moredays.database.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import de.lanbedex.moredays.database.converter.DateTypeConverter
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.Trophy
import de.lanbedex.moredays.database.entity.TrophyAndRelatedGoal

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class TrophyDao_Impl(
  __db: RoomDatabase,
) : TrophyDao {
  private val __db: RoomDatabase

  /**
   * Shared by the insert and update binds and by every read of the timestamp column.
   */
  private val __dateTypeConverter: DateTypeConverter = DateTypeConverter()

  private val __insertAdapterOfTrophy: EntityInsertAdapter<Trophy>

  private val __deleteAdapterOfTrophy: EntityDeleteOrUpdateAdapter<Trophy>

  private val __updateAdapterOfTrophy: EntityDeleteOrUpdateAdapter<Trophy>
  init {
    this.__db = __db
    // Used for single trophies and for lists alike: new trophies carry uid 0, which nullif turns
    // into NULL, so each one gets its own key instead of replacing the row stored under 0.
    this.__insertAdapterOfTrophy = object : EntityInsertAdapter<Trophy>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Trophy` (`uid`,`type`,`goal_id`,`timestamp`,`value`,`activity_entry_id`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // type and value widen from Int to Long, goal_id and activity_entry_id are already Long, and
      // the timestamp goes through the converter.
      protected override fun bind(statement: SQLiteStatement, entity: Trophy) {
        statement.bindLong(1, entity.uid)
        statement.bindLong(2, entity.type.toLong())
        statement.bindLong(3, entity.goalId)
        val _tmp: Long = __dateTypeConverter.calendarToTimestamp(entity.timestamp)
        statement.bindLong(4, _tmp)
        statement.bindLong(5, entity.value.toLong())
        statement.bindLong(6, entity.activityEntryId)
      }
    }
    this.__deleteAdapterOfTrophy = object : EntityDeleteOrUpdateAdapter<Trophy>() {
      protected override fun createQuery(): String =
          "DELETE FROM `Trophy` WHERE `uid` = ?"

      // Deletes by uid alone; the trophy's other fields do not matter.
      protected override fun bind(statement: SQLiteStatement, entity: Trophy) {
        statement.bindLong(1, entity.uid)
      }
    }
    this.__updateAdapterOfTrophy = object : EntityDeleteOrUpdateAdapter<Trophy>() {
      protected override fun createQuery(): String =
          "UPDATE `Trophy` SET `uid` = ?,`type` = ?,`goal_id` = ?,`timestamp` = ?,`value` = ?,`activity_entry_id` = ? WHERE `uid` = ?"

      // uid is bound as both the new value (1) and the WHERE key (7), so an update rewrites every
      // other column of that trophy but never its key; an unknown uid changes nothing.
      protected override fun bind(statement: SQLiteStatement, entity: Trophy) {
        statement.bindLong(1, entity.uid)
        statement.bindLong(2, entity.type.toLong())
        statement.bindLong(3, entity.goalId)
        val _tmp: Long = __dateTypeConverter.calendarToTimestamp(entity.timestamp)
        statement.bindLong(4, _tmp)
        statement.bindLong(5, entity.value.toLong())
        statement.bindLong(6, entity.activityEntryId)
        statement.bindLong(7, entity.uid)
      }
    }
  }

  /**
   * For a trophy with uid 0 the result is the rowid SQLite assigned to the new row.
   */
  public override suspend fun insert(item: Trophy): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfTrophy.insertAndReturnId(_connection, item)
    _result
  }

  /**
   * All trophies are written in one transaction.
   */
  public override suspend fun insert(data: List<Trophy>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTrophy.insert(_connection, data)
  }

  public override suspend fun update(item: Trophy): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfTrophy.handle(_connection, item)
  }

  /**
   * Deletes the row with the trophy's uid; delete(id) below does the same from a bare key.
   */
  public override suspend fun delete(item: Trophy): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTrophy.handle(_connection, item)
  }

  /**
   * An id with no stored row deletes nothing and throws nothing.
   */
  public override suspend fun delete(id: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM Trophy WHERE uid = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears every trophy in one statement inside a write transaction.
   */
  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM Trophy"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * count(uid) counts the rows whose uid is not NULL, and the result is read by position from the
   * single column.
   */
  public override suspend fun getCountTrophies(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT count(uid) FROM Trophy"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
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
   * The day a trophy was won is its timestamp column, which takes the place of hundredPercentDay.
   */
  public override fun getAll(): Flow<List<Trophy>> {
    val _sql: String = "SELECT * FROM Trophy ORDER BY timestamp"
    // Emits a new list each time Room reports a write to Trophy; ascending timestamp puts the
    // oldest trophy first.
    return createFlow(__db, false, arrayOf("Trophy")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfActivityEntryId: Int = getColumnIndexOrThrow(_stmt, "activity_entry_id")
        val _result: MutableList<Trophy> = mutableListOf()
        while (_stmt.step()) {
          val _item: Trophy
          _item = Trophy()
          _item.uid = _stmt.getLong(_columnIndexOfUid)
          _item.type = _stmt.getLong(_columnIndexOfType).toInt()
          _item.goalId = _stmt.getLong(_columnIndexOfGoalId)
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimestamp)
          _item.timestamp = __dateTypeConverter.timestampToCalendar(_tmp)
          // value is stored as an integer and narrowed back to Int, matching the widening in the
          // binds.
          _item.value = _stmt.getLong(_columnIndexOfValue).toInt()
          _item.activityEntryId = _stmt.getLong(_columnIndexOfActivityEntryId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as getAll, but read once on a read-only connection, for callers that
   * need a snapshot rather than updates.
   */
  public override suspend fun getAllOnce(): List<Trophy> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM Trophy ORDER BY timestamp"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _columnIndexOfActivityEntryId: Int = getColumnIndexOrThrow(_stmt, "activity_entry_id")
      val _result: MutableList<Trophy> = mutableListOf()
      while (_stmt.step()) {
        val _item: Trophy
        _item = Trophy()
        _item.uid = _stmt.getLong(_columnIndexOfUid)
        _item.type = _stmt.getLong(_columnIndexOfType).toInt()
        _item.goalId = _stmt.getLong(_columnIndexOfGoalId)
        val _tmp: Long
        _tmp = _stmt.getLong(_columnIndexOfTimestamp)
        _item.timestamp = __dateTypeConverter.timestampToCalendar(_tmp)
        _item.value = _stmt.getLong(_columnIndexOfValue).toInt()
        _item.activityEntryId = _stmt.getLong(_columnIndexOfActivityEntryId)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override fun getAllWithGoal(): Flow<List<TrophyAndRelatedGoal>> {
    val _sql: String = "SELECT * FROM Trophy ORDER BY timestamp"
    // Passing true runs both passes and the goal lookup in one transaction, so the goals match the
    // trophies just read; listing Goal makes a change to a goal re-emit as well.
    return createFlow(__db, true, arrayOf("Goal", "Trophy")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfActivityEntryId: Int = getColumnIndexOrThrow(_stmt, "activity_entry_id")
        // Keys are goal ids, and putting null under each one drops duplicates: trophies with goal
        // ids 4, 4 and 7 leave two keys, 4 and 7, so each goal is loaded only once.
        val _collectionGoal: LongSparseArray<Goal?> = LongSparseArray<Goal?>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfGoalId)
          _collectionGoal.put(_tmpKey, null)
        }
        // reset() rewinds the statement so the second loop steps through the same trophies again
        // from the first row.
        _stmt.reset()
        // Expected to replace each null in the map with the Goal whose uid equals that key; any
        // key it leaves null makes the second pass throw.
        __fetchRelationshipGoalAsdeLanbedexMoredaysDatabaseEntityGoal(_connection, _collectionGoal)
        val _result: MutableList<TrophyAndRelatedGoal> = mutableListOf()
        while (_stmt.step()) {
          val _item: TrophyAndRelatedGoal
          val _tmpTrophy: Trophy
          _tmpTrophy = Trophy()
          _tmpTrophy.uid = _stmt.getLong(_columnIndexOfUid)
          _tmpTrophy.type = _stmt.getLong(_columnIndexOfType).toInt()
          _tmpTrophy.goalId = _stmt.getLong(_columnIndexOfGoalId)
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimestamp)
          _tmpTrophy.timestamp = __dateTypeConverter.timestampToCalendar(_tmp)
          _tmpTrophy.value = _stmt.getLong(_columnIndexOfValue).toInt()
          _tmpTrophy.activityEntryId = _stmt.getLong(_columnIndexOfActivityEntryId)
          // The goal is non-null: a trophy whose goal row is missing throws.
          val _tmpGoal: Goal?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfGoalId)
          // The goal comes from the map filled above, so there is no extra query per trophy.
          _tmpGoal = _collectionGoal.get(_tmpKey_1)
          if (_tmpGoal == null) {
            error("Relationship item 'goal' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'goal_id' and entityColumn named 'uid'.")
          }
          _item = TrophyAndRelatedGoal(_tmpTrophy,_tmpGoal)
          _result.add(_item)
        }
        // An empty Trophy table gives an empty list, and in that case the helper receives an empty
        // map.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty: the DateTypeConverter for timestamp is created inside this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
