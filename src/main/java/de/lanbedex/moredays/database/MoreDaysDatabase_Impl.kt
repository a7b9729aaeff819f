/*
 * Defines the Room database for the app's SQLite schema: eight tables covering goals, activities
 * and their entries, trophies, scales and their entries, journal pages and per-date point values.
 * Room calls createOpenDelegate to get the hooks it runs on open: createAllTables for a new file,
 * onOpen on each open, and onValidateSchema to check the live tables against the expected layout.
 * createInvalidationTracker and clearAllTables both name the same eight tables. Each DAO is
 * created once, on first use, and all DAOs share this database object.
 */
package de.lanbedex.moredays.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import de.lanbedex.moredays.database.dao.ActivityDao
import de.lanbedex.moredays.database.dao.ActivityDao_Impl
import de.lanbedex.moredays.database.dao.ActivityEntryDao
import de.lanbedex.moredays.database.dao.ActivityEntryDao_Impl
import de.lanbedex.moredays.database.dao.GoalDao
import de.lanbedex.moredays.database.dao.GoalDao_Impl
import de.lanbedex.moredays.database.dao.HundredPercentValueDao
import de.lanbedex.moredays.database.dao.HundredPercentValueDao_Impl
import de.lanbedex.moredays.database.dao.JournalDao
import de.lanbedex.moredays.database.dao.JournalDao_Impl
import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.dao.ScaleDao_Impl
import de.lanbedex.moredays.database.dao.ScaleEntryDao
import de.lanbedex.moredays.database.dao.ScaleEntryDao_Impl
import de.lanbedex.moredays.database.dao.TrophyDao
import de.lanbedex.moredays.database.dao.TrophyDao_Impl

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class MoreDaysDatabase_Impl : MoreDaysDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so each DAO is built at most once per database
   * instance, even with concurrent first access, and only when its getter is first read. Every DAO
   * gets this database as its constructor argument.
   */
  private val _goalDao: Lazy<GoalDao> = lazy {
    GoalDao_Impl(this)
  }

  private val _activityDao: Lazy<ActivityDao> = lazy {
    ActivityDao_Impl(this)
  }

  private val _activityEntryDao: Lazy<ActivityEntryDao> = lazy {
    ActivityEntryDao_Impl(this)
  }

  private val _scaleEntryDao: Lazy<ScaleEntryDao> = lazy {
    ScaleEntryDao_Impl(this)
  }

  private val _scaleDao: Lazy<ScaleDao> = lazy {
    ScaleDao_Impl(this)
  }

  private val _trophyDao: Lazy<TrophyDao> = lazy {
    TrophyDao_Impl(this)
  }

  /**
   * Built on demand like the other DAOs, so a screen that never reads journalDao never constructs
   * it.
   */
  private val _journalDao: Lazy<JournalDao> = lazy {
    JournalDao_Impl(this)
  }

  /**
   * Last of the eight lazy DAO holders; each has a matching overriding getter at the end of the
   * class.
   */
  private val _hundredPercentValueDao: Lazy<HundredPercentValueDao> = lazy {
    HundredPercentValueDao_Impl(this)
  }

  /**
   * Builds the delegate Room uses to create, open and validate the database file. A new delegate
   * object is returned on every call, but it holds no state of its own.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, and the two strings are identity hashes. The first
    // hash must stay identical to the one inserted into room_master_table in createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(24, "64d30322811d585772ffe73a477c2b55", "c24941334d2f5b65a0eade129d6b443a") {
      // Runs only when the file has no schema yet. Activity is created before Goal even though it
      // references Goal, because SQLite accepts a foreign key to a table that does not exist yet
      // and checks references only when rows change.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Deleting a Goal cascades through the chain: its Activity rows are removed, then their
        // ActivityEntry rows, then those entries' Trophy rows. Example: one goal with 2
        // activities, 5 entries and 1 trophy loses all 8 dependent rows in one delete. Updates to
        // Goal.uid are not propagated (NO ACTION).
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Activity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `goal_id` INTEGER NOT NULL, `points` INTEGER NOT NULL, `is_old` INTEGER NOT NULL, FOREIGN KEY(`goal_id`) REFERENCES `Goal`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // SQLite does not index child foreign-key columns by itself, so without this index each
        // cascade from Goal would scan all of Activity. onValidateSchema also expects this exact
        // index name.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Activity_goal_id` ON `Activity` (`goal_id`)")
        // Only activity_id carries a foreign key here. The goal_id column is a plain integer that
        // SQLite neither checks against Goal nor cascades on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ActivityEntry` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_id` INTEGER NOT NULL, `goal_id` INTEGER NOT NULL, `points` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`activity_id`) REFERENCES `Activity`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ActivityEntry_activity_id` ON `ActivityEntry` (`activity_id`)")
        // Goal is the root of the cascade chain and references no other table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Goal` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL, `points` INTEGER NOT NULL, `symbol` INTEGER NOT NULL, `is_old` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Scale` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `min_value` INTEGER NOT NULL, `max_value` INTEGER NOT NULL, `is_int` INTEGER NOT NULL)")
        // value is REAL, so scale readings can hold fractions. Deleting a Scale removes all of its
        // entries.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ScaleEntry` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scale_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `value` REAL NOT NULL, FOREIGN KEY(`scale_id`) REFERENCES `Scale`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ScaleEntry_scale_id` ON `ScaleEntry` (`scale_id`)")
        // Trophy rows are tied only to activity_entry_id. Their goal_id is not constrained, so
        // trophies disappear only when their ActivityEntry is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Trophy` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `goal_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `value` INTEGER NOT NULL, `activity_entry_id` INTEGER NOT NULL, FOREIGN KEY(`activity_entry_id`) REFERENCES `ActivityEntry`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Trophy_activity_entry_id` ON `Trophy` (`activity_entry_id`)")
        // The date text is the whole primary key, so there is at most one Journal row per distinct
        // date string. A plain INSERT with an existing date fails on the key constraint.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Journal` (`date` TEXT NOT NULL, `affirmation` TEXT NOT NULL, `note` TEXT NOT NULL, `image_filename` TEXT NOT NULL, `mood` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        // Same single-row-per-date rule as Journal, keyed by the same kind of TEXT date column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HundredPercentValue` (`date` TEXT NOT NULL, `points` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with this id, so rerunning createAllTables
        // overwrites the stored hash instead of failing on the primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64d30322811d585772ffe73a477c2b55')")
      }

      // Drops the eight entity tables but leaves room_master_table in place. The IF EXISTS form
      // lets this run on a partly built file without throwing.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Activity`")
        connection.execSQL("DROP TABLE IF EXISTS `ActivityEntry`")
        connection.execSQL("DROP TABLE IF EXISTS `Goal`")
        connection.execSQL("DROP TABLE IF EXISTS `Scale`")
        connection.execSQL("DROP TABLE IF EXISTS `ScaleEntry`")
        connection.execSQL("DROP TABLE IF EXISTS `Trophy`")
        connection.execSQL("DROP TABLE IF EXISTS `Journal`")
        connection.execSQL("DROP TABLE IF EXISTS `HundredPercentValue`")
      }

      // No seed rows are inserted when the file is first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after creation or migration.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up change tracking on this connection, so the InvalidationTracker built below can
        // see writes to the eight tables.
        internalInitInvalidationTracker(connection)
      }

      // Removes full-text-search sync triggers before migration steps run, so no trigger still
      // points at a table a migration alters.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No extra work after migration; onOpen still runs afterward and re-enables foreign keys.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the eight tables in a fixed order. For each one it builds the expected TableInfo,
      // reads the live one, and returns a failure for the first mismatch, so later tables are not
      // examined. Success is returned only after all eight match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsActivity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // A primaryKeyPosition of 1 marks the column as the first (here the only) part of the
        // primary key; 0 means it is not in the key.
        _columnsActivity.put("uid", TableInfo.Column(name = "uid", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsActivity.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsActivity.put("goal_id", TableInfo.Column(name = "goal_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsActivity.put("points", TableInfo.Column(name = "points", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsActivity.put("is_old", TableInfo.Column(name = "is_old", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        // The expected foreign keys must mirror the CREATE TABLE statement. Changing ON DELETE in
        // the DDL without changing it here makes validation fail on the next open.
        val _foreignKeysActivity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysActivity.add(TableInfo.ForeignKey(referenceTable = "Goal", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("goal_id"), referenceColumnNames = listOf("uid")))
        val _indicesActivity: MutableSet<TableInfo.Index> = mutableSetOf()
        // Must agree with the CREATE INDEX statement in name, columns and ascending order. An
        // index that exists in the file but is missing here also counts as a mismatch.
        _indicesActivity.add(TableInfo.Index(name = "index_Activity_goal_id", unique = false, columns = listOf("goal_id"), orders = listOf("ASC")))
        val _infoActivity: TableInfo = TableInfo("Activity", _columnsActivity, _foreignKeysActivity, _indicesActivity)
        // Reads the actual columns, foreign keys and indices from the open connection.
        val _existingActivity: TableInfo = read(connection, "Activity")
        // The comparison covers the columns, foreign keys and indices as a whole. For example, a
        // file whose points column allows NULL differs on notNull and fails here.
        if (!_infoActivity.equals(_existingActivity)) {
          // trimMargin strips the leading "|" margins, producing text like "Activity(...).", a
          // line " Expected:", the expected TableInfo, a blank line, " Found:" and the live
          // TableInfo. This lets a maintainer diff the two descriptions.
          return RoomOpenDelegate.ValidationResult(false, """
              |Activity(de.lanbedex.moredays.database.entity.Activity).
              | Expected:
              |""".trimMargin() + _infoActivity + """
              |
              | Found:
              |""".trimMargin() + _existingActivity)
        }
        // goal_id appears as a column but not in the foreign-key set, matching the DDL. Adding a
        // constraint requires changing both places together.
        val _columnsActivityEntry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsActivityEntry.put("uid", TableInfo.Column(name = "uid", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityEntry.put("activity_id", TableInfo.Column(name = "activity_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityEntry.put("goal_id", TableInfo.Column(name = "goal_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityEntry.put("points", TableInfo.Column(name = "points", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsActivityEntry.put("timestamp", TableInfo.Column(name = "timestamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysActivityEntry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysActivityEntry.add(TableInfo.ForeignKey(referenceTable = "Activity", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("activity_id"), referenceColumnNames = listOf("uid")))
        val _indicesActivityEntry: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesActivityEntry.add(TableInfo.Index(name = "index_ActivityEntry_activity_id", unique = false, columns = listOf("activity_id"), orders = listOf("ASC")))
        val _infoActivityEntry: TableInfo = TableInfo("ActivityEntry", _columnsActivityEntry, _foreignKeysActivityEntry, _indicesActivityEntry)
        val _existingActivityEntry: TableInfo = read(connection, "ActivityEntry")
        if (!_infoActivityEntry.equals(_existingActivityEntry)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ActivityEntry(de.lanbedex.moredays.database.entity.ActivityEntry).
              | Expected:
              |""".trimMargin() + _infoActivityEntry + """
              |
              | Found:
              |""".trimMargin() + _existingActivityEntry)
        }
        // Goal expects empty foreign-key and index sets. Adding an index to the Goal DDL alone
        // would break validation.
        val _columnsGoal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGoal.put("uid", TableInfo.Column(name = "uid", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("color", TableInfo.Column(name = "color", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("points", TableInfo.Column(name = "points", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("symbol", TableInfo.Column(name = "symbol", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("is_old", TableInfo.Column(name = "is_old", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGoal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGoal: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGoal: TableInfo = TableInfo("Goal", _columnsGoal, _foreignKeysGoal, _indicesGoal)
        val _existingGoal: TableInfo = read(connection, "Goal")
        if (!_infoGoal.equals(_existingGoal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Goal(de.lanbedex.moredays.database.entity.Goal).
              | Expected:
              |""".trimMargin() + _infoGoal + """
              |
              | Found:
              |""".trimMargin() + _existingGoal)
        }
        // min_value and max_value are stored as INTEGER even though ScaleEntry.value is REAL.
        val _columnsScale: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsScale.put("uid", TableInfo.Column(name = "uid", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsScale.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsScale.put("min_value", TableInfo.Column(name = "min_value", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsScale.put("max_value", TableInfo.Column(name = "max_value", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsScale.put("is_int", TableInfo.Column(name = "is_int", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScale: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesScale: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoScale: TableInfo = TableInfo("Scale", _columnsScale, _foreignKeysScale, _indicesScale)
        val _existingScale: TableInfo = read(connection, "Scale")
        if (!_infoScale.equals(_existingScale)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Scale(de.lanbedex.moredays.database.entity.Scale).
              | Expected:
              |""".trimMargin() + _infoScale + """
              |
              | Found:
              |""".trimMargin() + _existingScale)
        }
        // The value column is expected as REAL. A column declared with another type affinity fails
        // the comparison.
        val _columnsScaleEntry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsScaleEntry.put("uid", TableInfo.Column(name = "uid", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsScaleEntry.put("scale_id", TableInfo.Column(name = "scale_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsScaleEntry.put("timestamp", TableInfo.Column(name = "timestamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsScaleEntry.put("value", TableInfo.Column(name = "value", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysScaleEntry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysScaleEntry.add(TableInfo.ForeignKey(referenceTable = "Scale", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("scale_id"), referenceColumnNames = listOf("uid")))
        val _indicesScaleEntry: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesScaleEntry.add(TableInfo.Index(name = "index_ScaleEntry_scale_id", unique = false, columns = listOf("scale_id"), orders = listOf("ASC")))
        val _infoScaleEntry: TableInfo = TableInfo("ScaleEntry", _columnsScaleEntry, _foreignKeysScaleEntry, _indicesScaleEntry)
        val _existingScaleEntry: TableInfo = read(connection, "ScaleEntry")
        if (!_infoScaleEntry.equals(_existingScaleEntry)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ScaleEntry(de.lanbedex.moredays.database.entity.ScaleEntry).
              | Expected:
              |""".trimMargin() + _infoScaleEntry + """
              |
              | Found:
              |""".trimMargin() + _existingScaleEntry)
        }
        // Six columns are expected, with one foreign key and one index, both on activity_entry_id.
        val _columnsTrophy: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrophy.put("uid", TableInfo.Column(name = "uid", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTrophy.put("type", TableInfo.Column(name = "type", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTrophy.put("goal_id", TableInfo.Column(name = "goal_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTrophy.put("timestamp", TableInfo.Column(name = "timestamp", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTrophy.put("value", TableInfo.Column(name = "value", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsTrophy.put("activity_entry_id", TableInfo.Column(name = "activity_entry_id", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrophy: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysTrophy.add(TableInfo.ForeignKey(referenceTable = "ActivityEntry", onDelete = "CASCADE", onUpdate = "NO ACTION", columnNames = listOf("activity_entry_id"), referenceColumnNames = listOf("uid")))
        val _indicesTrophy: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrophy.add(TableInfo.Index(name = "index_Trophy_activity_entry_id", unique = false, columns = listOf("activity_entry_id"), orders = listOf("ASC")))
        val _infoTrophy: TableInfo = TableInfo("Trophy", _columnsTrophy, _foreignKeysTrophy, _indicesTrophy)
        val _existingTrophy: TableInfo = read(connection, "Trophy")
        if (!_infoTrophy.equals(_existingTrophy)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Trophy(de.lanbedex.moredays.database.entity.Trophy).
              | Expected:
              |""".trimMargin() + _infoTrophy + """
              |
              | Found:
              |""".trimMargin() + _existingTrophy)
        }
        // The key column is TEXT (date) rather than an integer uid, so its primaryKeyPosition is 1
        // on date.
        val _columnsJournal: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsJournal.put("date", TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsJournal.put("affirmation", TableInfo.Column(name = "affirmation", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsJournal.put("note", TableInfo.Column(name = "note", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsJournal.put("image_filename", TableInfo.Column(name = "image_filename", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsJournal.put("mood", TableInfo.Column(name = "mood", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysJournal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesJournal: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoJournal: TableInfo = TableInfo("Journal", _columnsJournal, _foreignKeysJournal, _indicesJournal)
        val _existingJournal: TableInfo = read(connection, "Journal")
        if (!_infoJournal.equals(_existingJournal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Journal(de.lanbedex.moredays.database.entity.Journal).
              | Expected:
              |""".trimMargin() + _infoJournal + """
              |
              | Found:
              |""".trimMargin() + _existingJournal)
        }
        // Two-column table with date as the single-column key and no foreign keys or indices.
        val _columnsHundredPercentValue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHundredPercentValue.put("date", TableInfo.Column(name = "date", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsHundredPercentValue.put("points", TableInfo.Column(name = "points", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHundredPercentValue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHundredPercentValue: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHundredPercentValue: TableInfo = TableInfo("HundredPercentValue", _columnsHundredPercentValue, _foreignKeysHundredPercentValue, _indicesHundredPercentValue)
        val _existingHundredPercentValue: TableInfo = read(connection, "HundredPercentValue")
        if (!_infoHundredPercentValue.equals(_existingHundredPercentValue)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HundredPercentValue(de.lanbedex.moredays.database.entity.HundredPercentValue).
              | Expected:
              |""".trimMargin() + _infoHundredPercentValue + """
              |
              | Found:
              |""".trimMargin() + _existingHundredPercentValue)
        }
        // Reached only when all eight tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table and view maps are empty, so only the eight base tables listed here are
   * observed. A table missing from this list would not notify observers when it changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The table names must match the created names exactly, including case, for change
    // notifications to line up.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Activity", "ActivityEntry", "Goal", "Scale", "ScaleEntry", "Trophy", "Journal", "HundredPercentValue")
  }

  /**
   * Deletes all rows from the eight tables but keeps their structure. The boolean passed is true,
   * and the schema does declare four foreign keys whose CASCADE rules tie these tables together.
   */
  public override fun clearAllTables() {
    super.performClear(true, "Activity", "ActivityEntry", "Goal", "Scale", "ScaleEntry", "Trophy", "Journal", "HundredPercentValue")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, keyed by
   * the interface class.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(GoalDao::class, GoalDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ActivityDao::class, ActivityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ActivityEntryDao::class, ActivityEntryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ScaleEntryDao::class, ScaleEntryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ScaleDao::class, ScaleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrophyDao::class, TrophyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(JournalDao::class, JournalDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HundredPercentValueDao::class, HundredPercentValueDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set: no auto-migration spec classes are required.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no version change is handled by an auto-migration from this class.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The first read constructs GoalDao_Impl; later reads return the same object.
   */
  public override val goalDao: GoalDao
    get() = _goalDao.value

  public override val activityDao: ActivityDao
    get() = _activityDao.value

  public override val activityEntryDao: ActivityEntryDao
    get() = _activityEntryDao.value

  public override val scaleEntryDao: ScaleEntryDao
    get() = _scaleEntryDao.value

  public override val scaleDao: ScaleDao
    get() = _scaleDao.value

  public override val trophyDao: TrophyDao
    get() = _trophyDao.value

  public override val journalDao: JournalDao
    get() = _journalDao.value

  public override val hundredPercentValueDao: HundredPercentValueDao
    get() = _hundredPercentValueDao.value
}
