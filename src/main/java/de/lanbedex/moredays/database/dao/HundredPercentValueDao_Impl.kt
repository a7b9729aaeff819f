/*
 * Stores one points value per date text in the HundredPercentValue table through Room. Three
 * adapters built in the constructor serve the single and list inserts, the updates and the entity
 * delete, and all of them match rows by date. performSuspending runs every write on a writable
 * connection inside a transaction. getAll streams the table sorted by date through createFlow and
 * queries again on each change to it. deleteOld, delete(date) and deleteAll remove rows with their
 * own SQL.
 */
package de.lanbedex.moredays.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import de.lanbedex.moredays.database.entity.HundredPercentValue

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class HundredPercentValueDao_Impl(
  __db: RoomDatabase,
) : HundredPercentValueDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfHundredPercentValue: EntityInsertAdapter<HundredPercentValue>

  private val __deleteAdapterOfHundredPercentValue: EntityDeleteOrUpdateAdapter<HundredPercentValue>

  private val __updateAdapterOfHundredPercentValue: EntityDeleteOrUpdateAdapter<HundredPercentValue>
  init {
    this.__db = __db
    // The date is the key. A goal save inserts today's date again each time, so OR REPLACE keeps
    // one row per date holding the latest points.
    this.__insertAdapterOfHundredPercentValue = object : EntityInsertAdapter<HundredPercentValue>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `HundredPercentValue` (`date`,`points`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HundredPercentValue) {
        statement.bindText(1, entity.date)
        statement.bindLong(2, entity.points.toLong())
      }
    }
    this.__deleteAdapterOfHundredPercentValue = object : EntityDeleteOrUpdateAdapter<HundredPercentValue>() {
      protected override fun createQuery(): String =
          "DELETE FROM `HundredPercentValue` WHERE `date` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HundredPercentValue) {
        // Only date is compared, so deleting a copy with different points still removes the stored
        // row for that date.
        statement.bindText(1, entity.date)
      }
    }
    this.__updateAdapterOfHundredPercentValue = object : EntityDeleteOrUpdateAdapter<HundredPercentValue>() {
      protected override fun createQuery(): String =
          "UPDATE `HundredPercentValue` SET `date` = ?,`points` = ? WHERE `date` = ?"

      // date is bound to both SET and WHERE with the same value, so an update only changes the
      // points of that date's row. A date with no row changes nothing.
      protected override fun bind(statement: SQLiteStatement, entity: HundredPercentValue) {
        statement.bindText(1, entity.date)
        statement.bindLong(2, entity.points.toLong())
        statement.bindText(3, entity.date)
      }
    }
  }

  /**
   * The returned Long is the rowid from insertAndReturnId, while every other method matches rows
   * by date.
   */
  public override suspend fun insert(data: HundredPercentValue): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfHundredPercentValue.insertAndReturnId(_connection, data)
    _result
  }

  /**
   * The list goes through the same OR REPLACE adapter, so an entry whose date already exists
   * overwrites the stored points. Of two list entries with the same date, the later one remains.
   */
  public override suspend fun insertData(data: List<HundredPercentValue>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHundredPercentValue.insert(_connection, data)
  }

  /**
   * handleMultiple runs the update once per element, all inside the one transaction.
   */
  public override suspend fun update(data: List<HundredPercentValue>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfHundredPercentValue.handleMultiple(_connection, data)
  }

  public override suspend fun update(data: HundredPercentValue): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfHundredPercentValue.handle(_connection, data)
  }

  public override suspend fun delete(data: HundredPercentValue): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfHundredPercentValue.handle(_connection, data)
  }

  /**
   * The table has no uid: date is the key, so the row with the earliest date is deleted.
   */
  public override suspend fun deleteOld() {
    // min(date) compares text, so the earliest date means the first in text order. On an empty
    // table the subquery gives NULL, date = NULL matches no row, and nothing is deleted.
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM HundredPercentValue WHERE date = (SELECT min(date) FROM HundredPercentValue)"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Has the same effect as delete(entity) but takes only the key.
   */
  public override suspend fun delete(date: String) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM HundredPercentValue WHERE date = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, date)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM HundredPercentValue"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): Flow<List<HundredPercentValue>> {
    // ORDER BY compares date as text, so the list is chronological only when the stored text sorts
    // that way.
    val _sql: String = "SELECT * FROM HundredPercentValue ORDER BY date"
    return createFlow(__db, false, arrayOf("HundredPercentValue")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _result: MutableList<HundredPercentValue> = mutableListOf()
        while (_stmt.step()) {
          val _item: HundredPercentValue
          val _tmpDate: String
          _tmpDate = _stmt.getText(_columnIndexOfDate)
          val _tmpPoints: Int
          _tmpPoints = _stmt.getLong(_columnIndexOfPoints).toInt()
          _item = HundredPercentValue(_tmpDate,_tmpPoints)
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
     * No converter is needed: the date is kept as text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
