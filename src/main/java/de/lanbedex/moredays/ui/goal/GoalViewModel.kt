package de.lanbedex.moredays.ui.goal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import de.lanbedex.moredays.database.dao.GoalDao
import de.lanbedex.moredays.database.dao.HundredPercentValueDao
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.database.entity.GoalAndRelatedActivities
import de.lanbedex.moredays.database.entity.HundredPercentValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class GoalViewModel(
    private val goalDao: GoalDao,
    private val hundredPercentValueDao: HundredPercentValueDao,
    _goal: Goal?
) : ViewModel() {
    val hasFab = false

    var isNew = _goal == null
    var goal = _goal ?: Goal()

    /**
     * The query is bound to the uid the goal has at construction; later changes to goal or its uid
     * do not re-query.
     */
    val goalAndRelatedActivities = goalDao.getGoalAndRelatedActivities(goal.uid).asLiveData()

    /**
     * Records the new hundred percent value before
     * persisting the goal changes to the database.
     * NonCancellable: the screen pops right after save and delete, which clears this view model.
     */
    fun save() {
        // Read and cleared on the calling thread, so a second quick save updates the goal instead
        // of inserting it again.
        val insert = isNew
        isNew = false
        viewModelScope.launch(Dispatchers.IO + NonCancellable) {
            val otherPoints = goalDao.getSumOfOtherActive(goal.uid)

            // Example: other active goals sum to 30 and this goal has 10 points, giving 40; an old
            // goal keeps 30.
            val newHundredPercent =
                if (goal.isOld) otherPoints
                else otherPoints + goal.points

            // The hundred percent value is written before the goal itself is inserted or updated.
            hundredPercentValueDao.insert(HundredPercentValue(newHundredPercent))

            if (insert) {
                // Storing the generated id makes a later save update this row instead of inserting
                // again.
                goal.uid = goalDao.insert(goal)
            } else goalDao.update(goal)
        }
    }

    fun delete() = viewModelScope.launch(NonCancellable) {
        goalDao.delete(goal)
        // After deletion a fresh Goal is held, so the next save inserts it as new.
        goal = Goal()
        isNew = true
    }
}
