/*
 * Persists Scale rows, each holding a name, an integer min and max and a flag for whole-number
 * values, and counts how many ScaleEntry rows point at a scale. Three adapters built in the
 * constructor handle insert, update and delete by uid, and every write runs through
 * performSuspending on a writable connection inside a transaction. Reads copy rows into Scale
 * objects, turning the stored is_int integer back into a Boolean. getAll is the only observed
 * query: its Flow reruns when the Scale table changes, while getScaleById and isUsed answer once
 * per call.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import de.lanbedex.moredays.database.entity.Scale

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class ScaleDao_Impl(
  __db: RoomDatabase,
) : ScaleDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfScale: EntityInsertAdapter<Scale>

  private val __deleteAdapterOfScale: EntityDeleteOrUpdateAdapter<Scale>

  private val __updateAdapterOfScale: EntityDeleteOrUpdateAdapter<Scale>
  init {
    this.__db = __db
    // A uid of 0 becomes NULL through nullif, so SQLite assigns the key of a new scale.
    this.__insertAdapterOfScale = object : EntityInsertAdapter<Scale>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Scale` (`uid`,`name`,`min_value`,`max_value`,`is_int`) VALUES (nullif(?, 0),?,?,?,?)"

      // Binds uid, name, min, max and the flag; the Boolean is stored as 1 or 0, since SQLite has
      // no Boolean type. With a nonzero uid the OR REPLACE overwrites the scale already stored
      // under that uid instead of failing.
      protected override fun bind(statement: SQLiteStatement, entity: Scale) {
        statement.bindLong(1, entity.uid)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.minValue.toLong())
        statement.bindLong(4, entity.maxValue.toLong())
        val _tmp: Int = if (entity.isIntValue) 1 else 0
        statement.bindLong(5, _tmp.toLong())
      }
    }
    // Deleting a scale cascades to its ScaleEntry rows.
    this.__deleteAdapterOfScale = object : EntityDeleteOrUpdateAdapter<Scale>() {
      protected override fun createQuery(): String =
          "DELETE FROM `Scale` WHERE `uid` = ?"

      // Only uid takes part, so a Scale whose other fields are stale still removes the row that
      // has its uid.
      protected override fun bind(statement: SQLiteStatement, entity: Scale) {
        statement.bindLong(1, entity.uid)
      }
    }
    this.__updateAdapterOfScale = object : EntityDeleteOrUpdateAdapter<Scale>() {
      protected override fun createQuery(): String =
          "UPDATE `Scale` SET `uid` = ?,`name` = ?,`min_value` = ?,`max_value` = ?,`is_int` = ? WHERE `uid` = ?"

      // uid is bound as both the new value (1) and the WHERE key (6), so an update rewrites name,
      // range and flag but never the key.
      protected override fun bind(statement: SQLiteStatement, entity: Scale) {
        statement.bindLong(1, entity.uid)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.minValue.toLong())
        statement.bindLong(4, entity.maxValue.toLong())
        val _tmp: Int = if (entity.isIntValue) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.uid)
      }
    }
  }

  /**
   * For a Scale with uid 0 the returned Long is the rowid SQLite assigned to the new row, which
   * callers need in order to refer to the new scale.
   */
  public override suspend fun insert(scale: Scale): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfScale.insertAndReturnId(_connection, scale)
    _result
  }

  public override suspend fun delete(scale: Scale): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfScale.handle(_connection, scale)
  }

  /**
   * Matches on uid; a uid with no stored row changes nothing and raises no error.
   */
  public override suspend fun update(scale: Scale): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfScale.handle(_connection, scale)
  }

  /**
   * The return type is non-null, so a uid that matches no row throws.
   */
  public override suspend fun getScaleById(scaleId: Long): Scale = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM Scale WHERE uid = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, scaleId)
      // Columns are resolved by name; getColumnIndexOrThrow throws if the result lacks any of the
      // five Scale columns.
      val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "min_value")
      val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "max_value")
      val _columnIndexOfIsIntValue: Int = getColumnIndexOrThrow(_stmt, "is_int")
      val _result: Scale
      if (_stmt.step()) {
        val _tmpUid: Long
        _tmpUid = _stmt.getLong(_columnIndexOfUid)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpMinValue: Int
        _tmpMinValue = _stmt.getLong(_columnIndexOfMinValue).toInt()
        val _tmpMaxValue: Int
        _tmpMaxValue = _stmt.getLong(_columnIndexOfMaxValue).toInt()
        val _tmpIsIntValue: Boolean
        val _tmp: Int
        // is_int is read as an integer, and any nonzero value counts as true, so 1 gives true and
        // 0 gives false.
        _tmp = _stmt.getLong(_columnIndexOfIsIntValue).toInt()
        _tmpIsIntValue = _tmp != 0
        _result = Scale(_tmpUid,_tmpName,_tmpMinValue,_tmpMaxValue,_tmpIsIntValue)
      } else {
        // error() throws IllegalStateException, so callers must pass a uid that exists or catch
        // the exception.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <de.lanbedex.moredays.database.entity.Scale>.")
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Clears the whole Scale table with one DELETE inside a write transaction; the statement is
   * closed even if step() fails.
   */
  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM Scale"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits again whenever Room reports a write to Scale, for example after insert, update, delete
   * or deleteAll.
   */
  public override fun getAll(): Flow<List<Scale>> {
    // Ascending by the name text, which is the order observers receive the list in.
    val _sql: String = "SELECT * FROM Scale ORDER BY name"
    return createFlow(__db, false, arrayOf("Scale")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMinValue: Int = getColumnIndexOrThrow(_stmt, "min_value")
        val _columnIndexOfMaxValue: Int = getColumnIndexOrThrow(_stmt, "max_value")
        val _columnIndexOfIsIntValue: Int = getColumnIndexOrThrow(_stmt, "is_int")
        // An empty table yields an empty list.
        val _result: MutableList<Scale> = mutableListOf()
        while (_stmt.step()) {
          val _item: Scale
          val _tmpUid: Long
          _tmpUid = _stmt.getLong(_columnIndexOfUid)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMinValue: Int
          _tmpMinValue = _stmt.getLong(_columnIndexOfMinValue).toInt()
          val _tmpMaxValue: Int
          _tmpMaxValue = _stmt.getLong(_columnIndexOfMaxValue).toInt()
          val _tmpIsIntValue: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsIntValue).toInt()
          _tmpIsIntValue = _tmp != 0
          _item = Scale(_tmpUid,_tmpName,_tmpMinValue,_tmpMaxValue,_tmpIsIntValue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The entries of a scale are the ScaleEntry rows whose scale_id is its uid. count() always
   * returns one row; 0 means unused.
   */
  public override suspend fun isUsed(scaleId: Long): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COUNT(uid) FROM ScaleEntry WHERE scale_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, scaleId)
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        // Read by position, as the query selects a single column; a scale with three entries
        // returns 3.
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

  public companion object {
    /**
     * No converter is needed: Scale has no Calendar column.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
