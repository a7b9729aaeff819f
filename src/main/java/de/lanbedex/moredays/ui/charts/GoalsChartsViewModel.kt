/*
 * Keeps four DAO flows (goals, activity entries with related data, trophies and hundred-percent
 * values) mirrored in local lists, each emission replacing its list's contents. After each update
 * it recomputes per-goal summaries, a per-day history, or both, and posts them to LiveData. Entry
 * emissions refresh both outputs; goal and trophy emissions refresh only the summaries;
 * hundred-percent emissions refresh only the history. Each computation returns early, leaving the
 * last posted value, until every list it reads is non-empty.
 */
package de.lanbedex.moredays.ui.charts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.lanbedex.moredays.database.dao.ActivityEntryDao
import de.lanbedex.moredays.database.dao.GoalDao
import de.lanbedex.moredays.database.dao.HundredPercentValueDao
import de.lanbedex.moredays.database.dao.TrophyDao
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntryAndRelatedData
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.HundredPercentValue
import de.lanbedex.moredays.database.entity.Trophy
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The DAOs are used only to obtain the flows during construction.
 */
class GoalsChartsViewModel(
    goalDao: GoalDao,
    entryDao: ActivityEntryDao,
    trophyDao: TrophyDao,
    hundredPercentValueDao : HundredPercentValueDao
) : ViewModel() {

    private val goalsFlow: Flow<List<Goal>> = goalDao.getAll()
    private val goals = mutableListOf<Goal>()

    private val activityEntriesFlow: Flow<List<ActivityEntryAndRelatedData>> = entryDao.getAllAndRelatedData()
    private val activityEntries = mutableListOf<ActivityEntryAndRelatedData>()

    private val trophiesFlow: Flow<List<Trophy>> = trophyDao.getAll()
    private val trophies = mutableListOf<Trophy>()

    private val hundredPercentValueFlow: Flow<List<HundredPercentValue>> = hundredPercentValueDao.getAll()
    private val hundredPercentValue = mutableListOf<HundredPercentValue>()

    private val _goalSummaries = MutableLiveData<List<GoalSummary>>()
    val goalSummaries: MutableLiveData<List<GoalSummary>> = _goalSummaries

    private val _goalHistory = MutableLiveData<List<GoalsDate>>()
    val goalHistory: MutableLiveData<List<GoalsDate>> = _goalHistory

    init {
        // Observers get an empty list before any flow emits.
        _goalSummaries.value = mutableListOf()
        _goalHistory.value = mutableListOf()
        // observeData only starts the collectors; launchIn(viewModelScope) runs each one in
        // viewModelScope's own context, not in this IO coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            observeData()
        }
    }

    private fun observeData() {
        activityEntriesFlow.onEach {
            activityEntries.clear()
            activityEntries.addAll(it)
            onUpdate()
            onUpdateHistory()
        }.launchIn(viewModelScope)

        goalsFlow.onEach {
            goals.clear()
            goals.addAll(it)
            onUpdate()
        }.launchIn(viewModelScope)

        trophiesFlow.onEach {
            trophies.clear()
            trophies.addAll(it)
            onUpdate()
        }.launchIn(viewModelScope)

        hundredPercentValueFlow.onEach {
            hundredPercentValue.clear()
            hundredPercentValue.addAll(it)
            onUpdateHistory()
        }.launchIn(viewModelScope)
    }

    private fun onUpdate() {
        val summaries = mutableListOf<GoalSummary>()

        // Summaries need entries, goals and trophies; if any list is empty, nothing is posted.
        if(activityEntries.size == 0 || goals.size == 0 || trophies.size == 0){
            return
        }
        // daysTotal counts distinct calendar days with at least one entry for any goal, so every
        // summary gets the same value; entries on three different days give 3.
        val entriesGroupedByDay = activityEntries.groupBy { Pair(it.activityEntry.timestamp[Calendar.YEAR], it.activityEntry.timestamp[Calendar.DAY_OF_YEAR]) }
        val daysTotal = entriesGroupedByDay.size

        for(goal in goals){
            // Old goals are left out of the summaries but still appear in the history.
            if(goal.isOld){
                continue
            }
            val goalTrophies = trophies.filter { it.goalId == goal.uid }
            val sumPoints = activityEntries.filter { it.goal.uid == goal.uid }.sumOf { it.activity.points }
            val countDaysMade = goalTrophies.count { it.type == Trophy.TROPHY_TYPE_MADE_GOAL }
            // The value of the newest days-in-row trophy, or 0 when the goal has none.
            val countDaysInRow = goalTrophies.filter { it.type == Trophy.TROPHY_TYPE_GOAL_DAYS_IN_ROW }.sortedByDescending { it.timestamp }.firstOrNull()?.value ?: 0
            val activitySummaries = mutableListOf<ActivitySummary>()
            // Entries are grouped by Activity equality, so countMade is the number of entries per
            // distinct activity.
            activityEntries.filter { it.goal.uid == goal.uid }
                .groupBy { it.activity }
                .forEach { (a, v) -> activitySummaries.add(ActivitySummary(a, v.size)) }

            summaries.add(GoalSummary(goal = goal, sumPoints = sumPoints, daysTotal = daysTotal, countDaysMade = countDaysMade, countDaysInRow = countDaysInRow, activitySummaries = activitySummaries))
        }

        // postValue lets this run from any thread.
        _goalSummaries.postValue(summaries)
    }

    private fun onUpdateHistory() {
        if(activityEntries.size == 0 || goals.size == 0 || hundredPercentValue.size == 0){
            return
        }

        // Sorting the shared goals list in place also fixes the goal order used in later
        // summaries.
        goals.sortBy { it.uid }
        // Fallback hundred-percent value for days before any stored value: the summed points of
        // goals that are not old.
        val totalGoalPoints = goals.filter { !it.isOld }.sumOf { it.points }

        val goalsDates = mutableListOf<GoalsDate>()
        // groupBy keeps first-occurrence order, so after the sort the days come out
        // chronologically.
        activityEntries.sortedBy { it.activityEntry.timestamp }
            .groupBy { Pair(it.activityEntry.timestamp[Calendar.YEAR], it.activityEntry.timestamp[Calendar.DAY_OF_YEAR]) }
            .forEach { (date, entries) ->
                val list = mutableListOf<Pair<Goal, Int>>()
                for (goal in goals) {
                    // Every goal gets a pair for every day, with 0 when it has no entry that day.
                    list.add(Pair(goal, entries.filter { it.goal.uid == goal.uid }.sumOf { it.activity.points }))
                }
                // Only year and day of year are set; the time of day stays at the moment of the
                // call.
                val calendar = Calendar.getInstance()
                calendar[Calendar.YEAR] = date.first
                calendar[Calendar.DAY_OF_YEAR] = date.second
                // A value counts from its date on, so the day takes the latest value set on or
                // before it; the values come in date order.
                val entriesAtDate = hundredPercentValue.filter { !it.getDateAsCalendar().after(calendar) }
                // With values of 80 set on day 5 and 100 on day 10, day 7 gets 80 and day 3 falls
                // back to totalGoalPoints.
                val dayGoalPoints = entriesAtDate.lastOrNull()?.points ?: totalGoalPoints

                goalsDates.add(GoalsDate(day = calendar, hundredPercent = dayGoalPoints, goalPoints = list))
            }

        _goalHistory.postValue(goalsDates)
    }

    data class GoalSummary(val goal: Goal, val sumPoints: Int, val daysTotal: Int, val countDaysMade: Int, val countDaysInRow: Int, val activitySummaries: List<ActivitySummary>)

    data class ActivitySummary(val activity: Activity, val countMade: Int)

    /**
     * goalPoints pairs each goal with the points earned for it on that day.
     */
    data class GoalsDate(val day: Calendar, val hundredPercent: Int, val goalPoints: List<Pair<Goal, Int>>)
}
