/*
 * Loads Goal rows for a batch of keys with as few IN queries as possible, for callers that first
 * collect every goal_id they need into a LongSparseArray.
 */
package de.lanbedex.moredays.database.dao

import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import de.lanbedex.moredays.database.entity.Goal

/**
 * Puts into each key of the map the Goal whose uid equals it. Keys without a goal keep null.
 * Shared by the DAOs whose relation types hold a Goal (ActivityEntryDao_Impl, TrophyDao_Impl).
 */
internal fun __fetchRelationshipGoalAsdeLanbedexMoredaysDatabaseEntityGoal(_connection: SQLiteConnection, _map: LongSparseArray<Goal?>) {
  if (_map.isEmpty()) {
    return
  }
  // Above 999 keys, recursiveFetchLongSparseArray splits the map and each part goes through this
  // function again, so no statement binds more than 999 keys.
  if (_map.size() > 999) {
    recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
      __fetchRelationshipGoalAsdeLanbedexMoredaysDatabaseEntityGoal(_connection, _tmpMap)
    }
    return
  }
  val _stringBuilder: StringBuilder = StringBuilder()
  _stringBuilder.append("SELECT `uid`,`name`,`color`,`points`,`symbol`,`is_old` FROM `Goal` WHERE `uid` IN (")
  val _inputSize: Int = _map.size()
  // There is one placeholder per key, and the loop binds keyAt(i) to slot i + 1. For example, keys
  // 5 and 7 give IN (?,?) bound to 5 and 7.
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
    val _itemKeyIndex: Int = getColumnIndex(_stmt, "uid")
    if (_itemKeyIndex == -1) {
      return
    }
    // These fixed indices follow the SELECT list above, so reordering that list means changing
    // them too.
    val _columnIndexOfUid: Int = 0
    val _columnIndexOfName: Int = 1
    val _columnIndexOfColor: Int = 2
    val _columnIndexOfPoints: Int = 3
    val _columnIndexOfSymbol: Int = 4
    val _columnIndexOfIsOld: Int = 5
    while (_stmt.step()) {
      val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
      // Rows are kept only for requested keys, and keys with no Goal row keep null. color, points
      // and symbol are narrowed from Long to Int.
      if (_map.containsKey(_tmpKey)) {
        val _item_1: Goal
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
        _item_1 = Goal(_tmpUid,_tmpName,_tmpColor,_tmpPoints,_tmpSymbol,_tmpIsOld)
        _map.put(_tmpKey, _item_1)
      }
    }
  } finally {
    _stmt.close()
  }
}
