/*
 * Defines the Room database over eight entity tables, with one DAO per table and a lazily built,
 * process-wide singleton. getInstance seeds a new database from a bundled asset file and registers
 * the migrations from schema 21 through 24, so Room can upgrade older installs one step at a time.
 */
package de.lanbedex.moredays.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.dao.ActivityDao
import de.lanbedex.moredays.database.dao.ActivityEntryDao
import de.lanbedex.moredays.database.dao.GoalDao
import de.lanbedex.moredays.database.dao.HundredPercentValueDao
import de.lanbedex.moredays.database.dao.JournalDao
import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.dao.ScaleEntryDao
import de.lanbedex.moredays.database.dao.TrophyDao
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.HundredPercentValue
import de.lanbedex.moredays.database.entity.Journal
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.database.entity.ScaleEntry
import de.lanbedex.moredays.database.entity.Trophy
import de.lanbedex.moredays.utilities.DATABASE_NAME
import de.lanbedex.moredays.utilities.DATABASE_VERSION
import java.text.SimpleDateFormat
import java.util.Date

/**
 * exportSchema is false, so Room writes no schema file at build time; raising DATABASE_VERSION
 * without a Migration that reaches it makes opening an existing install fail, since no destructive
 * fallback is set.
 */
@Database(entities = [Activity::class, ActivityEntry::class, Trophy::class,
    Goal::class, HundredPercentValue::class, Journal::class, Scale::class, ScaleEntry::class],
    version = DATABASE_VERSION, exportSchema = false)
abstract class MoreDaysDatabase : RoomDatabase() {

    abstract val activityDao : ActivityDao
    abstract val activityEntryDao : ActivityEntryDao
    abstract val trophyDao : TrophyDao
    abstract val goalDao : GoalDao
    abstract val hundredPercentValueDao : HundredPercentValueDao
    abstract val journalDao : JournalDao
    abstract val scaleDao : ScaleDao
    abstract val scaleEntryDao : ScaleEntryDao

    companion object {

        /**
         * Volatile makes the write to INSTANCE visible to threads that read it outside the lock in
         * getInstance.
         */
        @Volatile
        private var INSTANCE: MoreDaysDatabase? = null

        private val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The DEFAULT is needed because the column is NOT NULL; it fills every existing
                // journal row with -1.
                db.execSQL("ALTER TABLE Journal ADD COLUMN mood INTEGER NOT NULL DEFAULT -1");
            }
        }
        private val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(db: SupportSQLiteDatabase)
            {
                // "if exists" keeps this step from failing on databases that never had the table.
                db.execSQL("Drop table if exists Challenge")
            }
        }
        private val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The pattern gives a six-character year, month and day string in the device's
                // default time zone.
                val sdf = SimpleDateFormat("yyMMdd")
                val currentDate = sdf.format(Date())
                // Inserts a single row dated today, holding the summed points of all goals whose
                // is_old is 0.
                db.execSQL("insert into HundredPercentValue (date, points) select '$currentDate' as date, sum(points) as points from goal where is_old = 0")
            }
        }

        fun getInstance(context: Context) : MoreDaysDatabase =
            INSTANCE ?: synchronized(this) {
                // Checked again inside the lock, so a thread that waited takes the instance built
                // meanwhile. Uses the application context so the singleton holds no Activity. The
                // asset is copied only when no database file exists yet.
                val instance = INSTANCE ?: Room.databaseBuilder(context.applicationContext, MoreDaysDatabase::class.java, DATABASE_NAME)
                .createFromAsset(context.getString(R.string.db_ini_name))
                .addMigrations(MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24)
                .build()
                // Set inside the lock, so later calls return through the fast path without
                // locking.
                INSTANCE = instance
                instance
            }

    }
}
