/*
 * Builds the ViewModel factories for the app's screens. Each one gets the DAOs that screen needs,
 * and editing screens also get the record they were given. Every method calls
 * MoreDaysDatabase.getInstance with the application context, so the database is never tied to the
 * caller's Activity or Fragment. The object holds no state of its own, so the methods can be
 * called in any order.
 */
package de.lanbedex.moredays.utilities

import android.content.Context

import androidx.preference.PreferenceManager

import de.lanbedex.moredays.database.MoreDaysDatabase
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.Journal
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.ui.activity.ActivityViewModelFactory
import de.lanbedex.moredays.ui.charts.GoalsChartsViewModelFactory
import de.lanbedex.moredays.ui.charts.ScalesChartViewModelFactory
import de.lanbedex.moredays.ui.goal.GoalListViewModelFactory
import de.lanbedex.moredays.ui.goal.GoalViewModelFactory
import de.lanbedex.moredays.ui.home.HomeViewModelFactory
import de.lanbedex.moredays.ui.journal.JournalListViewModelFactory
import de.lanbedex.moredays.ui.journal.JournalViewModelFactory
import de.lanbedex.moredays.ui.scale.ScaleListViewModelFactory
import de.lanbedex.moredays.ui.scale.ScaleViewModelFactory
import de.lanbedex.moredays.ui.tools.history.ActivityEntryListViewModelFactory
import de.lanbedex.moredays.ui.tools.trophy.TrophyListViewModelFactory

object InjectorUtils {
    /**
     * Goal and activity may each be null and are passed through unchanged. Only the activity DAO
     * is supplied.
     */
    fun provideActivityViewModelFactory(
        context: Context, goal: Goal?, activity: Activity?
    ): ActivityViewModelFactory {
        val activityDao = MoreDaysDatabase.getInstance(context.applicationContext).activityDao
        return ActivityViewModelFactory(activityDao, goal, activity)
    }

    fun provideGoalListViewModelFactory(context: Context): GoalListViewModelFactory {
        val goalDao = MoreDaysDatabase.getInstance(context.applicationContext).goalDao
        return GoalListViewModelFactory(goalDao)
    }

    /**
     * This screen gets the hundred-percent-value DAO next to the goal DAO.
     */
    fun provideGoalViewModelFactory(
        context: Context, goal: Goal?
    ): GoalViewModelFactory {
        val db = MoreDaysDatabase.getInstance(context.applicationContext)
        return GoalViewModelFactory(db.goalDao, db.hundredPercentValueDao, goal)
    }

    /**
     * The home factory combines five DAOs, and the constructor takes them by position, so this
     * order must match it.
     */
    fun provideHomeViewModelFactory(context: Context): HomeViewModelFactory {
        val db = MoreDaysDatabase.getInstance(context.applicationContext)
        return HomeViewModelFactory(
            db.goalDao,
            db.scaleDao,
            db.activityEntryDao,
            db.scaleEntryDao,
            db.trophyDao
        )
    }


    fun provideJournalListViewModelFactory(context: Context): JournalListViewModelFactory {
        val db = MoreDaysDatabase.getInstance(context.applicationContext)
        return JournalListViewModelFactory(db.journalDao)
    }

    fun provideJournalViewModelFactory(
        context: Context, journal: Journal?
    ): JournalViewModelFactory {
        val db = MoreDaysDatabase.getInstance(context.applicationContext)
        // The default shared preferences file is per app, so passing the plain context reaches the
        // same preferences as the application context would.
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return JournalViewModelFactory(db.journalDao, journal, preferences)
    }

    fun provideScaleListViewModelFactory(context: Context): ScaleListViewModelFactory {
        val scaleDao = MoreDaysDatabase.getInstance(context.applicationContext).scaleDao
        return ScaleListViewModelFactory(scaleDao)
    }

    fun provideScaleViewModelFactory(
        context: Context, scale: Scale?
    ): ScaleViewModelFactory {
        val db = MoreDaysDatabase.getInstance(context.applicationContext)
        return ScaleViewModelFactory(db.scaleDao, scale)
    }

    fun provideActivityEntryListViewModelFactory(context: Context): ActivityEntryListViewModelFactory {
        val activityEntryDao = MoreDaysDatabase.getInstance(context.applicationContext).activityEntryDao
        return ActivityEntryListViewModelFactory(activityEntryDao)
    }

    fun provideTrophyListViewModelFactory(context: Context): TrophyListViewModelFactory {
        val trophyDao = MoreDaysDatabase.getInstance(context.applicationContext).trophyDao
        return TrophyListViewModelFactory(trophyDao)
    }

    /**
     * The four DAOs are passed by position, and goal, activity entry, trophy and hundred-percent
     * value must stay in this order.
     */
    fun provideGoalsChartsViewModelFactory(context: Context): GoalsChartsViewModelFactory {
        val db = MoreDaysDatabase.getInstance(context.applicationContext)
        return GoalsChartsViewModelFactory(
            db.goalDao,
            db.activityEntryDao,
            db.trophyDao,
            db.hundredPercentValueDao
        )
    }

    /**
     * The scale entry DAO comes before the scale DAO here, the reverse of the order in their names
     * elsewhere.
     */
    fun provideScalesChartViewModelFactory(context: Context): ScalesChartViewModelFactory {
        val db = MoreDaysDatabase.getInstance(context.applicationContext)
        return ScalesChartViewModelFactory(
            db.scaleEntryDao,
            db.scaleDao
        )
    }
}
