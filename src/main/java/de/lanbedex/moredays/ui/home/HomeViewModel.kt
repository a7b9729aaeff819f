/*
 * Backs the home screen by mirroring the DAO flows of activity entries, scale entries, trophies
 * and scales into in-memory lists, and by turning every goal that is present and not old into a
 * GoalEntry for the selected date. Those entries are summed into one overall percent. Recording an
 * activity first snapshots the current percent and whether it had reached 100. The next percent
 * computation uses that snapshot to publish a one-time PercentTransition and the 100 percent
 * event. The shared date decides both the timestamp of new entries and the day the goal entries
 * describe.
 */
package de.lanbedex.moredays.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import de.lanbedex.moredays.database.Analysis
import de.lanbedex.moredays.database.dao.ActivityEntryDao
import de.lanbedex.moredays.database.dao.GoalDao
import de.lanbedex.moredays.database.dao.ScaleDao
import de.lanbedex.moredays.database.dao.ScaleEntryDao
import de.lanbedex.moredays.database.dao.TrophyDao
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.ActivityEntry
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.GoalAndRelatedData
import de.lanbedex.moredays.database.entity.Scale
import de.lanbedex.moredays.database.entity.ScaleEntry
import de.lanbedex.moredays.database.entity.Trophy

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HomeViewModel(
    goalDao: GoalDao, scaleDao: ScaleDao,
    private val activityEntryDao: ActivityEntryDao,
    private val scaleEntryDao: ScaleEntryDao,
    private val trophyDao: TrophyDao
) : ViewModel() {
    val hasFab = true
    /**
     * These UI flags, like name, are only held here for callers; nothing in this class reads them.
     */
    var showConfetti = true
    var confettiShownFor = -1L
    var showPocalAnimation = true
    var showProgressAsPercentInCircle = true
    var name = ""
    var latestGoal: Goal? = null
    val newTrophies = MutableLiveData<List<Trophy>>()
    /**
     * Set to true by calcPercentage; after construction nothing in this class sets it back to
     * false.
     */
    val justReached100Percent = MutableLiveData<Boolean>()
    val percentReachedAfterActivity = MutableLiveData<PercentTransition?>()
    /**
     * Snapshot taken by addGoalEntry and consumed exactly once by the next calcPercentage, which
     * either reports it as a transition or drops it.
     */
    private var percentBeforeLatestActivity: Float? = null
    private val _percent = MutableLiveData<Float>()
    val percent: LiveData<Float> = _percent
    private var was100Percent = false

    private var latestActivity: Activity? = null
    /**
     * Every new activity or scale entry is stamped with this day, and GoalEntry objects are built
     * for it.
     */
    var date: Calendar = Calendar.getInstance()

    private val _scales = scaleDao.getAll()
    val scales = _scales.asLiveData()
    private val _goalData = goalDao.getAllGoalData()
    /**
     * Nothing in this class reads or writes this field after initialisation.
     */
    var timeLatestActive: Calendar? = Calendar.getInstance()
    val goalEntryList = MutableLiveData<List<GoalEntry>>()
    private val analysis: Analysis = Analysis()

    private val _activityEntries = activityEntryDao.getAll()
    private val _scaleEntries = scaleEntryDao.getAll()
    private val _trophies = trophyDao.getAll()
    /**
     * Filled only by the collectors in observeData; the trophy analysis and getLatestValueToScale
     * read these copies rather than querying the DAOs.
     */
    private val activityEntriesList: MutableList<ActivityEntry> = mutableListOf()
    private val scaleList: MutableList<Scale> = mutableListOf()
    private val scaleEntriesList: MutableList<ScaleEntry> = mutableListOf()
    private val trophyList: MutableList<Trophy> = mutableListOf()

    init {
        newTrophies.value = arrayListOf()
        justReached100Percent.value = false
        percentReachedAfterActivity.value = null
        // Starting at 0 keeps the non-null read of the percent in addGoalEntry from throwing
        // before any goal data has arrived.
        _percent.value = 0f

        // launchIn(viewModelScope) starts each collector in viewModelScope's own dispatcher, so
        // the lists are refilled on the main thread, not on IO.
        viewModelScope.launch(Dispatchers.IO) { observeData() }
    }

    private fun observeData() {
        _activityEntries.onEach { list ->
            activityEntriesList.clear()
            activityEntriesList.addAll(list)
        }.launchIn(viewModelScope)

        _scaleEntries.onEach { list ->
            scaleEntriesList.clear()
            scaleEntriesList.addAll(list)
        }.launchIn(viewModelScope)

        _trophies.onEach { list ->
            trophyList.clear()
            trophyList.addAll(list)
        }.launchIn(viewModelScope)

        _scales.onEach { list ->
            scaleList.clear()
            scaleList.addAll(list)
        }.launchIn(viewModelScope)

        // only goals that exist and are not old are shown
        _goalData.onEach { list ->
            val goals: MutableList<GoalAndRelatedData> = mutableListOf()
            for (goalData in list) {
                if (goalData.goal != null && !goalData.goal!!.isOld)
                    goals.add(goalData)
            }
            mapGoalDataToGoalEntries(goals)
        }.launchIn(viewModelScope)
    }

    /**
     * The percent is computed from the fresh entries before the list is posted.
     */
    private fun mapGoalDataToGoalEntries(goalData: List<GoalAndRelatedData>) {
        val goalEntryList: MutableList<GoalEntry> = mutableListOf()
        for (data in goalData)
            goalEntryList.add(GoalEntry(data, date))
        calcPercentage(goalEntryList)

        this.goalEntryList.postValue(goalEntryList)
    }

    /**
     * The analysis compares the new entry against the cached trophies and activity entries; new
     * trophies are posted only when there are any, and inserting them runs in a separate IO
     * coroutine.
     */
    private suspend fun analyzeGoalTrophies(goal: Goal, entryId: Long) {
        latestGoal = goal
        val newTrophies = analysis.checkForNewTrophies(
            goal, entryId, date, trophyList, activityEntriesList
        )
        if (newTrophies.isNotEmpty()) {
            this.newTrophies.postValue(newTrophies)
        }

        viewModelScope.launch(Dispatchers.IO) { trophyDao.insert(newTrophies) }
    }

    fun addGoalEntry(goal: Goal, activity: Activity) {
        // Both values are read synchronously, before the insert, so they describe the state before
        // this activity.
        was100Percent = _percent.value!! >= 100f
        percentBeforeLatestActivity = _percent.value ?: 0f
        // On the main thread, like the flows that refill the cached lists; the insert suspends
        // off it.
        viewModelScope.launch {
            val entry = ActivityEntry(activity)
            entry.timestamp = date
            val entryId: Long = activityEntryDao.insert(entry)
            entry.uid = entryId
            // Keep the cached list in step, so the trophy analysis sees this entry before the
            // entries flow re-emits; the flow may have brought it while the insert returned.
            if (activityEntriesList.none { it.uid == entryId }) activityEntriesList.add(entry)

            analyzeGoalTrophies(goal, entryId)
        }
        // A non-null latestActivity is required before calcPercentage will raise
        // justReached100Percent.
        this.latestActivity = activity
    }

    fun deleteLatestGoalEntry(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            // No percent snapshot is taken here, so removing an entry never produces a
            // PercentTransition.
            activityEntryDao.deleteLatestOfDate(activity.uid, date)
        }
    }

    fun addScaleEntry(scaleId: Long, value: Float) {
        // On the main thread, like the flow that refills the cached list.
        viewModelScope.launch {
            val entry = ScaleEntry(scaleId, value)
            entry.timestamp = date
            entry.uid = scaleEntryDao.insert(entry)
            scaleEntriesList.add(entry)
        }
    }

    data class PercentTransition(
        val previousPercent: Float,
        val currentPercent: Float
    )

    /**
     * The current values and the targets are summed as integers, for example currents 3 and 2
     * against targets 4 and 6 give 100 × 5 / 10 = 50f.
     */
    private fun calcPercentage(goalEntries: List<GoalEntry>) {
        var sum = 0
        var desired = 0
        for (entry in goalEntries)
            sum += entry.getCurrentValue()
        for (entry in goalEntries)
            desired += entry.getDesiredValue()

        if (sum > 0 && desired > 0) {
            // With a sum of 12 against a target of 10 (120 percent), the event fires only if the
            // percent was below 100 at the last addGoalEntry.
            if (sum >= desired && !was100Percent && this.latestActivity != null) {
                justReached100Percent.value = true
                //note that the latestActivity is not set to null, so don't use only it as trigger in the ui
            }
            val percent = 100f * sum / desired
            // For example, a snapshot of 40 and a new value of 50 emit PercentTransition(40, 50),
            // and clearing the snapshot stops it from being reported again.
            percentBeforeLatestActivity?.let {
                percentReachedAfterActivity.value = PercentTransition(
                    it, percent
                )
                percentBeforeLatestActivity = null
            }
            _percent.value = percent
        } else {
            // With nothing recorded or no target, the pending transition is dropped instead of
            // being reported later, and the percent is 0.
            percentBeforeLatestActivity = null
            _percent.value = 0f
        }
    }

    /**
     * The date changes even when no goal list exists yet; in that case the early return skips the
     * recomputation.
     */
    fun changeDate(calendarDate: Calendar) {
        date = calendarDate
        val goalEntryList: MutableList<GoalEntry> = mutableListOf()
        val goals = this.goalEntryList.value ?: return
        for (goal in goals)
            goalEntryList.add(goal.getCopy(calendarDate))
        this.goalEntryList.postValue(goalEntryList)

        calcPercentage(goalEntryList)
    }

    fun getLatestValueToScale(scale: Scale): Float {
        // Walking the list backwards returns the most recently added entry for the scale, which
        // includes entries appended by addScaleEntry.
        for (entry in scaleEntriesList.reversed())
            if (entry.scaleId == scale.uid)
                return entry.value
        // Fallback when the scale has no entry: the middle of the range, e.g. min 2 and max 10
        // give 6.
        return (scale.maxValue + scale.minValue) / 2f
    }
}
